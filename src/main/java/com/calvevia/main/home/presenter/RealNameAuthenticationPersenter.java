/*
 * Declares an empty real-name authentication presenter extending MBasePresenter.
 */
package com.calvevia.main.home.presenter;

import com.calvevia.base.MBasePresenter;

public interface RealNameAuthenticationPersenter extends MBasePresenter {
}
