/*
 * Lets the user pick a car brand, either from a full alphabetical list with sticky letter headers
 * and a letter sidebar, or through a keyword search, and then opens series selection for that
 * brand. initViews wires both lists, the listeners and a floating letter overlay, and initData
 * starts loadBrandList. The response branch is chosen by searchKeyword: an empty keyword fills the
 * main list and letterPositions, while a keyword fills the result list. hasdataLayout and
 * resultdataLayout are toggled so that only one shows at a time. A successful result from series
 * selection is passed straight back to this screen's caller.
 */
package com.calvevia.main.home.view.impl;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.main.home.adapter.CarBrandListAdapter;
import com.calvevia.main.home.adapter.CarBrandResultListAdapter;
import com.calvevia.lib_car_calculator.bean.CarBrandEntity;
import com.calvevia.utils.SwitchActivityManager;
import com.calvevia.widget.MyLetterListView;
import com.calvevia.lib_car_calculator.widget.StickyHeaderLayout;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.okhttp.utils.ApkUtils;
import com.bravivia.vyindai.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 选择品牌
 */
public class ChooseCarBrandActivity extends GYBaseActivity {

    /**
     * Passed when opening series selection from either list, and matched in onActivityResult to
     * forward the chosen result.
     */
    public final static int requestCodeChooseBrand = 20005;

    @BindView(R.id.edt_choose_carbrand_activity)
    EditText edtChooseCarbrandActivity;
    @BindView(R.id.img_delete_choose_carbrand_activity)
    ImageView imgDeleteChooseCarbrandActivity;
    @BindView(R.id.tv_tips_choose_carbrand_activity)
    TextView tvTipsChooseCarbrandActivity;
    @BindView(R.id.recyclerView_choose_carbrand_activity)
    RecyclerView recyclerViewChooseCarbrandActivity;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyLayout;
    @BindView(R.id.letterListView_choose_carbrand_activity)
    MyLetterListView letterListViewChooseCarbrandActivity;
    @BindView(R.id.hasdata_layout)
    RelativeLayout hasdataLayout;
    @BindView(R.id.resultdata_layout)
    LinearLayout resultdataLayout;
    @BindView(R.id.resultdata_recyclerView)
    RecyclerView resultdataRecyclerView;

