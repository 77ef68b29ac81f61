package com.calvevia.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;

/**
 * @Description: 手机系统信息工具类
 */
public class SystemUtil {

    /**
     * 获取手机系统语言。
     *
     * @return 手机系统语言。
     */
    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取手机系统上的语言列表。
     *
     * @return 语言列表。
     */
    public static Locale[] getAvailableLocales() {
        return Locale.getAvailableLocales();
    }

    /**
     * 获取手机Android 版本（4.0、5.0、5.1 ...）
     *
     * @return 手机Android 版本。
     */
    public static String getReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取手机型号
     *
     * @return 手机型号。
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机品牌
     *
     * @return 手机品牌。
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 获取设备ID。
     *
     * @return 设备ID。
     */
    public static String getDeviceId(Context mContext) {
        // Order: the stored id first, then the telephony device id when READ_PHONE_STATE is
        // granted and it gives one, otherwise a random 32-character id. Each new value is stored,
        // so later calls return the same id.
        try {
            if (!TextUtils.isEmpty(ConfigUtils.getDeviceId(mContext))) {
                return ConfigUtils.getDeviceId(mContext);
            }
            TelephonyManager tm = (TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) == PackageManager
                    .PERMISSION_GRANTED && !TextUtils.isEmpty(tm.getDeviceId())) {
                ConfigUtils.setDeviceId(mContext, tm.getDeviceId());

                return tm.getDeviceId();
            }
            //无法读取设备ID时生成一个随机ID
            if (TextUtils.isEmpty(ConfigUtils.getDeviceId(mContext))) {
                ConfigUtils.setDeviceId(mContext, generateRandomString(32));
            }
        } catch (Exception e) {
            // Reading the telephony id may throw (newer Android versions); a random id is stored
            // then.
            e.printStackTrace();
            ConfigUtils.setDeviceId(mContext, generateRandomString(32));
        }


        return ConfigUtils.getDeviceId(mContext);
    }

    /**
     * Each character is drawn from 62 letters and digits, so length 32 gives 62^32 possible
     * strings.
     */
    public static String generateRandomString(int length) {
        Random random = new Random();
        StringBuffer buf = new StringBuffer();
        String str = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        for (int i = 0; i < length; i++) {
            buf.append(str.charAt(random.nextInt(str.length())));
        }
        return buf.toString();
    }

    /**
     * 获取Android ID
     */
    public static String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
