package com.calvevia.main.find.presenter.impl;

import com.calvevia.carloan.R;
import com.calvevia.main.find.entity.FindDetailEntity;
import com.calvevia.main.find.entity.FindListEntity;
import com.calvevia.main.find.model.FindRLoadModel;
import com.calvevia.main.find.model.impl.FindRLoadModelImpl;
import com.calvevia.main.find.presenter.FindRLoadPresenter;
import com.calvevia.main.find.view.FindRLoadView;
import com.calvevia.utils.SwitchActivityManager;
import com.bravivia.okhttp.utils.ApkUtils;

/**
 * 发现相关
 */

public class FindRLoadPresenterImpl implements FindRLoadPresenter {

    private FindRLoadView view;
    private FindRLoadModel model;

    /**
     * The last page shown. Page 1 means the list is replaced; higher pages are appended. loadMore
     * asks for the page after it, and only a page that arrives moves it.
     */
    private int pageNo = 1;

    public FindRLoadPresenterImpl(FindRLoadView view) {
        this.view = view;
        model = new FindRLoadModelImpl(this);
    }


    @Override
    public void init() {
        // Without a network connection, no loading indicator appears and no request is sent. Only
        // a message is shown.
        if(ApkUtils.isNetworkAvailable(view.getContext())){
            view.showLoading();
            loadList();
        }else{
            view.showMessage(view.getContext().getResources().getString(R.string.common_text_check_intel));
        }
    }

    @Override
    public void showList(FindListEntity.ResultBean resultBean, int pageNo) {
        // A null result leaves the view as it was. The model has already hidden the indicators.
        if(resultBean!=null){
            this.pageNo = pageNo;
            view.showList(resultBean, pageNo);
        }
    }


    private void loadList() {
        view.addRequestCall(model.requestFindList(pageNo));
    }

    @Override
    public void loadDetail(String articleId) {
        view.addRequestCall(model.requestFindDetail(articleId));
    }

    @Override
    public void showDetail(FindDetailEntity.ResultBean resultBean) {
        if(resultBean!=null){
            SwitchActivityManager.openWebViewHtml(view.getHostActivity(),resultBean.getArticleDetail().getArticleContent(),resultBean.getArticleDetail().getArticleTitle(),false);
        }
    }

    @Override
    public void hideRefresh() {
        view.finishRefreshing();
    }

    @Override
    public void refresh() {
        // Page 1 makes the view replace the list instead of appending to it.
        view.addRequestCall(model.requestFindList(1));
    }

    @Override
    public void loadMore() {
        // The counter advances only when the page arrives, so a failed page is asked for again.
        view.addRequestCall(model.requestFindList(pageNo + 1));
    }


    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }
}
