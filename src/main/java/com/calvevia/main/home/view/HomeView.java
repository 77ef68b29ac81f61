/*
 * A contract for the home screen's view, called by whoever loads a HomeAdvertiseEntity. Each
 * advert group in that result has its own method: the apply and top slots take one bean, and the
 * four small slots, carousel and trouble list take lists. The contract can also show or hide the
 * advert area and end a refresh.
 */
package com.calvevia.main.home.view;

import com.calvevia.base.MBaseView;
import com.calvevia.main.home.entity.HomeAdvertiseEntity;

import java.util.List;

public interface HomeView extends MBaseView {
    void showApplyAdvert(HomeAdvertiseEntity.ResultBean.ApplyAdvertListBean advertListBean);

    void showTopAdvert(HomeAdvertiseEntity.ResultBean.TopAdvertListBean advertListBean);

    void showFourAdvert(List<HomeAdvertiseEntity.ResultBean.FourAdvertListBean> advertListBean);//四个小广告位

    void showCarouselAdvert(List<HomeAdvertiseEntity.ResultBean.CarouselAdvertListBean> advertBean);//通用轮播图

    void showTroubleList(List<HomeAdvertiseEntity.ResultBean.TroubleListBean> advertListBean);

    void finishRefreshing();

    void showAdvert();

    void hideAdvert();

}
