package com.calvevia.main.find.view;

import android.app.Activity;

import com.calvevia.base.MBaseView;
import com.calvevia.main.find.entity.FindListEntity;

/**
 * 发现相关
 */

public interface FindRLoadView extends MBaseView{

    /**
     * 显示文章列表
     * @param resultBean 列表数据
     * @param pageNo 页码
     */
    void showList(FindListEntity.ResultBean resultBean, int pageNo);

    /**
     * 获取当前页面
     */
    Activity getHostActivity();

    /**
     * 刷新加载完成
     */
    void finishRefreshing();

}
