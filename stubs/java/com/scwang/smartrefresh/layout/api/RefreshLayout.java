/*
 * Stand-in for SmartRefreshLayout (stubs/): the layout as its listeners receive it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /**
     * Ends the refresh state; the content slides back.
     */
    void finishRefresh();

    /**
     * Ends the load-more state; the content slides back.
     */
    void finishLoadMore();
}
