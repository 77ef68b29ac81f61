/*
 * Shows the car models of one series and returns the one the user taps to the activity that
 * started this screen. initViews reads the series id from the intent, sets up the grouped list and
 * its click listener, and then starts the request. When the request succeeds, handleCarModels
 * stores the raw group list in modelList and hands it to the adapter. A child click uses modelList
 * with the adapter's group and child positions to pick the model, puts it in the result with
 * RESULT_OK and leaves.
 */
package com.calvevia.main.home.view.impl;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.main.home.adapter.CarModelListAdapter;
import com.calvevia.lib_car_calculator.bean.CarModelEntity;
import com.calvevia.lib_car_calculator.widget.BaseViewHolder;
import com.calvevia.lib_car_calculator.widget.GroupedRecyclerViewAdapter;
import com.calvevia.lib_car_calculator.widget.StickyHeaderLayout;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseActivity;

import java.util.List;

import okhttp3.Call;

/**
 * 选择车型
 */
public class ChooseCarTypeActivity extends GYBaseActivity {
    @BindView(R.id.recyclerView_choose_cartype_activity)
    RecyclerView recyclerViewChooseCartypeActivity;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyLayout;
    private CarModelListAdapter carModelListAdapter;
    /**
     * Comes from the "seriesId" intent extra and is null if the caller did not set it; it is
     * passed unchanged to getCarModelList.
     */
    private String seriesId;
    /**
     * Holds the groups from the last successful response; the click listener indexes it by group
     * and child position, so it has to match what the adapter shows.
     */
    private List<CarModelEntity.ResultBean.ModelListBean> modelList;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute baseAttribute) {
        super.onInitAttribute(baseAttribute);
        baseAttribute.title = "选择车型";
        baseAttribute.showBack = true;
        baseAttribute.layoutId = R.layout.activity_choose_car_type;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Read before loadCarModels below, because the request is built from it.
        seriesId = getIntent().getStringExtra("seriesId");
        recyclerViewChooseCartypeActivity.setLayoutManager(new LinearLayoutManager(this));
        carModelListAdapter = new CarModelListAdapter(this);
        recyclerViewChooseCartypeActivity.setAdapter(carModelListAdapter);
        setChildClickListener();
        loadCarModels();
    }

    private void setChildClickListener() {
        carModelListAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                Intent intent = new Intent();
                // The chosen model goes out as a Serializable under the "model" extra.
                intent.putExtra("model", modelList.get(groupPosition).getAssembleModelList().get(childPosition));
                // The result, with the "model" extra, goes back to the activity that started this
                // one for a result; doWithBack then closes this screen.
                setResult(RESULT_OK, intent);
                doWithBack();
            }
        });

    }

    private void loadCarModels() {
        addToNetworkQueue(ApiService.getInstance().getCarModelList(seriesId, new MRequestCallback<CarModelEntity>() {
            @Override
            public void onResponse(CarModelEntity result, int id) {
                handleCarModels(result, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast; the list stays as it was and nothing
                // retries.
                showShortToast("请检查网络");
            }
        }));
    }

    private void handleCarModels(CarModelEntity entity, int id) {
        if (entity.isSuccess()) {
            // modelList is replaced even when the result is null, which sets it to null. The
            // adapter is left unchanged in that case and when the list is empty.
            modelList = entity.getResult() != null ? entity.getResult().getModelList() : null;
            if (entity.getResult() != null && entity.getResult().getModelList() != null && entity.getResult().getModelList().size() > 0) {
                carModelListAdapter.addModels(entity.getResult().getModelList());
            }
        } else {
            // A response flagged as not successful shows the server's message and leaves modelList
            // and the adapter untouched.
            showShortToast(entity.getMessage());
        }
    }
}
