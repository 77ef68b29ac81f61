/*
 * A list fragment that sends requests through VYHttpUtils and listens to the answers itself.
 * Callers first take a unique tag from addUrlTag, which records it in mlistEvent, then pass that
 * tag to doHttp. The final four-argument callbacks drop the tag and hand on to overridable
 * three-argument versions, which close the progress dialog. Tags still recorded when the view is
 * destroyed are cancelled.
 */
package com.bravivia.vyindai.ui.basetwo;

import android.view.View;

import com.bravivia.vyindai.https.ResponseListener;
import com.bravivia.vyindai.https.VolleyUtil;
import com.bravivia.vyindai.ui.https.VYHttpData;
import com.bravivia.vyindai.ui.https.VYHttpUtils;
import com.bravivia.vyindai.ui.pulltorefresh.ScrollBottomLoadListView;
import com.bravivia.wysd_library.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment around a pull-down list (refreshView, id refresh_view), with the request plumbing of
 * VYBaseActivity: doHttp sends GET (1) or POST (2) under a unique tag, unanswered requests are
 * cancelled when the view goes.
 */
public abstract class PullDownloadRefreshFragment extends VYBaseFragment implements ResponseListener {

    private static final int GET = 1, POST = 2;

    protected View refreshView;
    /**
     * These are tags of requests that have been sent and not yet answered. Only tags made by
     * addUrlTag are recorded.
     */
    private final List<String> mlistEvent = new ArrayList<>();

    @Override
    protected void initViews() {
        super.initViews();
        refreshView = viewLayout.findViewById(R.id.refresh_view);
    }

    protected void stopRefresh() {
        if (refreshView instanceof ScrollBottomLoadListView) {
            ((ScrollBottomLoadListView) refreshView).stopRefresh();
        }
    }

    protected String addUrlTag(HashMap<String, String> params, String url, String tag) {
        // The current millis are appended to the tag. For example, tag "list" at 1700000000000
        // gives "list1700000000000". Two calls with the same tag in the same millisecond get equal
        // tags.
        String uniqueTag = tag + System.currentTimeMillis();
        mlistEvent.add(uniqueTag);
        return uniqueTag;
    }

    /**
     * Any method other than GET (1) or POST (2) sends nothing and no callback follows.
     */
    protected void doHttp(int method, String url, HashMap<String, String> params,
                          String comefrom, ResponseListener responseListener, String uniqueTag) {
        if (method == GET) {
            VYHttpUtils.get(new VYHttpData(url, params, comefrom, responseListener, uniqueTag));
        } else if (method == POST) {
            VYHttpUtils.post(new VYHttpData(url, params, comefrom, responseListener, uniqueTag));
        }
    }

    @Override
    public final void onSuccess(String result, String url, String tag, String uniqueTag) {
        // The tag is dropped before the subclass runs, so the destroy step will not try to cancel
        // a call that has already finished.
        mlistEvent.remove(uniqueTag);
        onSuccess(result, url, tag);
    }

    public void onSuccess(String result, String url, String tag) {
        dismissXProgressDialog();
    }

    @Override
    public void onFailure(String errorNo, String url, String tag, String uniqueTag) {
        mlistEvent.remove(uniqueTag);
        onFailure(errorNo, url, tag);
    }

    public void onFailure(String errorNo, String url, String tag) {
        dismissXProgressDialog();
    }

    @Override
    public void onDestroyView() {
        // Cancellation happens before super.onDestroyView, while the tag list is still complete.
        for (String uniqueTag : mlistEvent) {
            VolleyUtil.cancelRequest(uniqueTag);
        }
        mlistEvent.clear();
        super.onDestroyView();
    }
}
