/*
 * Stores login state, user identity, device tokens and launch flags through SharePreferencesUtil,
 * each as a static setter and getter around a public key constant. Getters return a default when
 * nothing is stored: false for login and car evaluation, an empty string for every string value,
 * and true for to_a and first launch. clearLoginInfo resets only the login flag, the token and the
 * phone.
 */
package com.calvevia.utils;

import android.content.Context;

import com.bravivia.vyindai.utils.SharePreferencesUtil;

public class ConfigUtils {
	
	public final static String KEY_IS_LOGIN = "isLogin";
	
	public static void setLoggedIn(Context context, boolean isLogin){
		SharePreferencesUtil.putBoolean(context, KEY_IS_LOGIN, isLogin);
	}
	
	public static boolean isLoggedIn(Context context){
		return SharePreferencesUtil.getBoolean(context, KEY_IS_LOGIN, false);
	}
	
	public final static String KEY_PHONE = "phone";
	
	public static void setPhone(Context context, String phone){
		SharePreferencesUtil.putString(context, KEY_PHONE, phone);
	}
	
	public static String getPhone(Context context){
		return SharePreferencesUtil.getString(context, KEY_PHONE, "");
	}

	public final static String KEY_USER_TOKEN = "user_token";

	public static void setUserToken(Context context, String token){
		SharePreferencesUtil.putString(context, KEY_USER_TOKEN, token);
	}
	
	public static String getUserToken(Context context){
		return SharePreferencesUtil.getString(context, KEY_USER_TOKEN, "");
	}
	
	/**
	 * Writes the same values the getters return by default, so isLoggedIn is false afterwards. The
	 * user id, device id, Umeng token and launch flags keep their stored values, so getPushAlias
	 * still returns the previous user id.
	 */
	public static void clearLoginInfo(Context context){
		setLoggedIn(context, false);
		setUserToken(context, "");
		setPhone(context, "");
	}

	public final static String KEY_DEVICE_ID = "device_id";

	public static void setDeviceId(Context context, String deviceId){
		SharePreferencesUtil.putString(context, KEY_DEVICE_ID, deviceId);
	}

	public static String getDeviceId(Context context){
		return SharePreferencesUtil.getString(context, KEY_DEVICE_ID, "");
	}
	
	public final static String KEY_IS_CAR_EVALUATE = "isCarEvaluate";
	
	public static void setCarEvaluate(Context context, boolean isCarEvaluate){
		SharePreferencesUtil.putBoolean(context, KEY_IS_CAR_EVALUATE, isCarEvaluate);
	}
	
	public static boolean isCarEvaluate(Context context){
		return SharePreferencesUtil.getBoolean(context, KEY_IS_CAR_EVALUATE, false);
	}
	
	public final static String KEY_UMENG_DEVICE_TOKEN = "umeng_devicetoken";
	
	public static void setUmengDeviceToken(Context context, String token){
		SharePreferencesUtil.putString(context, KEY_UMENG_DEVICE_TOKEN, token);
	}
	
	public static String getUmengDeviceToken(Context context){
		return SharePreferencesUtil.getString(context, KEY_UMENG_DEVICE_TOKEN, "");
	}
	
	public final static String KEY_USER_ID = "userId";
	
	public static void setUserId(Context context, String userId){
		SharePreferencesUtil.putString(context, KEY_USER_ID, userId);
	}
	
	public static String getUserId(Context context){
		return SharePreferencesUtil.getString(context, KEY_USER_ID, "");
	}

	/**
	 * The push alias of the logged-in user: the user id.
	 */
	public static String getPushAlias(Context context){
		return getUserId(context);
	}
	
	public final static String KEY_TO_A = "to_a";
	
	public static void setToA(Context context, boolean isToA){
		SharePreferencesUtil.putBoolean(context, KEY_TO_A, isToA);
	}
	
	public static boolean isToA(Context context){
		// Defaults to true, so a fresh install reads true until setToA(false) is stored.
		return SharePreferencesUtil.getBoolean(context, KEY_TO_A, true);
	}
	
	public final static String KEY_IS_FIRST_LAUNCH = "isFirstLanucher";
	
	public static void setFirstLaunch(Context context, boolean isFirst){
		SharePreferencesUtil.putBoolean(context, KEY_IS_FIRST_LAUNCH, isFirst);
	}
	
	public static boolean isFirstLaunch(Context context){
		// Defaults to true until setFirstLaunch(false) is stored. The key string must stay as
		// written, because changing it would make an existing install read the default again.
		return SharePreferencesUtil.getBoolean(context, KEY_IS_FIRST_LAUNCH, true);
	}
}
