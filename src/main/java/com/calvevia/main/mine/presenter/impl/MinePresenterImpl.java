/*
 * Sits between the view and a MineModelImpl that it creates itself. It hands itself to that model,
 * so request callbacks come back here and are forwarded to the view.
 */
package com.calvevia.main.mine.presenter.impl;

import com.calvevia.carloan.R;
import com.calvevia.main.mine.entity.UserInfoEntity;
import com.calvevia.main.mine.model.MineModel;
import com.calvevia.main.mine.model.impl.MineModelImpl;
import com.calvevia.main.mine.presenter.MinePresenter;
import com.calvevia.main.mine.view.MineView;
import com.bravivia.okhttp.utils.ApkUtils;

public class MinePresenterImpl implements MinePresenter {

    private MineView view;
    private MineModel model;
    public MinePresenterImpl(MineView view) {
        this.view = view;
        model = new MineModelImpl(this);
    }

    @Override
    public void loadUserInfo() {
        // Without a network the request is never issued and the view shows a prompt from the
        // string resource instead; otherwise the RequestCall is handed to the view to keep.
        if(ApkUtils.isNetworkAvailable(view.getContext())){
            view.addRequestCall(model.loadUserInfo());
        }else{
            view.showMessage(view.getContext().getResources().getString(R.string.common_text_check_intel));
        }
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void showResult(UserInfoEntity.ResultBean data) {
        view.showResult(data);
    }
}
