package com.calvevia.main.find.presenter;

import com.calvevia.base.MBasePresenter;
import com.calvevia.main.find.entity.FindDetailEntity;
import com.calvevia.main.find.entity.FindListEntity;

/**
 * 发现相关
 */

public interface FindRLoadPresenter extends MBasePresenter{

    void init();

    void showMessage(String msg);

    /**
     * 显示文章列表
     * @param resultBean 列表数据
     * @param pageNo 页码
     */
    void showList(FindListEntity.ResultBean resultBean, int pageNo);

    /**
     * 加载文章详情
     * @param articleId 文章id
     */
    void loadDetail(String articleId);

    /**
     * 显示文章详情
     */
    void showDetail(FindDetailEntity.ResultBean resultBean);

    /**
     * 刷新
     */
    void refresh();

    /**
     * 加载更多
     */
    void loadMore();

    /**
     * 隐藏刷新
     */
    void hideRefresh();
}
