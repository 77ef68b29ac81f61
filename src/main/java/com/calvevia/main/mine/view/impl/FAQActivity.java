/*
 * Shows the frequently asked questions as an expandable list, with one group per question title
 * and a single child holding its answer. initData loads every entry from the server. A non-empty
 * list fills the adapter and shows the data layout; a null or empty list shows the no-data layout
 * instead. Expanding a group reports its title as an analytics event and collapses every other
 * group.
 */
package com.calvevia.main.mine.view.impl;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.main.mine.adapter.FAQListAdapter;
import com.calvevia.main.mine.entity.AllTroubleEntity;
import com.calvevia.utils.UmengAnalyticsUtils;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FAQActivity extends GYBaseActivity {

    @BindView(R.id.nestedExpandale_faq)
    ExpandableListView nestedExpandaleFaq;
    @BindView(R.id.layout_hasdata)
    LinearLayout layout_hasdata;
    @BindView(R.id.layout_nodata)
    LinearLayout layout_nodata;

    private FAQListAdapter listAdapter;
    /**
     * titles and contents are parallel lists: index i of each belongs to the same question, and
     * contents holds a one-item list per title.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<ArrayList<String>> contents = new ArrayList<>();

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute baseAttribute) {
        super.onInitAttribute(baseAttribute);
        baseAttribute.showTitleBar = true;
        baseAttribute.title = "常见问题";
        baseAttribute.layoutId = R.layout.activity_faq;
    }

    @Override
    protected void initViews() {
        listAdapter = new FAQListAdapter(context);
        nestedExpandaleFaq.setAdapter(listAdapter);

        // 只允许同时打开一个分组。
        nestedExpandaleFaq.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // The group object is cast to String, matching the titles handed to the adapter in
                // showFaqList.
                String title = (String) listAdapter.getGroup(groupPosition);
                Map<String, String> params = new HashMap<>();
                params.put("FAQTitle", title);
                UmengAnalyticsUtils.onEventWithParams(context, "android_FAQClickItem", params);

                // Loops over every group index, skipping the group just expanded.
                for (int i = 0; i < listAdapter.getGroupCount(); i++) {
                    if (groupPosition != i) {// 关闭其他分组
                        nestedExpandaleFaq.collapseGroup(i);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // super.initData runs first, then the list request is queued.
        loadFaqList();
    }

    /**
     * 获取常见问题列表
     */
    private void loadFaqList() {
        setLoadingShow(true);
        addToNetworkQueue(ApiService.getInstance().getAllTrouble(new MRequestCallback<AllTroubleEntity>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                setLoadingShow(false);
            }

            @Override
            public void onResponse(AllTroubleEntity response, int id) {
                handleTroubleResponse(response, id);
            }

            public void handleTroubleResponse(AllTroubleEntity response, int id) {
                setLoadingShow(false);
                if (response.isSuccess()) {
                    // The list inside the result may be null; showFaqList treats that the same as
                    // an empty list.
                    showFaqList(response.getResult().getTroubleDTOList());
                } else {
                    showShortToast(response.getMessage());
                }
            }
        }));
    }


    private void showFaqList(List<AllTroubleEntity.ResultBean.TroubleDTOListBean> troubleDTOList) {
        // In the null and empty cases the lists and adapter are left untouched and only the
        // no-data layout is shown.
        if (troubleDTOList != null && troubleDTOList.size() > 0) {
            layout_hasdata.setVisibility(View.VISIBLE);
            layout_nodata.setVisibility(View.GONE);
            // Entries are appended to the lists without clearing them first. E.g. two questions
            // give titles of size 2 and contents [[answer1], [answer2]].
            for (int i = 0; i < troubleDTOList.size(); i++) {
                titles.add(troubleDTOList.get(i).getArticleTitle());

                ArrayList<String> subList = new ArrayList<>();
                subList.add(troubleDTOList.get(i).getArticleContent());
                contents.add(subList);
            }
            // The adapter is updated once, after the loop, with the full lists.
            listAdapter.updateData(titles, contents);
        } else {
            layout_hasdata.setVisibility(View.GONE);
            layout_nodata.setVisibility(View.VISIBLE);
        }
    }


}
