/*
 * Stand-in for the Baidu face SDK statistics (stubs/, a plain stand-in of a device SDK): counts
 * uses of the SDK's features. The real one sends these counts to Baidu; the stand-in only keeps
 * them. Its members carry the one-letter names the app calls.
 */
package com.baidu.aip.face.stat;

import java.util.HashMap;
import java.util.Map;

public class Ast {

    private static final Ast INSTANCE = new Ast();
    private final Map<String, Integer> hits = new HashMap<>();

    /** The one recorder. */
    public static Ast a() {
        return INSTANCE;
    }

    /** Counts one use of the named feature. */
    public synchronized void a(String feature) {
        Integer count = hits.get(feature);
        hits.put(feature, count == null ? 1 : count + 1);
    }
}
