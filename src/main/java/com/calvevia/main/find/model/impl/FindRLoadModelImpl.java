/*
 * Sends the requests for the find list and for article details through ApiService, and returns
 * each RequestCall so the caller can queue it. Every result goes back to the FindRLoadPresenter
 * given at construction. The loading indicator is hidden first on both success and error, and for
 * lists the refresh is finished too. A successful entity's result then goes to showList or
 * showDetail, and a failed one's message goes to showMessage.
 */
package com.calvevia.main.find.model.impl;

import com.calvevia.api.ApiService;
import com.calvevia.main.find.entity.FindDetailEntity;
import com.calvevia.main.find.entity.FindListEntity;
import com.calvevia.main.find.model.FindRLoadModel;
import com.calvevia.main.find.presenter.FindRLoadPresenter;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.utils.LogUtils;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

/**
 * 发现模块实现
 */

public class FindRLoadModelImpl implements FindRLoadModel {

    private FindRLoadPresenter presenter;

    public FindRLoadModelImpl(FindRLoadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RequestCall requestFindList(final int pageNo) {
        // The page number is sent as text, so 2 becomes "2". The same pageNo is passed back to
        // showList, which lets the list be replaced for page 1 and appended to for later pages.
        return ApiService.getInstance().findDiscoverList(""+pageNo, new MRequestCallback<FindListEntity>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error shows no message to the user, only a debug log. Both indicators
                // are still stopped, so a refresh or load-more spinner does not stay open.
                presenter.hideLoading();
                presenter.hideRefresh();
                LogUtils.debug("=========getFindList============" + e);
            }

            @Override
            public void onResponse(FindListEntity response, int id) {
                handleList(response, id);
            }

            public void handleList(FindListEntity entity, int id) {
                presenter.hideLoading();
                presenter.hideRefresh();
                if (entity.isSuccess()) {
                    presenter.showList(entity.getResult(),pageNo);
                } else {
                    presenter.showMessage(entity.getMessage());
                }
            }
        });
    }

    @Override
    public RequestCall requestFindDetail(String articleId) {
        return ApiService.getInstance().getDiscoverArticleDetail(articleId,new MRequestCallback<FindDetailEntity>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The detail request has no refresh to finish, so only the loading indicator is
                // hidden.
                presenter.hideLoading();
            }

            @Override
            public void onResponse(FindDetailEntity response, int id) {
                handleDetail(response, id);
            }

            public void handleDetail(FindDetailEntity entity, int id) {
                presenter.hideLoading();
                if (entity.isSuccess()) {
                    presenter.showDetail(entity.getResult());
                } else {
                    presenter.showMessage(entity.getMessage());
                }
            }
        });
    }
}
