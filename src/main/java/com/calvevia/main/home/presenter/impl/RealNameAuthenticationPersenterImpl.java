/*
 * Declares another empty interface that only extends MBasePresenter.
 */
package com.calvevia.main.home.presenter.impl;

import com.calvevia.base.MBasePresenter;

public interface RealNameAuthenticationPersenterImpl extends MBasePresenter {
}
