/*
 * Records, per url and tag pair, whether the last request was a refresh or a load-more. Later
 * answers can then be handled the right way.
 */
package com.bravivia.vyindai.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers whether the last request for a url and tag was a refresh or a load-more.
 */
public class PullDownloadRefreshUtils {

    private final Map<String, Boolean> refreshMarks = new HashMap<>();

    public void markRefresh(String url, String tag) {
        // The key joins url and tag with "#". For example, "u" and "t" give "u#t".
        refreshMarks.put(url + "#" + tag, true);
    }

    public void markLoadMore(String url, String tag) {
        refreshMarks.put(url + "#" + tag, false);
    }

    public boolean isRefresh(String url, String tag) {
        // A pair never marked is neither a refresh nor a load-more; both checks return false.
        return Boolean.TRUE.equals(refreshMarks.get(url + "#" + tag));
    }

    public boolean isLoadMore(String url, String tag) {
        return Boolean.FALSE.equals(refreshMarks.get(url + "#" + tag));
    }
}
