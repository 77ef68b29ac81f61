/*
 * Shows the car series of one brand as grouped rows and opens car type selection for the tapped
 * series. initViews reads brandId from the intent, sets up the adapter and click listener, then
 * calls loadSeries, which sends that id. A successful response stores seriesList and fills the
 * adapter, and the click handler maps group and child positions back into that list. A successful
 * result from type selection is forwarded to this screen's caller.
 */
package com.calvevia.main.home.view.impl;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.main.home.adapter.CarSeriesListAdapter;
import com.calvevia.lib_car_calculator.bean.CarSeriesEntity;
import com.calvevia.utils.SwitchActivityManager;
import com.calvevia.lib_car_calculator.widget.BaseViewHolder;
import com.calvevia.lib_car_calculator.widget.GroupedRecyclerViewAdapter;
import com.calvevia.lib_car_calculator.widget.StickyHeaderLayout;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseActivity;

import java.util.List;

import okhttp3.Call;

/**
 * 选择车系
 */
public class ChooseCarSeriesActivity extends GYBaseActivity {

    /**
     * Passed when opening type selection and matched in onActivityResult to forward the chosen
     * result.
     */
    public final static int requestCodeChooseSeries = 20006;

    @BindView(R.id.recyclerView_choose_carseries_activity)
    RecyclerView recyclerViewChooseCarseriesActivity;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyLayout;

    private CarSeriesListAdapter seriesListAdapter;
    private String brandId;
    /**
     * The list given to addSeries, kept so that click positions can be resolved; it is null when
     * the response has no result.
     */
    private List<CarSeriesEntity.ResultBean.SeriesListBean> seriesList;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.title = "选择车系";
        attribute.showBack =  true;
        attribute.layoutId =  R.layout.activity_choose_car_series;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Read before loadSeries sends it; it is null if the caller did not supply the "brandId"
        // extra.
        brandId = getIntent().getStringExtra("brandId");

        recyclerViewChooseCarseriesActivity.setLayoutManager(new LinearLayoutManager(this));
        seriesListAdapter = new CarSeriesListAdapter(this);
        recyclerViewChooseCarseriesActivity.setAdapter(seriesListAdapter);

        setSeriesClickListener();
        loadSeries();
    }

    private void setSeriesClickListener(){
        //车系列表点击
        seriesListAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                // groupPosition indexes seriesList and childPosition indexes that group's
                // getAssembleSeriesList, the same data that was passed to addSeries.
                CarSeriesEntity.ResultBean.SeriesListBean seriesListBean = seriesList.get(groupPosition);
                CarSeriesEntity.ResultBean.SeriesListBean.AssembleSeriesListBean assembleSeriesListBean = seriesListBean.getAssembleSeriesList().get(childPosition);
                String seriesId = assembleSeriesListBean.getSeriesId();
                SwitchActivityManager.openChooseCarTypeForResult(ChooseCarSeriesActivity.this, seriesId, requestCodeChooseSeries);
            }
        });

    }

    private void loadSeries(){
        addToNetworkQueue(ApiService.getInstance().getCarSeriesList(brandId, new MRequestCallback<CarSeriesEntity>() {
            @Override
            public void onResponse(CarSeriesEntity response, int id) {
                handleSeriesResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network errors only show a toast, and the list stays as it was.
                showShortToast("请检查网络");
            }

            public void handleSeriesResponse(CarSeriesEntity response, int id){
                if (response.isSuccess()){
                    // Stored for any successful response, even an empty one, but the adapter is
                    // fed only when the list has entries.
                    seriesList = response.getResult() != null ? response.getResult().getSeriesList() : null;
                    if (response.getResult() != null && response.getResult().getSeriesList() != null
                            && response.getResult().getSeriesList().size() > 0){
                        seriesListAdapter.addSeries(response.getResult().getSeriesList());
                    }
                }else {
                    showShortToast(response.getMessage());
                }
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from type selection is passed up with its Intent, and this
        // screen then goes back through doWithBack.
        if (requestCode == requestCodeChooseSeries && resultCode == RESULT_OK){
            setResult(RESULT_OK, data);
            doWithBack();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
