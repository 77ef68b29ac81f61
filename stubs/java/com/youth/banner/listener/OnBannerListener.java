/*
 * Stand-in for the youth Banner library (stubs/): the click callback of a Banner page.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
