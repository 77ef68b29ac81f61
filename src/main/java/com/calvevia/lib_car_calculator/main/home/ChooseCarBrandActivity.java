/*
 * Lets the user pick a car brand, either from a full list grouped by initial with sticky headers
 * and a side letter index, or from a keyword search shown in a separate result list. initData
 * calls requestCarBrand once with an empty brandName; that fills the indexed list and builds the
 * letters map. Submitting a search stores the trimmed text in brandName and calls it again, and
 * the reply then goes to the result adapter instead. Tapping a brand that has an id opens
 * ChooseCarSeriesActivity for result, and a RESULT_OK coming back is passed up unchanged so the
 * whole picker closes. A floating overlay window shows the touched index letter and hides one
 * second after the last change.
 */
package com.calvevia.lib_car_calculator.main.home;

import android.app.Activity;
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

import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.adapter.CarBrandListAdapter;
import com.calvevia.lib_car_calculator.adapter.CarBrandResultListAdapter;
import com.calvevia.lib_car_calculator.bean.CarBrandEntity;
import com.calvevia.lib_car_calculator.bean.CarBrandEntity.ResultBean.BrandListBean;
import com.calvevia.lib_car_calculator.bean.CarBrandEntity.ResultBean.BrandListBean.AssembleBrandListBean;
import com.calvevia.widget.MyLetterListView;
import com.calvevia.lib_car_calculator.widget.StickyHeaderLayout;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.okhttp.utils.ApkUtils;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.bravivia.vyindai.ui.basetwo.VYBaseActivity;
import com.bravivia.vyindai.utils.ToastManager;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * description：选择品牌
 */
public class ChooseCarBrandActivity extends VYBaseActivity {

    RecyclerView recyclerViewChooseCarbrandActivity;
    MyLetterListView letterListViewChooseCarbrandActivity;
    TextView tvTipsChooseCarbrandActivity;
    ImageView imgDeleteChooseCarbrandActivity;
    EditText edtChooseCarbrandActivity;
    /**
     * Holds the indexed brand list. Every code path that touches it and resultdataLayout sets one
     * VISIBLE and the other GONE.
     */
    RelativeLayout hasdataLayout;
    LinearLayout resultdataLayout;
    RecyclerView resultdataRecyclerView;

    /**
     * Lives in its own window added through WindowManager, not in the activity layout, so
     * onDestroy has to remove it.
     */
    private TextView overlay; // 对话框首字母textview

    private LinearLayoutManager linearLayoutManager;

    private CarBrandListAdapter mCarBrandListAdapter;

    private CarBrandResultListAdapter mCarBrandResultListAdapter;

    StickyHeaderLayout stickyLayout;

    /**
     * Created on the main thread together with the activity, so overlayThread posted here runs on
     * the UI thread and may touch the overlay view.
     */
    private Handler handler = new Handler();
    /**
     * Maps an initial letter to the adapter position of the first brand with that initial.
     * initLetterData fills it and the letter index listener reads it.
     */
    private HashMap<String, Integer> letters = new HashMap<>();

    /**
     * Request code for the series screen; onActivityResult relays only results that carry this
     * code.
     */
    public static final int REQUEST_CODE_CHOOSE_CARSERIES = 20005;

