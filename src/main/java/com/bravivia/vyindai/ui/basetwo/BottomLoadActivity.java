/*
 * Base screen for a paged list that refreshes from the top and loads more at the bottom.
 * sendRequest starts a refresh and sendRequestIfNew starts a load-more, and each marks its url and
 * tag in refreshUtils. onSuccess reads that mark back and decodes the response's "data" field. It
 * then uses "totalrows" to decide whether more pages exist and to advance pageNo, and passes the
 * data to onRefreshData or onLoadMoreData. Subclasses override those two hooks to fill the list,
 * and may call showEmptyView so that an empty refresh replaces the list with the empty view.
 */
package com.bravivia.vyindai.ui.basetwo;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravivia.vyindai.https.ResponseListener;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.bravivia.vyindai.ui.pulltorefresh.ScrollBottomLoadListView;
import com.bravivia.vyindai.utils.LogUtils;
import com.bravivia.vyindai.utils.PullDownloadRefreshUtils;
import com.bravivia.vyindai.view.VYSystemUtils;
import com.bravivia.wysd_library.R;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class BottomLoadActivity extends PullDownloadRefreshActivity implements ScrollBottomLoadListView.OnScrollBottomListener {

    /**
     * Page counter shared by requests and responses: only onSuccess advances it, and the start-run
     * listener resets it to 1.
     */
    protected int pageNo = 1;
    protected int pageSize = 20;
    protected LinearLayout emptyView;
    protected TextView emptyText;
    protected ImageView emptyImage;
    protected ScrollBottomLoadListView listView;
    private PullDownloadRefreshUtils refreshUtils = new PullDownloadRefreshUtils();
    /**
     * Set by showEmptyView and never cleared here; while it is false, updateEmptyState keeps the
     * list visible even when the server reports no rows.
     */
    private boolean emptyShown;

    @Override
    protected void initViews() {
        super.initViews();
        emptyView = (LinearLayout) findViewById(R.id.emptyview);
        emptyText = (TextView) findViewById(R.id.empty_tv);
        emptyImage = (ImageView) findViewById(R.id.empty_iv);
        // The refreshable view from the parent layout must be a ScrollBottomLoadListView, or this
        // cast throws.
        listView = (ScrollBottomLoadListView) refreshView;
        listView.setOnScrollBottomListener(this);
        listView.hideBottomView();
        listView.setOnStartRunListener(new ScrollBottomLoadListView.OnStartRunListener() {
            @Override
            public void onStartRun() {
                pageNo = 1;
            }
        });
    }

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute baseAttribute) {
        super.onInitAttribute(baseAttribute);
        baseAttribute.layoutId = R.layout.activity_base_refresh_list;
    }

    protected void onRefreshData(String data, String result, String url, String tag) {
    }

    protected void onLoadMoreData(String data, String result, String url, String tag) {
    }

    protected void showEmptyView(int resid) {
        showEmptyView(resid, getString(R.string.empty_text));
    }

    protected void showEmptyView(int resid, String text) {
        if (emptyView != null) {
            emptyShown = true;
            emptyImage.setImageResource(resid);
            emptyText.setText(text);
        }
    }

    protected void sendRequest(int type, String url, String tag,
                               HashMap<String, String> params, ResponseListener responseListener, boolean isShow) {
        LogUtils.debug("pageno" + pageNo, "pagesize" + pageSize);
        // Marking before the call lets onSuccess route the response to onRefreshData, and lets
        // sendRequestIfNew skip a load-more for the same url and tag.
        refreshUtils.markRefresh(url, tag);
        if (isShow)
            showXProgressDialog();
        doHttp(type, url, params, tag, responseListener,addUrlTag(params,url,tag));
    }

    protected void sendRequestIfNew(int type, String url, String tag, HashMap<String, String> params, ResponseListener responseListener) {
        LogUtils.debug("pageno" + pageNo, "pagesize" + pageSize);
        // A marked refresh for this url and tag takes priority, so no load-more request is sent
        // while it stands.
        if (refreshUtils.isRefresh(url, tag)) {
            return;
        }
        refreshUtils.markLoadMore(url, tag);
        doHttp(type, url, params, tag, responseListener,addUrlTag(params,url,tag));
    }

    @Override
    public void onSuccess(String result, String url, String tag) {
        super.onSuccess(result, url, tag);
        boolean isRefresh = refreshUtils.isRefresh(url, tag);
        boolean isLoad = refreshUtils.isLoadMore(url, tag);
        // Responses for url and tag pairs not marked by either send method are left to the
        // parent's handling only.
        if (!isRefresh && !isLoad) {
            return;
        }
        //获取总共多少条数据
        try {
            String data = VYSystemUtils.decodeData(new JSONObject(result).optString("data"));
            LogUtils.debug("data", data);
            int rows = new JSONObject(data).optInt("totalrows");
            // Example with pageSize 20 and totalrows 45: page 1 gives 20 < 45, so load-more stays
            // on and pageNo becomes 2. Page 2 gives 40 < 45, so pageNo becomes 3. Page 3 gives 60
            // >= 45, so load-more is turned off and pageNo stays at 3.
            if (pageSize * pageNo >= rows) {
                listView.hasMoreLoad(false);
            } else {
                listView.hasMoreLoad(true);
                pageNo++;
            }
            if (isRefresh) {
                stopRefresh();
                onRefreshData(data, result, url, tag);
                // Passes the total row count, not the size of this page, so the empty view appears
                // only when the server reports zero rows overall.
                updateEmptyState(rows);
            } else if (isLoad) {
                listView.endLoad();
                onLoadMoreData(data, result, url, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                int res = new JSONObject(result).optInt("result");
                if (res != 0) {
                    listView.setLoadFail();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            onFailure(result, url, tag);
        }
    }

    protected void updateEmptyState(int count) {
        if (emptyShown && count == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String errorNo, String url, String tag) {
        // Ends the pull refresh and marks the bottom loader failed, so neither kind of loading is
        // left pending after an error.
        stopRefresh();
        listView.setLoadFail();
        super.onFailure(errorNo, url, tag);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
