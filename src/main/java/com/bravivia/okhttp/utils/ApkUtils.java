/*
 * Stateless static helpers for Android apps, grouped by use. Some inspect text for Chinese
 * characters, emoji-like characters or characters outside the XML range. Others query the device
 * for network availability, navigation bar presence and screen size. The rest convert between px,
 * dp and sp, format amounts, open the app's market page, and hide or toggle the soft keyboard. No
 * helper shares state with another. canResolveIntent guards openAppMarket.
 */
package com.bravivia.okhttp.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * 工具类
 * </p>
 * 
 */
@SuppressLint("DefaultLocale")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class ApkUtils {

	//汉字类型
	public static boolean containsChinese(String input) {
		// Matches a single character in U+4E00–U+9FA5, and find returns true on the first one
		// anywhere in the input. The pattern is compiled again on each call.
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher m = p.matcher(input);
		return m.find();
	}

	/**
	 * 检测给定内容是否包含Emoji字符
	 *
	 * @param source 需要检测的字符串
	 * @return 如果包含情感字符返回 true
	 */
	public static boolean containsEmoji(String source) {
		// Scans UTF-16 units. A high surrogate is combined with the next unit into a code point;
		// every other unit is tested against fixed BMP ranges and values.
		int len = source.length();
		for (int i = 0; i < len; i++) {
			char hs = source.charAt(i);
			if (0xd800 <= hs && hs <= 0xdbff) {
				if (i + 1 < source.length()) {
					// 由代理对计算出实际码点
					int codePoint = (hs - 0xd800) * 0x400 + (source.charAt(i + 1) - 0xdc00) + 0x10000;
					// The low surrogate is not skipped afterward. It is then tested in the else
					// branch, where none of the ranges cover 0xDC00–0xDFFF.
					if (0x1d000 <= codePoint && codePoint <= 0x1f77f) {
						return true;
					}
				}
			} else {
				// This covers the 0x2100–0x27FF symbol block except 0x263B.
				if (0x2100 <= hs && hs <= 0x27ff && hs != 0x263b) {
					return true;
				}
				if (0x2b05 <= hs && hs <= 0x2b07) {
					return true;
				}
				if (0x2934 <= hs && hs <= 0x2935) {
					return true;
				}
				if (0x3297 <= hs && hs <= 0x3299) {
					return true;
				}
				if (hs == 0xa9 || hs == 0xae || hs == 0x303d || hs == 0x3030
						|| hs == 0x2b55 || hs == 0x2b1c || hs == 0x2b1b || hs == 0x2b50
						|| hs == 0x231a) {
					return true;
				}
				// 后跟组合用键帽符号
				if (source.length() > 1 && i < source.length() - 1 && source.charAt(i + 1) == 0x20e3) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns true at the first char for which isInvalidXmlChar reports true. Empty input returns
	 * false.
	 */
	public static boolean containsInvalidXmlChar(String input) {
		int len = input.length();
		for (int i = 0; i < len; i++) {
			if (isInvalidXmlChar(input.charAt(i)))
				return true;
		}
		return false;
	}
	/**
	 * Returns false when there is no active network, and also when any exception is thrown during
	 * the lookup.
	 */
	public static boolean isNetworkAvailable(Context context) {
		try{
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			return (info != null && info.isAvailable());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}
	
	 public static boolean hasNavigationBar(Context ctx){   
		 Resources res = ctx.getResources();
		 // getIdentifier returns 0 when the framework resource is absent, so the default stays
		 // false.
		 int resourceId=res.getIdentifier("config_showNavigationBar", "bool", "android");
		 boolean hasNavigationBar = false;
		 if(resourceId>0){
		     hasNavigationBar = res.getBoolean(resourceId); 
		 } 
		 try {
		     Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
		     Method m = systemPropertiesClass.getMethod("get", String.class);
		     String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
		     // The system property, read by reflection, overrides the resource: "1" means no bar
		     // and "0" means a bar. Any other value, or a reflection failure, keeps the resource
		     // result.
		     if ("1".equals(navBarOverride)) {
		    	 hasNavigationBar = false;
		     } else if ("0".equals(navBarOverride)) {
		    	 hasNavigationBar = true;
		     }
		 } catch (Exception e) {
		 }  
		 return hasNavigationBar; 
	 }
	
	/**
	 * 获取屏幕
	 * @param context
	 * @return 0总宽 ，1总高
	 */
	@SuppressWarnings("deprecation")
	public static int[] getDisplaySize(Context context) {
		// Index 0 holds the width and index 1 the height, both read through the deprecated Display
		// getters.
		int[] arr = new int[2];
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		arr[0]= wm.getDefaultDisplay().getWidth();
		arr[1]= wm.getDefaultDisplay().getHeight();
		return arr;
	}
	
	public static int[] getScreenPixels(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm=new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		int[] arr = new int[2];
		arr[0]=dm.widthPixels;
		arr[1]=dm.heightPixels;
		return arr;
	}
	

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
	 */
	public static int pxToDp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest integer. Example:
		// 100px at density 3 gives 33.33+0.5 = 33.83, which becomes 33.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
	 */
	public static int spToPx(Context context, float spValue) {
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		// Uses scaledDensity, which includes the user's font scale. Example: 14sp at 2.0 gives
		// 28.5, which becomes 28.
		return (int) (spValue * scale + 0.5f);
	}
	
	/**
	 * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
	 */
	public static int pxToSp(Context context, float pxValue) {
		final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / scaledDensity + 0.5f);
	}
	
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dpToPx(Context context, float dpValue) {
		final float density = context.getResources().getDisplayMetrics().density;
		// Example: 10dp at density 2.75 gives 27.5+0.5 = 28.
		return (int) (dpValue * density + 0.5f);
	}
	
	/**
	 * 格式化金额
	 * @param price
	 * @return price
	 */
	public static String formatPrice(String price) {
		// Null or empty input and any value equal to zero (including "-0") give "0.00". Text that
		// Double.valueOf rejects is returned unchanged.
		if (TextUtils.isEmpty(price)) {
			return "0.00";
		}
		Double k = 0d;
		try {
			k = Double.valueOf(price);
			if(k == 0){
				return "0.00";
			}
		} catch (Exception e) {
			return price;
		}
		
		DecimalFormat df = new DecimalFormat();
		// DOWN truncates toward zero instead of rounding. Example: "1234567.899" gives
		// "1,234,567.89" and "-5.678" gives "-5.67".
		df.setRoundingMode(RoundingMode.DOWN);
		String style = "##,##0.00";
		df.applyPattern(style);
		return df.format(k);
	}
	

	/**
	 * 打开应用市场
	 * @param activity
	 */
	public static void openAppMarket(Context activity){
		try{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Points the market URI at this app's own package name.
			intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
			// Checking for a handler first avoids starting an activity no app can handle. The
			// catch shows the same toast on any other failure.
			if (ApkUtils.canResolveIntent(activity, intent)) {
				activity.startActivity(intent);
			} else {
				Toast.makeText(activity, "没发现应用市场!", Toast.LENGTH_SHORT).show();
			}
		}catch(Exception e){
			Toast.makeText(activity, "没发现应用市场!", Toast.LENGTH_SHORT).show();
		}
	}
	

	/**
	 * 确定指定的意图是否能解析到一个组件
	 * @param context
	 * @param intent
	 * @return
	 */
	public static boolean canResolveIntent(Context context, Intent intent) {
		// The result is true when at least one activity matches the intent.
		List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);

		return resolveInfo != null && resolveInfo.size() > 0;
	}
	

	//隐藏软键盘
	public static boolean hideSoftKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			View focus = activity.getCurrentFocus();
			// Returns false without acting when no view has focus or the input method is inactive.
			// Otherwise it returns the result of the hide call.
			if (null != focus && imm.isActive()) {
				return imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return false;
	}
	
	/**
	 * 切换软键盘
	 * @param activity
	 */
	public static void toggleSoftKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			View focus = activity.getCurrentFocus();
			if (null != focus && imm.isActive()) {
				// Acts only under the same focus and active-input-method conditions as
				// hideSoftKeyboard, and passes no show flags.
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	
	// 字符不在 XML 合法字符范围内时返回 true
	private static boolean isInvalidXmlChar(char chr){
		return chr != 0x0 && chr != 0x9 && chr != 0xA && chr != 0xD &&
				!(0x20 <= chr && chr <= 0xD7FF) &&
				!(0xE000 <= chr && chr <= 0xFFFD) &&
				!(0x10000 <= chr && chr <= 0x10FFFF);
	}
}
