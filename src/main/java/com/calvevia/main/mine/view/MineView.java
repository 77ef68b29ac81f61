/*
 * View contract that adds display of the loaded user-info result to the base view.
 */
package com.calvevia.main.mine.view;

import com.calvevia.base.MBaseView;
import com.calvevia.main.mine.entity.UserInfoEntity;

public interface MineView extends MBaseView{
    /**
     * 显示个人信息
     */
    void showResult(UserInfoEntity.ResultBean data);
}
