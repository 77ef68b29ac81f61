/*
 * Last booking screen, shown without a title bar or back arrow; its single button returns to the
 * main tab screen.
 */
package com.calvevia.lib_car_calculator.main.home;

import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.main.MainTabFragActivity;
import com.bravivia.vyindai.ui.basetwo.VYBaseActivity;

/**
 * 维修预约界面
 */
public class MaintenanceReservationSuccActivity extends VYBaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute baseAttribute) {
        super.onInitAttribute(baseAttribute);
        baseAttribute.showTitleBar = false;
        baseAttribute.showBack = false;
        baseAttribute.layoutId = R.layout.activity_maintenance_success;
    }

    private Button person_back_btn_lib;

    @Override
    protected void initViews() {
        super.initViews();
        //软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        person_back_btn_lib = (Button) findViewById(R.id.person_back_btn_lib);

        //返回首页
        person_back_btn_lib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main tab screen is opened and this screen finished, so back from the main
                // screen does not land here again.
                openActivity(MainTabFragActivity.class);
                finish();
            }
        });

    }


}
