/*
 * Stand-in for the Baidu face liveness SDK (stubs/, a plain stand-in of a device SDK): base64 of
 * the returned images (flags as in android.util.Base64).
 */
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

public class Base64Utils {

    public static byte[] decode(String input, int flags) {
        return Base64.decode(input, flags);
    }
}
