/*
 * Presenter contract for the personal-info screen: load user info, relay messages and display the
 * result.
 */
package com.calvevia.main.mine.presenter;

import com.calvevia.base.MBasePresenter;
import com.calvevia.main.mine.entity.UserInfoEntity;

public interface MinePresenter extends MBasePresenter {

    void loadUserInfo();

    void showMessage(String msg);

    /**
     * 显示个人信息
     */
    void showResult(UserInfoEntity.ResultBean data);
}
