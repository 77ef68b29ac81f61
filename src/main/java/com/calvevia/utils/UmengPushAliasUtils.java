/*
 * Binds the signed-in user to the push SDK through an alias of type client-alias, with the alias
 * value taken from stored config. Each of the three alias calls returns at once when no user id is
 * stored. Otherwise it hands the alias to PushAgent with a callback.
 */
package com.calvevia.utils;

import android.text.TextUtils;

import com.calvevia.application.MainApplication;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.bravivia.vyindai.utils.LogUtils;

public class UmengPushAliasUtils {

    //友盟别名类型
    public static final String CLIENT_ALIAS_TYPE = "client-alias";
    /**
     * Static but assigned in the private constructor, so it holds the agent only after create()
     * has run. All instances share it.
     */
    private static PushAgent pushAgent;

    private UmengPushAliasUtils() {
        pushAgent = PushAgent.getInstance(MainApplication.getInstance());
    }

    public static UmengPushAliasUtils create() {
        return new UmengPushAliasUtils();
    }

    public static boolean isUserIdEmpty() {
        return TextUtils.isEmpty(ConfigUtils.getUserId(MainApplication.getInstance()));
    }

    //设置alias
    public void setUserAlias() {
        if (isUserIdEmpty())
            return;
        // The gate checks the stored user id, but the alias sent is the stored push alias, so both
        // must be saved first. The callback only logs the success flag.
        pushAgent.setAlias(ConfigUtils.getPushAlias(MainApplication.getInstance()), CLIENT_ALIAS_TYPE, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogUtils.debug("=========1111======= " + isSuccess);
            }
        });
    }

    //移除别名
    public void removeUserAlias() {
        if (isUserIdEmpty())
            return;
        pushAgent.deleteAlias(ConfigUtils.getPushAlias(MainApplication.getInstance()), CLIENT_ALIAS_TYPE, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
    }

    //添加别名
    public void addUserAlias() {
        if (isUserIdEmpty())
            return;
        pushAgent.addAlias(ConfigUtils.getPushAlias(MainApplication.getInstance()), CLIENT_ALIAS_TYPE, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
    }

}
