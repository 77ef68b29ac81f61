package com.calvevia.lib_car_calculator.main.mine;

import android.widget.TextView;

import com.calvevia.lib_car_calculator.R;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.bravivia.vyindai.ui.basetwo.VYApplication;
import com.bravivia.vyindai.ui.basetwo.VYBaseActivity;

/*
 * 关于我们（版本号展示页）
 * */

public class AboutUsActivity extends VYBaseActivity {

    /**
     * Filled once in initViews and never refreshed while the page is open.
     */
    private TextView onlineServiceVersionNumber;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.title = "关于我们";
        attribute.layoutId = R.layout.activity_lib_about_us;
    }

    @Override
    protected void initViews() {
        super.initViews();
        onlineServiceVersionNumber = (TextView) findViewById(R.id.onlineService_version_number);
        // The text comes from VYApplication.getAppContext().getVersionName() each time the views are built. The id must
        // exist in activity_lib_about_us, or findViewById returns null and setText throws.
        onlineServiceVersionNumber.setText(VYApplication.getAppContext().getVersionName());
    }
}