    private LinearLayoutManager layoutManager;
    private CarBrandListAdapter brandListAdapter;
    private CarBrandResultListAdapter resultListAdapter;
    /**
     * Created while the activity is being constructed, so hideOverlayTask runs on that thread's
     * looper.
     */
    private Handler handler = new Handler();
    /**
     * Maps an initial letter to the adapter row of the first brand with that letter. The sidebar
     * listener reads it and ignores any letter that is not a key.
     */
    private HashMap<String, Integer> letterPositions = new HashMap<>();
    /**
     * A window-level view added in initOverlay and removed in onDestroy, not a child of the
     * activity layout.
     */
    private TextView overlayView;
    /**
     * Sent with every loadBrandList call and read again when the response arrives. It is set only
     * by the search action and keeps its last value after the field is cleared.
     */
    private String searchKeyword = "";

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.title = "选择品牌";
        attribute.showBack =  true;
        attribute.layoutId =  R.layout.activity_choose_car_brand;
    }

    @Override
    protected void initViews() {
        super.initViews();

        //品牌列表
        layoutManager = new LinearLayoutManager(this);
        recyclerViewChooseCarbrandActivity.setLayoutManager(layoutManager);
        brandListAdapter = new CarBrandListAdapter(this);
        recyclerViewChooseCarbrandActivity.setAdapter(brandListAdapter);
        // The decoration draws sticky headers from brandListAdapter, so the headers follow
        // whatever addBrands has put into it.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(brandListAdapter);
        recyclerViewChooseCarbrandActivity.addItemDecoration(headersDecoration);

        //结果列表
        resultdataRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        resultListAdapter  = new CarBrandResultListAdapter(context);
        resultdataRecyclerView.setAdapter(resultListAdapter);

        setListener();

        initOverlay();
    }

    @Override
    protected void initData() {
        // The first load runs with searchKeyword still empty, so the first response fills the full
        // brand list.
        super.initData();

        loadBrandList();
    }

    // Floating letter shown while touching the sidebar
    private void initOverlay(){
        // The view is inflated with no parent because it is attached directly to the window. The
        // overlay layout's root must be a TextView or this cast fails.
        overlayView = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
        overlayView.setVisibility(View.INVISIBLE);
        // The window wraps its content and is neither touchable nor focusable, so sidebar drags
        // and typing still reach the activity beneath it. TRANSLUCENT allows a see-through
        // background.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Without a WindowManager the overlay is never attached, but the sidebar code can still
        // set its text and visibility.
        if (windowManager != null) windowManager.addView(overlayView, lp);
    }

    // Maps each initial letter to its first position in the list
    private void buildLetterPositions(List<CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean>  list){
        // "A" is pinned to 0 so that touching A jumps to the top; list items are counted from 0,
        // as the adapter's rows. With initials A, A, B this gives A=0 and B=2.
        letterPositions.put("A", 0);
        int index = 0;
        for (CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean brandListBean : list) {
            String initial = brandListBean.getInitial();
            // Only the first index seen for each initial is kept; with initials A, B, A the second
            // A row is never a jump target.
            if (!letterPositions.containsKey(initial)) {
                letterPositions.put(initial, index);
            }
            index++;
        }
    }

    private void setAdapterClickListeners(){
        //品牌列表点击
        brandListAdapter.setItemClickListener(new CarBrandListAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean assembleBrandListBean, int position) {
                // Rows without a brand id are ignored.
                if (!TextUtils.isEmpty(assembleBrandListBean.getBrandId())){
                    SwitchActivityManager.openChooseCarSeriesForResult(ChooseCarBrandActivity.this, assembleBrandListBean.getBrandId(), requestCodeChooseBrand);////选择品牌
                }
            }
        });

        //搜索结果点击
        resultListAdapter.setItemClickListener(new CarBrandResultListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean assembleBrandListBean, int position) {
                String brandId = assembleBrandListBean.getBrandId();
                // The "没有找到相关品牌" row has no brand id and opens nothing.
                if (!TextUtils.isEmpty(brandId)) {
                    SwitchActivityManager.openChooseCarSeriesForResult(ChooseCarBrandActivity.this, brandId, requestCodeChooseBrand);////选择品牌
                }
            }
        });

    }

    private void setListener(){
        setAdapterClickListeners();

        //搜索
        edtChooseCarbrandActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the field and the delete icon and hides the tip. Empty
                // text, whether typed or set by the delete button, restores the tip and the
                // full-list layout without reloading.
                if (s.length() > 0){
                    tvTipsChooseCarbrandActivity.setVisibility(View.GONE);
                    edtChooseCarbrandActivity.setVisibility(View.VISIBLE);
                    imgDeleteChooseCarbrandActivity.setVisibility(View.VISIBLE);
                }else {
                    tvTipsChooseCarbrandActivity.setVisibility(View.VISIBLE);
                    edtChooseCarbrandActivity.setVisibility(View.GONE);
                    imgDeleteChooseCarbrandActivity.setVisibility(View.GONE);
                    hasdataLayout.setVisibility(View.VISIBLE);
                    resultdataLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtChooseCarbrandActivity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is the action id reported for an Enter key press, so both the
                // keyboard's search button and Enter start a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL){
                    String keyword = edtChooseCarbrandActivity.getText().toString().trim();
                    // The keyword is trimmed, so whitespace-only input counts as empty: it shows a
                    // toast and leaves searchKeyword and both lists unchanged.
                    if (TextUtils.isEmpty(keyword)){
                        showShortToast("请输入搜索关键字");
                        return false;
                    }
                    //执行搜索
                    searchKeyword = keyword;
                    loadBrandList();

                    // Returning true consumes the action once a search has started.
                    return true;
                }
                return false;
            }
        });

        tvTipsChooseCarbrandActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTipsChooseCarbrandActivity.setVisibility(View.GONE);
                edtChooseCarbrandActivity.setVisibility(View.VISIBLE);
                // The tip stands in for the hidden field, so tapping it reveals the field, gives
                // it focus and toggles the soft keyboard.
                edtChooseCarbrandActivity.requestFocus();
                edtChooseCarbrandActivity.setFocusable(true);
                edtChooseCarbrandActivity.setFocusableInTouchMode(true);
                ApkUtils.toggleSoftKeyboard(ChooseCarBrandActivity.this);
            }
        });

        //sidebar 字母
        letterListViewChooseCarbrandActivity.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Letters with no brand do nothing. Removing the pending hide before posting it
                // again restarts the 1000 ms timer, so quick letter changes keep the overlay up
                // until one second after the last change.
                if (letterPositions.containsKey(s)) {
                    recyclerViewChooseCarbrandActivity.scrollToPosition(letterPositions.get(s));
                    overlayView.setText(s);
                    overlayView.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(hideOverlayTask);
                    handler.postDelayed(hideOverlayTask, 1000);
                }
            }
        });

        imgDeleteChooseCarbrandActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTipsChooseCarbrandActivity.setVisibility(View.VISIBLE);
                edtChooseCarbrandActivity.setVisibility(View.GONE);
                // Clearing the text also fires onTextChanged with empty text, which repeats the
                // visibility changes made here.
                edtChooseCarbrandActivity.setText("");
                imgDeleteChooseCarbrandActivity.setVisibility(View.GONE);
                hasdataLayout.setVisibility(View.VISIBLE);
                resultdataLayout.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The cleanup sits in a try block so that a failure, such as removeViewImmediate on an
        // overlay that was never attached, is only printed and super.onDestroy still runs.
        try{
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            if (windowManager != null) windowManager.removeViewImmediate(overlayView);
            overlayView.destroyDrawingCache();
            // The pending hide is removed before the handler is dropped, so hideOverlayTask cannot
            // run after destruction.
            handler.removeCallbacks(hideOverlayTask);
            handler=null;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Hides the overlay with GONE; the sidebar listener makes it VISIBLE again.
     */
    private Runnable hideOverlayTask = new Runnable() {
        @Override
        public void run() {
            overlayView.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the series screen opened here is passed up, with the same
        // Intent. A cancel leaves the user on this screen.
        if (requestCode == requestCodeChooseBrand && resultCode == RESULT_OK){
            setResult(RESULT_OK, data);
            doWithBack();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadBrandList(){
        // The loading indicator is turned off in both handleBrandResponse and onError.
        setLoadingShow(true);
        addToNetworkQueue(ApiService.getInstance().getCarBrandList(searchKeyword, new MRequestCallback<CarBrandEntity>() {
            @Override
            public void onResponse(CarBrandEntity response, int id) {
                handleBrandResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                setLoadingShow(false);
            }

            public void handleBrandResponse(CarBrandEntity carBrandEntity, int id){
                setLoadingShow(false);
                // A failed response only shows its message, and both lists stay as they were.
                if (carBrandEntity.isSuccess()){
                    if (carBrandEntity.getResult() != null && carBrandEntity.getResult().getBrandList() != null
                            && carBrandEntity.getResult().getBrandList().size() > 0){

                        // searchKeyword is read when the response arrives, not when the request
                        // was sent.
                        if (TextUtils.isEmpty(searchKeyword)) {
                            hasdataLayout.setVisibility(View.VISIBLE);
                            resultdataLayout.setVisibility(View.GONE);
                            if (carBrandEntity.getResult().getBrandList() != null){
                                List<CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean> brandListBeans = flattenBrandList(carBrandEntity.getResult().getBrandList());
                                // The same flattened list goes to the adapter and to
                                // buildLetterPositions, so the stored indices line up with adapter
                                // rows.
                                brandListAdapter.addBrands(brandListBeans);
                                buildLetterPositions(brandListBeans);
                            }
                        }else {
                            hasdataLayout.setVisibility(View.GONE);
                            resultdataLayout.setVisibility(View.VISIBLE);
                            resultListAdapter.setBrands(flattenBrandList(carBrandEntity.getResult().getBrandList()));
                        }

                    }else {
                        // A missing or empty brand list, in either mode, shows the result layout
                        // with the single placeholder row.
                        hasdataLayout.setVisibility(View.GONE);
                        resultdataLayout.setVisibility(View.VISIBLE);
                        resultListAdapter.setBrands(buildEmptyResult());
                    }

                }else {
                    showShortToast(carBrandEntity.getMessage());
                }
            }
        }));
    }

    /**
     * Concatenates each group's getAssembleBrandList in group order; groups [A1, A2] and [B1] give
     * [A1, A2, B1]. An empty input gives an empty list.
     */
    private List<CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean> flattenBrandList(List<CarBrandEntity.ResultBean.BrandListBean> brandListBean){
        List<CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean> brandList = new ArrayList<>();
        for (int i = 0; i < brandListBean.size(); i++) {
            CarBrandEntity.ResultBean.BrandListBean listBean = brandListBean.get(i);
            brandList.addAll(listBean.getAssembleBrandList());
        }

        return brandList;
    }

    /**
     * Returns a new one-element list on each call. Its entry is built from the message text alone
     * and has no brand id.
     */
    private List<CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean> buildEmptyResult(){
        List<CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean> resultList = new ArrayList<>();
        CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean brandListBean =  new CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean("没有找到相关品牌");
        resultList.add(brandListBean);

        return resultList;
    }

}
