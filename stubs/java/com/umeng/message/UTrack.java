/*
 * Stand-in for Umeng push (stubs/): a plain stand-in, the push service is not rebuilt.
 */
package com.umeng.message;

public class UTrack {

    /** Told whether an alias call went through. */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
