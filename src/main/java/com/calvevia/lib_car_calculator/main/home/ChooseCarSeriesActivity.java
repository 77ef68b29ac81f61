/*
 * Shows the car series of the brand passed in the brandId extra, grouped by section, and hands the
 * chosen series on to ChooseCarTypeActivity. initViews reads the extra, sets up the adapter and
 * click listener, then posts the series request. The reply is kept in mSeriesListBeans and also
 * added to the adapter. A successful result from the model screen is passed back unchanged and
 * this screen closes, so the pick travels up to ChooseCarBrandActivity.
 */
package com.calvevia.lib_car_calculator.main.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.adapter.CarSeriesListAdapter;
import com.calvevia.lib_car_calculator.bean.CarSeriesEntity;
import com.calvevia.lib_car_calculator.bean.CarSeriesEntity.ResultBean.SeriesListBean;
import com.calvevia.lib_car_calculator.widget.BaseViewHolder;
import com.calvevia.lib_car_calculator.widget.GroupedRecyclerViewAdapter;
import com.calvevia.lib_car_calculator.widget.StickyHeaderLayout;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.bravivia.vyindai.ui.basetwo.VYBaseActivity;
import com.bravivia.vyindai.utils.ToastManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * description：选择车系
 */
public class ChooseCarSeriesActivity extends VYBaseActivity {

    RecyclerView recyclerViewChooseCarseriesActivity;
    StickyHeaderLayout stickyLayout;
    private CarSeriesListAdapter adapter;

    private String brandId;
    /**
     * The same group list that is given to the adapter; click positions index straight into it.
     */
    private List<SeriesListBean> mSeriesListBeans;

    /**
     * Request code for the model screen, checked in onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE_CARMODEL = 20006;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.title = "选择车系";
        attribute.showBack = true;
        attribute.layoutId = R.layout.activity_choose_car_series_kezi;
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerViewChooseCarseriesActivity = ((RecyclerView) findViewById(R.id.recyclerView_choose_carseries_activity));
        stickyLayout = (StickyHeaderLayout) findViewById(R.id.sticky_layout);

        // Set by ChooseCarBrandActivity when a brand is tapped.
        brandId = getIntent().getStringExtra("brandId");

        recyclerViewChooseCarseriesActivity.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CarSeriesListAdapter(this);
        recyclerViewChooseCarseriesActivity.setAdapter(adapter);

        initListener();

        // Issued once here, after the adapter and listener exist, so the reply always has an
        // adapter to fill.
        requestCarSeries();
    }

    private void initListener(){
        adapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // groupPosition and childPosition come from the adapter, so they line up only
                // because the adapter holds this same list in the same order.
                List<SeriesListBean.AssembleSeriesListBean> assembleSeriesList = mSeriesListBeans.get(groupPosition).getAssembleSeriesList();
                String seriesId = assembleSeriesList.get(childPosition).getSeriesId();

                Intent intent=new Intent(ChooseCarSeriesActivity.this, ChooseCarTypeActivity.class);
                intent.putExtra("seriesId",seriesId);

                // Started for result so the chosen model can be relayed in onActivityResult.
                startActivityForResult(intent,REQUEST_CODE_CHOOSE_CARMODEL);
            }
        });
    }
    private void requestCarSeries() {
        Map<String, String> params = new HashMap<>();
        // The brand id is sent under the key modelId.
        params.put("modelId", brandId);

        OkHttpUtils.post()
                .url(System.getProperty("carloan.api", "https://api.lender.example/client") + "/user/carEvaluateSeries")
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .params(params)
                .tag("https://api.lender.example/client/user/carEvaluateSeries")
                .build()
                .execute(new MRequestCallback<CarSeriesEntity>(){

                    @Override
                    public void onResponse(CarSeriesEntity response, int id) {
                        if (response.isSuccess()) {
                            if (response.getResult() != null) {
                                // Stored whenever a result object is present, even if the list is
                                // null or empty; the adapter is filled only when the list has
                                // entries.
                                mSeriesListBeans = response.getResult().getSeriesList();
                            }
                            if ((response.getResult() != null) && (response.getResult().getSeriesList() != null) && (response.getResult().getSeriesList().size() > 0)) {
                                adapter.addAll(response.getResult().getSeriesList());
                            }
                        }else {
                            // 失败
                            ToastManager.getInstance(ChooseCarSeriesActivity.this).showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastManager.getInstance(ChooseCarSeriesActivity.this).showToast("网络异常");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the model screen is relayed. Leaving that screen with back gives
        // RESULT_CANCELED, which keeps the series list open.
        if (requestCode == REQUEST_CODE_CHOOSE_CARMODEL && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK,data);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
