/*
 * Builds the HashMap request bodies sent over HTTP. Each build method packs its fields into a
 * JSONObject and stores the serialized JSON under the single key "data". Login and paging bodies
 * pass through encryptRsa first, while the device body is stored as plain JSON. encryptAes is a
 * separate helper that encrypts with the AES key held by the current user info. Both encrypt
 * helpers return Base64 text; if a build method fails, it returns an empty map, because "data" is
 * the last thing put.
 */
package com.calvevia.http;

import android.text.TextUtils;
import android.util.Base64;

import com.bravivia.vyindai.ui.mode.UserManagerImpl;
import com.bravivia.vyindai.utils.AESUtils;
import com.bravivia.vyindai.utils.RSAJava;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求参数工具类
 */
public class VYParamTool {

    /**
     * Reads the key from UserManagerImpl's user info on every call, so the result depends on which
     * user info is loaded at that moment; Base64.DEFAULT output includes line breaks.
     */
    public static String encryptAes(String jsonStr) {
        byte[] encrypted = AESUtils.encrypt(UserManagerImpl.getInstance().getUserInfo().getAesKey(),jsonStr);
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }
 
    /**
     * 请求参数RSA加密，加密失败时返回空字符串
     * @param jsonStr 需要加密的json字符串
     * @return Base64编码后的密文
     */
    public static String encryptRsa(String jsonStr) {
        String str = "";
        try {
            // getBytes() uses the platform default charset; a null jsonStr throws here and falls
            // through to the empty-string result.
            byte[] data = RSAJava.encrypt(jsonStr.getBytes());
            str = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (Exception ex) {
        }
        return str;
    }
    public static HashMap<String, String> buildLoginParams(String userName, String userPassword, String verifyCode, String inviteCode) {
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            JSONObject eventData = new JSONObject();
            eventData.put("userName", userName);
            eventData.put("userPassword", userPassword);
            eventData.put("verifyCode", verifyCode);
            // TextUtils.isEmpty treats null and "" alike, so in either case the key is left out
            // rather than sent empty.
            if (!TextUtils.isEmpty(inviteCode)){
                eventData.put("inviteCode", inviteCode);
            }
            params.put("data", encryptRsa(eventData.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }


    public static HashMap<String, String> buildPageParams(String pageno,String pagesize,String productType) {
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            JSONObject eventData = new JSONObject();
            eventData.put("pageno", pageno);
            eventData.put("pagesize", pagesize);
            if (!TextUtils.isEmpty(productType)){
                eventData.put("productType", productType);
            }
            params.put("data", encryptRsa(eventData.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 设备参数，不加密
     * @param appVersion
     * @param osType
     * @return
     */
    public static HashMap<String, String> buildDeviceParams(String appVersion, String osType, String deviceid) {
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            JSONObject eventData = new JSONObject();
            eventData.put("_app_version", appVersion);
            eventData.put("_os_type", osType);
            eventData.put("deviceid", deviceid);
            params.put("data", eventData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
