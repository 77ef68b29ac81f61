/*
 * Issues the user-info request through ApiService and reports the outcome to the presenter it was
 * built with. The returned RequestCall goes back to the caller so the request can be tracked. The
 * callback hides loading whether the request errors or answers. It passes the result on only when
 * the response reports success.
 */
package com.calvevia.main.mine.model.impl;

import com.calvevia.api.ApiService;
import com.calvevia.main.mine.entity.UserInfoEntity;
import com.calvevia.main.mine.model.MineModel;
import com.calvevia.main.mine.presenter.MinePresenter;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

public class MineModelImpl implements MineModel{
    private MinePresenter presenter;

    public MineModelImpl(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RequestCall loadUserInfo() {
        return ApiService.getInstance().getUserInfo(new MRequestCallback<UserInfoEntity>() {
            @Override
            public void onResponse(UserInfoEntity response, int id) {
                handleUserInfo(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                presenter.hideLoading();
            }

            // Loading is hidden before the success check, so the indicator clears even when the
            // server reports failure; such a failure shows nothing further.
            public void handleUserInfo(UserInfoEntity entity,int id){
                presenter.hideLoading();
                if(entity.isSuccess()){
                    presenter.showResult(entity.getResult());
                }
            }
        });
    }
}
