/*
 * Sits between HomeView and HomeModelImpl. loadAdvertise checks the network, shows loading and
 * hands the model's RequestCall to the view. The model then calls back hideLoading, showMessage,
 * showAdvertise or showErrorState, and each of these is forwarded to the view. The model is built
 * in the constructor with this presenter, so both exist together.
 */
package com.calvevia.main.home.presenter.impl;

import com.calvevia.carloan.R;
import com.calvevia.main.home.entity.HomeAdvertiseEntity;
import com.calvevia.main.home.model.HomeModel;
import com.calvevia.main.home.model.impl.HomeModelImpl;
import com.calvevia.main.home.presenter.HomePresenter;
import com.calvevia.main.home.view.HomeView;
import com.bravivia.okhttp.utils.ApkUtils;

public class HomePresenterImpl implements HomePresenter{

    private HomeView view;

    private HomeModel model;

    public HomePresenterImpl(HomeView view) {
        this.view = view;
        this.model = new HomeModelImpl(this);
    }

    @Override
    public void loadAdvertise() {
        // Without a network no request is made and loading is never shown, so only the
        // check-internet message appears.
        if (ApkUtils.isNetworkAvailable(view.getContext())) {
            view.showLoading();
            view.addRequestCall(model.requestHomeAdvertise());
        } else {
            view.showMessage(view.getContext().getResources().getString(R.string.common_text_check_intel));
        }

    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void showAdvertise(HomeAdvertiseEntity.ResultBean resultBean) {
        try {
            // Ends the pull-to-refresh before deciding what to show.
            view.finishRefreshing();
            // Adverts are hidden only when all five lists are null; if just topAdvertList is set,
            // the else branch runs and the other four show calls receive null.
            if (resultBean.getApplyAdvertList() == null && resultBean.getTroubleList() == null && resultBean.getFourAdvertList() == null && resultBean.getCarouselAdvertList() == null && resultBean.getTopAdvertList() == null) {
                view.hideAdvert();
            } else if (resultBean != null) {
                // The home view's showAdvert shows the advert layout and
                // hides the no-data one, which an earlier answer without adverts may have shown.
                view.showAdvert();
                view.showTopAdvert(resultBean.getTopAdvertList());
                view.showApplyAdvert(resultBean.getApplyAdvertList());
                view.showFourAdvert(resultBean.getFourAdvertList());
                view.showCarouselAdvert(resultBean.getCarouselAdvertList());
                view.showTroubleList(resultBean.getTroubleList());

            }
        } catch (Exception e) {
            // Any exception from the view updates is printed and dropped; the refresh was already
            // finished as the first step.
            e.printStackTrace();
        }

    }

    @Override
    public void showErrorState() {
        view.finishRefreshing();
        // The no-data layout is the error state; a later success shows the data layout again.
        view.hideAdvert();
    }
}
