/*
 * Shows the car models of the series passed in the seriesId extra, grouped by section, and ends
 * the picker chain when one is chosen. initViews reads the extra, sets up the adapter and click
 * listener, then posts the model request. The reply is kept in mModelListBeans and added to the
 * adapter. Tapping a model puts its bean in the result intent with RESULT_OK and finishes; the
 * series and brand screens then pass that intent up unchanged.
 */
package com.calvevia.lib_car_calculator.main.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.adapter.CarModelListAdapter;
import com.calvevia.lib_car_calculator.bean.CarModelEntity;
import com.calvevia.lib_car_calculator.bean.CarModelEntity.ResultBean.ModelListBean;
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
 * description：选择车型
 */
public class ChooseCarTypeActivity extends VYBaseActivity {

    RecyclerView recyclerViewChooseCartypeActivity;
    StickyHeaderLayout stickyLayout;

    private CarModelListAdapter adapter;
    /**
     * The same group list that is given to the adapter, used to map click positions back to a
     * model bean.
     */
    private List<ModelListBean> mModelListBeans;

    private String seriesId;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.title = "选择车型";
        attribute.showBack = true;
        attribute.layoutId = R.layout.activity_choose_car_type_kezi;
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerViewChooseCartypeActivity = (RecyclerView) findViewById(R.id.recyclerView_choose_cartype_activity);
        stickyLayout = (StickyHeaderLayout) findViewById(R.id.sticky_layout);

        // Set by ChooseCarSeriesActivity when a series is tapped.
        seriesId = getIntent().getStringExtra("seriesId");

        recyclerViewChooseCartypeActivity.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CarModelListAdapter(this);
        recyclerViewChooseCartypeActivity.setAdapter(adapter);

        initListener();
        // Sent once here, after the adapter and listener are in place, so a click can only arrive
        // once data has been loaded into the adapter.
        requestCarType();
    }

    private void initListener(){
        adapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // Positions from the adapter index into mModelListBeans, which holds the list
                // passed to adapter.addAll, so both must keep the same order.
                List<ModelListBean.AssembleModelListBean> assembleModelList = mModelListBeans.get(groupPosition).getAssembleModelList();
                ModelListBean.AssembleModelListBean assembleModelListBean = assembleModelList.get(childPosition);

                Intent intent=new Intent();
                // Callers read the model back under "model".
                intent.putExtra("model",assembleModelListBean);
                // setResult must come before finish so that the series screen receives RESULT_OK
                // with this intent.
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    private void requestCarType() {
        Map<String, String> params = new HashMap<>();
        // The series id is the only parameter; the base address comes from the carloan.api system
        // property or the built-in default.
        params.put("seriesId", seriesId);

        OkHttpUtils.post()
                .url(System.getProperty("carloan.api", "https://api.lender.example/client") + "/user/carEvaluateModel")
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .params(params)
                .tag("https://api.lender.example/client/user/carEvaluateModel")
                .build()
                .execute(new MRequestCallback<CarModelEntity>(){

                    @Override
                    public void onResponse(CarModelEntity response, int id) {
                        // A server failure shows its message and a network error shows a generic
                        // toast; in both cases no rows are added.
                        if (response.isSuccess()) {
                            if (response.getResult() != null) {
                                // Kept even when the list is null or empty; the adapter is filled
                                // only when there are entries.
                                mModelListBeans = response.getResult().getModelList();
                            }
                            if ((response.getResult() != null) && (response.getResult().getModelList() != null) && (response.getResult().getModelList().size() > 0)) {
                                adapter.addAll(response.getResult().getModelList());
                            }
                        }else {
                            // 失败
                            ToastManager.getInstance(ChooseCarTypeActivity.this).showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastManager.getInstance(ChooseCarTypeActivity.this).showToast("网络异常");
                    }
                });
    }
}
