/*
 * Stand-in for Umeng push (stubs/): a plain stand-in, the push service is not rebuilt. It keeps
 * the aliases of this device (type -> alias) and answers each call at once.
 */
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;
    private final Map<String, String> aliases = new HashMap<>();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Replaces the alias of this type. */
    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        callBack.onMessage(true, alias);
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        // In this stub addAlias replaces the type's alias just as setAlias does, while Umeng
        // push's addAlias keeps the existing aliases of that type and only setAlias overwrites
        // them.
        setAlias(alias, type, callBack);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        boolean had = alias != null && alias.equals(aliases.get(type));
        if (had) {
            aliases.remove(type);
        }
        callBack.onMessage(had, alias);
    }
}
