/*
 * Declares the home presenter: loading adverts, plus the callbacks that show a message, adverts or
 * errors.
 */
package com.calvevia.main.home.presenter;

import com.calvevia.base.MBasePresenter;
import com.calvevia.main.home.entity.HomeAdvertiseEntity;

public interface HomePresenter extends MBasePresenter {

    void loadAdvertise();

    void showMessage(String message);

    void showAdvertise(HomeAdvertiseEntity.ResultBean result);

    void showErrorState();
}
