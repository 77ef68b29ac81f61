/*
 * Has no screen of its own: it starts CarEvaluateActivity and finishes at once, so only the
 * valuation screen remains on the back stack.
 */
package com.calvevia.lib_car_calculator.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calvevia.lib_car_calculator.main.home.CarEvaluateActivity;

/**
 * Opened by the home's second "现在评估" card: it goes on to the car valuation.
 */
public class CarHomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, CarEvaluateActivity.class));
        finish();
    }
}
