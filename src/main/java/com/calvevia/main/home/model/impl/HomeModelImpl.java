/*
 * Requests the home adverts through ApiService and routes the outcome back to the presenter given
 * at construction. On success it hides loading and passes the result on. When the response is not
 * successful it shows the server message and the error state. A transport error hides loading and
 * shows the error state.
 */
package com.calvevia.main.home.model.impl;

import com.calvevia.api.ApiService;
import com.calvevia.main.home.entity.HomeAdvertiseEntity;
import com.calvevia.main.home.model.HomeModel;
import com.calvevia.main.home.presenter.HomePresenter;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

public class HomeModelImpl implements HomeModel {

    private HomePresenter presenter;

    public HomeModelImpl(HomePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public RequestCall requestHomeAdvertise() {
        return ApiService.getInstance().getIndexAdvert(new MRequestCallback<HomeAdvertiseEntity>() {
            @Override
            public void onResponse(HomeAdvertiseEntity response, int id) {
                handleAdvertiseResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                presenter.hideLoading();
                presenter.showErrorState();
            }

            public void handleAdvertiseResponse(HomeAdvertiseEntity advert, int id) {
                // Loading is hidden first on every response, before either branch, so the loading
                // state never stays up after an answer arrives.
                presenter.hideLoading();

                if (advert.isSuccess()){
                    presenter.showAdvertise(advert.getResult());
                }else {
                    presenter.showMessage(advert.getMessage());

                    presenter.showErrorState();
                }
            }
        });
    }
}
