/*
 * Declares hideLoading, the one call that every presenter shares.
 */
package com.calvevia.base;

/**
 * What every presenter offers its screen; each presenter interface adds its own calls.
 */
public interface MBasePresenter {

    void hideLoading();
}
