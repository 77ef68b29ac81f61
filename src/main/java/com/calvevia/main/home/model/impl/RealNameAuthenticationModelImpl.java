/*
 * Keeps a reference to the presenter passed to its constructor and implements a model interface
 * that declares no methods.
 */
package com.calvevia.main.home.model.impl;

import com.calvevia.main.home.model.RealNameAuthenticationModel;
import com.calvevia.main.home.presenter.RealNameAuthenticationPersenter;

public class RealNameAuthenticationModelImpl implements RealNameAuthenticationModel {

    private RealNameAuthenticationPersenter presenter;

    public RealNameAuthenticationModelImpl(RealNameAuthenticationPersenter persenter) {
        this.presenter = persenter;
    }
}
