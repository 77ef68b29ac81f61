/*
 * Decides at launch which main screen opens. initViews either goes straight to the switch check or
 * shows the guide pager, whose last page shows a start button that clears the first-launch flag
 * and then runs the same check. checkVersionSwitch asks the server with the build flavor and
 * stores the answer through ConfigUtils; openChosenApp always opens from the stored flag and
 * finishes, so the launcher does not stay behind the main screen.
 */
package com.calvevia.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.BuildConfig;
import com.calvevia.carloan.R;
import com.calvevia.lib_car_calculator.main.MainTabFragActivity;
import com.calvevia.main.home.adapter.GuideLaunchVPAdapter;
import com.calvevia.main.home.entity.VersionSwitchEntity;
import com.calvevia.utils.ConfigUtils;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseActivity;

import okhttp3.Call;

/**
 * The launcher: the guide pages on the first start, then the version switch decides which app opens,
 * the loan app (A) or the car calculator (B). The choice is kept for when the server can't be reached.
 */
public class GuideLaunchActivity extends GYBaseActivity {
    /**
     * Both the pager's page count and the last-page test for the start button read this, so they
     * stay in step.
     */
    private static final int GUIDE_PAGES = 3;

    private ViewPager guidePager;
    private Button startButton;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar = false;
        attribute.layoutId = R.layout.activity_guide_launch;
    }

    @Override
    protected void initViews() {
        super.initViews();
        guidePager = (ViewPager) findViewById(R.id.vp_guide);
        startButton = (Button) findViewById(R.id.btn_guide_start);
        // Later launches skip the guide; the pager is left without an adapter and the check starts
        // at once.
        if (!ConfigUtils.isFirstLaunch(this)) {
            checkVersionSwitch();
            return;
        }
        guidePager.setAdapter(new GuideLaunchVPAdapter(GUIDE_PAGES));
        guidePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With 3 pages the button shows only on position 2 and hides again when the user
                // swipes back to 0 or 1.
                startButton.setVisibility(position == GUIDE_PAGES - 1 ? View.VISIBLE : View.GONE);
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before the request starts, so the guide is not shown again even if the
                // app is closed while waiting for the answer.
                ConfigUtils.setFirstLaunch(GuideLaunchActivity.this, false);
                checkVersionSwitch();
            }
        });
    }

    private void checkVersionSwitch() {
        addToNetworkQueue(ApiService.getInstance().getVersionSwitch(BuildConfig.FLAVOR, new MRequestCallback<VersionSwitchEntity>() {
            @Override
            public void onResponse(VersionSwitchEntity response, int id) {
                if (response.isSuccess() && response.getResult() != null) {
                    // A vest flag of true stores B, the calculator, and false stores A; an
                    // unsuccessful answer or a null result leaves the last stored choice
                    // untouched.
                    ConfigUtils.setToA(context, !response.getResult().isHasVest());
                }
                openChosenApp();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network errors open whatever was stored before, so a start without the server
                // still opens one of the two apps.
                openChosenApp();
            }
        }));
    }

    private void openChosenApp() {
        openActivity(ConfigUtils.isToA(this) ? MainTabActivity.class : MainTabFragActivity.class);
        // finish() takes the launcher off the back stack, so back from the opened screen does not
        // return to it.
        finish();
    }
}