    /**
     * Last submitted search text. Empty selects the full-list request and the indexed list;
     * non-empty adds a brandName parameter and routes the reply to the result list.
     */
    private String brandName="";

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.title = "选择品牌";
        attribute.showBack = true;
        attribute.layoutId = R.layout.activity_choose_car_brand_kezi;
    }

    @Override
    protected void initViews() {
        super.initViews();
        edtChooseCarbrandActivity = ((EditText) findViewById(R.id.edt_choose_carbrand_activity));
        imgDeleteChooseCarbrandActivity = ((ImageView) findViewById(R.id.img_delete_choose_carbrand_activity));
        tvTipsChooseCarbrandActivity = ((TextView) findViewById(R.id.tv_tips_choose_carbrand_activity));
        recyclerViewChooseCarbrandActivity = ((RecyclerView) findViewById(R.id.recyclerView_choose_carbrand_activity));
        stickyLayout = (StickyHeaderLayout) findViewById(R.id.sticky_layout);
        letterListViewChooseCarbrandActivity = ((MyLetterListView) findViewById(R.id.letterListView_choose_carbrand_activity));

        hasdataLayout = ((RelativeLayout) findViewById(R.id.hasdata_layout));
        resultdataLayout = ((LinearLayout) findViewById(R.id.resultdata_layout));
        resultdataRecyclerView = ((RecyclerView) findViewById(R.id.resultdata_recyclerView));


        linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewChooseCarbrandActivity.setLayoutManager(linearLayoutManager);
        mCarBrandListAdapter = new CarBrandListAdapter(this);
        recyclerViewChooseCarbrandActivity.setAdapter(mCarBrandListAdapter);


        // The sticky header decoration asks mCarBrandListAdapter for each row's header, so it must
        // be the same adapter that is set on this list.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(mCarBrandListAdapter);
        recyclerViewChooseCarbrandActivity.addItemDecoration(headersDecoration);

        resultdataRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCarBrandResultListAdapter = new CarBrandResultListAdapter(this);
        resultdataRecyclerView.setAdapter(mCarBrandResultListAdapter);

        // Listeners are attached after both adapters exist, because initListener registers click
        // callbacks on them.
        initListener();

        initOverlay();
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the first load while brandName is still empty, which fills the indexed list.
        requestCarBrand();
    }

    private void initOverlay() {
        // Inflated with no parent because it is added to the window manager as its own window, not
        // to the activity's view tree.
        overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        // The overlay window wraps its text and is neither touchable nor focusable, so touches and
        // key input keep going to the activity beneath it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // If no window manager is returned, the overlay is never attached; the letter index still
        // updates its text, but nothing appears on screen.
        if (windowManager != null) {
            windowManager.addView(overlay, lp);
        }
    }

    /**
     * Maps each initial to the first bean carrying it, counting beans from 0 as the adapter
     * positions do. For initials [A, A, B] this gives A=0 and B=2. Keys are only added, never
     * cleared.
     */
    private void initLetterData(List<AssembleBrandListBean> data) {
        // A always maps to position 0, even when no brand starts with A, so touching A scrolls to
        // the top.
        letters.put("A", 0);

        int index = 0;
        for (AssembleBrandListBean bean : data){
            String letter = bean.getInitial();
            // Only the first occurrence is kept, so with brands ordered by initial each letter
            // points at the top of its run.
            if (!letters.containsKey(letter)) {
                letters.put(letter, index);
            }
            index++;
        }
    }

    private void initListener(){
        mCarBrandListAdapter.setOnChildItemClickListener(new CarBrandListAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(AssembleBrandListBean entity, int position) {
                String brandId = entity.getBrandId();
                // A tap opens the series screen only when the bean has a brand id. The id travels
                // as the brandId extra, which ChooseCarSeriesActivity reads back.
                if(!TextUtils.isEmpty(brandId)) {
                    Intent intent = new Intent(ChooseCarBrandActivity.this, ChooseCarSeriesActivity.class);
                    intent.putExtra("brandId",brandId);


                    // Started for result so the chosen model can come back through
                    // onActivityResult.
                    startActivityForResult(intent, REQUEST_CODE_CHOOSE_CARSERIES);
                }
            }
        });

        mCarBrandResultListAdapter.setOnItemClickListener(new CarBrandResultListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AssembleBrandListBean data, int pos) {
                String brandId = data.getBrandId();
                // The "没有找到相关品牌" row has no brand id and opens nothing, as in the indexed list.
                if (TextUtils.isEmpty(brandId)) {
                    return;
                }
                Intent intent=new Intent(ChooseCarBrandActivity.this, ChooseCarSeriesActivity.class);
                intent.putExtra("brandId",brandId);

                startActivityForResult(intent,REQUEST_CODE_CHOOSE_CARSERIES);
            }
        });


        edtChooseCarbrandActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing only toggles views; no request is sent until the keyboard's search
                // action. Clearing the text back to empty restores the indexed list and hides the
                // search results.
                if (s.length() > 0) {
                    tvTipsChooseCarbrandActivity.setVisibility(View.GONE);
                    edtChooseCarbrandActivity.setVisibility(View.VISIBLE);
                    imgDeleteChooseCarbrandActivity.setVisibility(View.VISIBLE);
                } else {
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
                // IME_ACTION_SEARCH covers the keyboard's search key and IME_NULL covers the Enter
                // key, so both submit the search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH||actionId== EditorInfo.IME_NULL) {
                    String trim = edtChooseCarbrandActivity.getText().toString().trim();
                    // Blank or whitespace-only text shows a prompt and returns false, which leaves
                    // the event unconsumed and brandName unchanged.
                    if (TextUtils.isEmpty(trim)) {
                        ToastManager.getInstance(ChooseCarBrandActivity.this).showToast("请输入搜索关键字");
                        return false;
                    }

                    // The text must be stored before the call, because requestCarBrand reads
                    // brandName both when building the parameters and when routing the reply.
                    brandName = trim;
                    requestCarBrand();
                    return true;
                }
                return false;
            }
        });

        tvTipsChooseCarbrandActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the tip label for the edit field, gives the field focus and toggles the
                // soft keyboard so the user can type straight away.
                tvTipsChooseCarbrandActivity.setVisibility(View.GONE);
                edtChooseCarbrandActivity.setVisibility(View.VISIBLE);
                edtChooseCarbrandActivity.requestFocus();//获取焦点和点击输入法按钮获取焦点是同一个事件

                edtChooseCarbrandActivity.setFocusable(true);
                edtChooseCarbrandActivity.setFocusableInTouchMode(true);
                ApkUtils.toggleSoftKeyboard(ChooseCarBrandActivity.this);
            }
        });

        letterListViewChooseCarbrandActivity.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Letters that are not in the map are ignored, so the overlay only appears for
                // letters that can scroll the list.
                if(letters.containsKey(s)) {
                    recyclerViewChooseCarbrandActivity.scrollToPosition(letters.get(s));
                    overlay.setText(s);
                    overlay.setVisibility(View.VISIBLE);

                    // Removing the pending hide before posting a new one restarts the one-second
                    // timer. Quick moves across letters therefore keep the overlay up until one
                    // second after the last change.
                    handler.removeCallbacks(overlayThread);
                    handler.postDelayed(overlayThread, 1000);
                }
            }
        });

        imgDeleteChooseCarbrandActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also runs the TextWatcher, which sets the same visibilities;
                // brandName keeps its last value.
                tvTipsChooseCarbrandActivity.setVisibility(View.VISIBLE);
                edtChooseCarbrandActivity.setVisibility(View.GONE);
                edtChooseCarbrandActivity.setText("");
                imgDeleteChooseCarbrandActivity.setVisibility(View.GONE);

                hasdataLayout.setVisibility(View.VISIBLE);
                resultdataLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides the overlay; the letter index listener posts it with a one-second delay.
     */
    private Runnable overlayThread = new Runnable() {
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onDestroy() {
        // The overlay window has to be detached before the activity goes away. Any exception in
        // this teardown is printed and swallowed so that super.onDestroy() still runs.
        try {
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.removeViewImmediate(overlay);
            }
            overlay.destroyDrawingCache();
            handler.removeCallbacksAndMessages(overlayThread);
            handler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the series screen is relayed: the model intent is handed
        // up unchanged and this screen closes. Back or cancel leaves the brand list open.
        if (requestCode == REQUEST_CODE_CHOOSE_CARSERIES && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK,data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requestCarBrand() {
            // brandName is sent only when it is non-empty, which lets the same endpoint serve both
            // the full list and a search.
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(brandName)) {//品牌名称
                params.put("brandName", brandName);
            }

        // The base address comes from the carloan.api system property and falls back to the
        // built-in default when the property is unset.
        OkHttpUtils.post()
                .url(System.getProperty("carloan.api", "https://api.lender.example/client") + "/user/carEvaluateBrand")
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .params(params)
                .tag("https://api.lender.example/client/user/carEvaluateBrand")
                .build()
                .execute(new MRequestCallback<CarBrandEntity>(){

                    @Override
                    public void onResponse(CarBrandEntity response, int id) {
                        // A failed response shows the server message, and a network failure shows
                        // a generic toast; neither changes the lists.
                        if (response.isSuccess()) {
                            // An empty or missing brand list, whether for the full list or a
                            // search, shows the result list with a single no-brand row.
                            if ((response.getResult() != null) && (response.getResult().getBrandList() != null) && (response.getResult().getBrandList().size() > 0)) {
                                // With no search text, the reply fills the indexed list and the
                                // letter map is built from the same flattened list, so letter
                                // positions match adapter positions.
                                if (TextUtils.isEmpty(brandName)) {
                                    hasdataLayout.setVisibility(View.VISIBLE);
                                    resultdataLayout.setVisibility(View.GONE);

                                    if (response.getResult().getBrandList() != null) {
                                        List<AssembleBrandListBean> brandBeanList = getBrandBeanList(response.getResult().getBrandList());

                                        mCarBrandListAdapter.addAll(brandBeanList);

                                        initLetterData(brandBeanList);
                                    }
                                } else {
                                    hasdataLayout.setVisibility(View.GONE);
                                    resultdataLayout.setVisibility(View.VISIBLE);

                                    // Search replies go to the result list as one flattened list
                                    // of brands.
                                    mCarBrandResultListAdapter.setListDatas(getBrandBeanList(response.getResult().getBrandList()));
                                }
                            } else {
                                hasdataLayout.setVisibility(View.GONE);
                                resultdataLayout.setVisibility(View.VISIBLE);

                                mCarBrandResultListAdapter.setListDatas(getNoBrandData());
                            }

                        }else {
                            // 失败
                            ToastManager.getInstance(ChooseCarBrandActivity.this).showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastManager.getInstance(ChooseCarBrandActivity.this).showToast("网络异常");
                    }
                });
    }

    /**
     * Flattens the grouped reply in order. For example, groups [A with 2 brands, B with 1 brand]
     * give three beans, with the B brand at index 2.
     */
    private List<AssembleBrandListBean> getBrandBeanList(List<BrandListBean> data){
        List<AssembleBrandListBean> beans = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            beans.addAll(data.get(i).getAssembleBrandList());
        }
        return beans;
    }

    /**
     * Returns a one-element list whose only bean is built from the no-result message text, shown
     * as a single row in the result list.
     */
    private List<AssembleBrandListBean> getNoBrandData(){
        List<AssembleBrandListBean> beans = new ArrayList<>();
        beans.add(new AssembleBrandListBean("没有找到相关品牌"));
        return beans;
    }

}
