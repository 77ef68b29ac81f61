/*
 * Shows a city picker that returns the chosen city to the screen that opened it. After initViews
 * binds the views, initData loads the full list from the server. The list's groups are flattened
 * into a sticky-header list and indexed by initial, so the letter bar can jump to a position and
 * flash that letter in a floating overlay. Typing a keyword and pressing search or Enter stores it
 * in hotKey and reruns the same request, whose result then fills a second list; emptying the box
 * switches back to the full list. Tapping a city in either list puts it in the result intent under
 * "city" and finishes.
 */
package com.calvevia.lib_car_calculator.main.home;

import android.content.Context;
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
import com.calvevia.lib_car_calculator.adapter.CityListAdapter;
import com.calvevia.lib_car_calculator.adapter.CityResultListAdapter;
import com.calvevia.lib_car_calculator.bean.CityListEntity;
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

public class ChooseCityActivity extends VYBaseActivity {


    EditText edtInputcityChoosecityActivity;
    ImageView imgDeleteChoosecityActivity;
    TextView tvInputcityChoosecityActivity;
    RecyclerView recyclerViewChoosecityActivity;
    MyLetterListView letterListViewChoosecityActivity;
    StickyHeaderLayout mStickyLayout;
    RelativeLayout hasdataLayout;
    RecyclerView resultdataRecyclerView;
    LinearLayout resultdataLayout;
    private TextView overlay;
    private LinearLayoutManager linearLayoutManager;
    private CityListAdapter cityListAdapter;
    private CityResultListAdapter cityResultListAdapter;

    /**
     * Holds each initial and its position in the full list. initLetterData fills it from the
     * loaded data, and the letter bar listener reads it to choose where to scroll.
     */
    private HashMap<String, Integer> letters = new HashMap<String, Integer>();
    /**
     * Created with the activity, so overlayThread runs on the same thread that owns the overlay
     * view; onDestroy sets it to null.
     */
    private Handler handler = new Handler();
    /**
     * Holds the search keyword, sent as cityName. While it is empty, a response fills the sticky
     * full list; otherwise the response goes to the search result list.
     */
    private String hotKey = "";

    /**
     * Sets the title, the title bar and the layout on the shared attribute object that the base
     * activity reads.
     */
    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.title = "选择城市";
        ba.showTitleBar = true;
        ba.layoutId = R.layout.activity_choose_city_kezi;
    }

    @Override
    protected void initViews() {
        super.initViews();
        edtInputcityChoosecityActivity = (EditText) findViewById(R.id.edt_inputcity_choosecity_activity);
        imgDeleteChoosecityActivity = (ImageView) findViewById(R.id.img_delete_choosecity_activity);
        tvInputcityChoosecityActivity = (TextView) findViewById(R.id.tv_inputcity_choosecity_activity);
        recyclerViewChoosecityActivity = (RecyclerView) findViewById(R.id.recyclerView_choosecity_activity);
        letterListViewChoosecityActivity = (MyLetterListView) findViewById(R.id.letterListView_choosecity_activity);
        mStickyLayout = (StickyHeaderLayout) findViewById(R.id.sticky_layout);
        hasdataLayout = (RelativeLayout) findViewById(R.id.hasdata_layout);
        resultdataRecyclerView = (RecyclerView) findViewById(R.id.resultdata_recyclerView);
        resultdataLayout = (LinearLayout) findViewById(R.id.resultdata_layout);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewChoosecityActivity.setLayoutManager(linearLayoutManager);
        cityListAdapter = new CityListAdapter(this);
        recyclerViewChoosecityActivity.setAdapter(cityListAdapter);
        // Reads the header for each row from cityListAdapter and keeps the current group's header
        // pinned at the top while the list scrolls.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(cityListAdapter);
        recyclerViewChoosecityActivity.addItemDecoration(headersDecor);

        // The search results get their own layout manager and adapter, so showing results never
        // disturbs the full list or its letter positions.
        resultdataRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cityResultListAdapter = new CityResultListAdapter(this);
        resultdataRecyclerView.setAdapter(cityResultListAdapter);

        // initListener must run after both adapters exist, because it registers item click
        // listeners on them.
        initOverlay();
        initListener();
    }


    /**
     * Adds a floating letter label straight to the window rather than to the layout, so it can sit
     * over the list; onDestroy removes it again.
     */
    private void initOverlay() {
        overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        // FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE let touches and key input pass through to the
        // activity underneath, and TRANSLUCENT allows a see-through background.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.addView(overlay, lp);
        }
    }

    /**
     * Maps each initial to a list position for the letter bar. "A" is pinned to 0, and any other
     * initial maps to the value of i at its first item. i starts at 0 (the adapter positions) and
     * rises once per item, so for initials A, A, B the map becomes A→0 and B→2. The map is never
     * cleared, so later calls only add initials not yet present.
     */
    private void initLetterData(List<CityListEntity.ResultBean.CityListBean.AssembleCityListBean> dataList) {
        letters.put("A", 0);
        int i = 0;
        for (CityListEntity.ResultBean.CityListBean.AssembleCityListBean item : dataList) {
            String letter = item.getCityInitial();
            if (!letters.containsKey(letter)) {
                letters.put(letter, i);
            }
            i++;
        }
    }

    private void initListener() {
        letterListViewChoosecityActivity
                .setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(final String s) {

                        // An initial with no entry in letters, for example one touched before any
                        // data has loaded, is ignored: the list does not scroll and no label
                        // appears.
                        if (letters.containsKey(s)) {
                            int pos = letters.get(s);
                            recyclerViewChoosecityActivity.scrollToPosition(pos);
                            overlay.setText(s);
                            overlay.setVisibility(View.VISIBLE);
                            // Removing the pending hide before posting a new one restarts the
                            // one-second timer. For example, touching B at 0 s and then C at 0.5 s
                            // hides the label at 1.5 s, not at 1 s.
                            handler.removeCallbacks(overlayThread);
                            handler.postDelayed(overlayThread, 1000);
                        }
                    }
                });
        edtInputcityChoosecityActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Any text shows the edit box and the delete icon. Going back to zero characters
                // restores the hint label and the full list and hides the search results.
                if (charSequence.length() > 0) {
                    tvInputcityChoosecityActivity.setVisibility(View.GONE);
                    edtInputcityChoosecityActivity.setVisibility(View.VISIBLE);
                    imgDeleteChoosecityActivity.setVisibility(View.VISIBLE);


                } else {

                    tvInputcityChoosecityActivity.setVisibility(View.VISIBLE);
                    edtInputcityChoosecityActivity.setVisibility(View.GONE);
                    imgDeleteChoosecityActivity.setVisibility(View.GONE);
                    hasdataLayout.setVisibility(View.VISIBLE);
                    resultdataLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edtInputcityChoosecityActivity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // IME_NULL covers a plain Enter key, so both the keyboard's search action and
                // Enter start a search. A blank keyword returns false after the toast, which
                // leaves the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    String hotkey = edtInputcityChoosecityActivity.getText().toString().trim();
                    if (TextUtils.isEmpty(hotkey)) {
                        ToastManager.getInstance(ChooseCityActivity.this).showToast("请输入搜索关键字");
                        return false;
                    }
                    // The keyword is stored before the request because onResponse reads hotKey
                    // when the reply arrives to decide which list to fill.
                    ChooseCityActivity.this.hotKey = hotkey;
                    requestCityList();
                    return true;
                }

                return false;
            }
        });
        tvInputcityChoosecityActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Swaps the hint label for the edit box and gives it focus before the soft
                // keyboard is shown, so the typed text goes into the box.
                tvInputcityChoosecityActivity.setVisibility(View.GONE);
                edtInputcityChoosecityActivity.setVisibility(View.VISIBLE);
                edtInputcityChoosecityActivity.requestFocus();
                edtInputcityChoosecityActivity.setFocusable(true);
                edtInputcityChoosecityActivity.setFocusableInTouchMode(true);
                //弹出软键盘
                ApkUtils.toggleSoftKeyboard(ChooseCityActivity.this);
            }
        });
        cityListAdapter.setOnChildItemClickListener(new CityListAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(CityListEntity.ResultBean.CityListBean.AssembleCityListBean item, int position) {
                Intent intent = new Intent();
                // putExtra here needs the item to be Serializable or Parcelable. The caller
                // receives it under the key "city" together with RESULT_OK.
                intent.putExtra("city", item);
                ChooseCityActivity.this.setResult(RESULT_OK, intent);
                ChooseCityActivity.this.finish();
            }
        });
        cityResultListAdapter.setOnItemClickListener(new CityResultListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CityListEntity.ResultBean.CityListBean.AssembleCityListBean item, int position) {
                // The "没有找到相关城市" row has no initial: it is not a city to choose.
                if (TextUtils.isEmpty(item.getCityInitial())) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("city", item);
                ChooseCityActivity.this.setResult(RESULT_OK, intent);
                ChooseCityActivity.this.finish();
            }
        });
        imgDeleteChoosecityActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvInputcityChoosecityActivity.setVisibility(View.VISIBLE);
                edtInputcityChoosecityActivity.setVisibility(View.GONE);
                edtInputcityChoosecityActivity.setText("");
                imgDeleteChoosecityActivity.setVisibility(View.GONE);
                hasdataLayout.setVisibility(View.VISIBLE);
                resultdataLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides the overlay label; initListener posts it one second after the latest letter touch.
     */
    private Runnable overlayThread = new Runnable() {
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onDestroy() {
        // The try block makes sure super.onDestroy still runs even if removing the overlay or
        // clearing the handler throws.
        try {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // Make sure that the view is removed
            if (windowManager != null) {
                // removeViewImmediate detaches the overlay at once, before the activity goes away,
                // instead of waiting for a later pass.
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
    protected void initData() {
        super.initData();
        // The first request runs while hotKey is still empty, so it fills the full sticky list and
        // the letter index.
        requestCityList();
    }

    private void requestCityList() {

        Map<String, String> map = new HashMap<>();
        // cityName is added only when there is a keyword, so an empty keyword sends no filter and
        // asks for every city.
        if (!TextUtils.isEmpty(hotKey))
            map.put("cityName", hotKey);
        // The base URL comes from the carloan.api system property and falls back to a fixed
        // default; the endpoint path is appended to it.
        OkHttpUtils.post()
                .url(System.getProperty("carloan.api", "https://api.carcalc.example/client") + "/user/carEvaluateCity")
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .params(map)
                .tag("https://api.carcalc.example/client/user/carEvaluateCity")
                .build()
                .execute(new MRequestCallback<CityListEntity>() {
                    @Override
                    public void onResponse(CityListEntity response, int id) {
                        // The result is handled in three ways: an unsuccessful response shows the
                        // server's message, a successful response with no cities shows the
                        // placeholder row in the result list, and any other response fills one of
                        // the two lists depending on hotKey.
                        if (response.isSuccess()) {
                            if (response.getResult() != null && response.getResult().getCityList() != null && response.getResult().getCityList().size() > 0) {
                                if (TextUtils.isEmpty(hotKey)) {
                                    hasdataLayout.setVisibility(View.VISIBLE);
                                    resultdataLayout.setVisibility(View.GONE);
                                    if (response.getResult().getCityList() != null) {
                                        List<CityListEntity.ResultBean.CityListBean.AssembleCityListBean> dataList = getCityBeanList(response.getResult().getCityList());
                                        // addAll appends the flattened cities to the adapter.
                                        // initLetterData then indexes the same list in the same
                                        // order, so each initial maps to the position of its first
                                        // city.
                                        cityListAdapter.addAll(dataList);
                                        initLetterData(dataList);
                                    }

                                } else {
                                    hasdataLayout.setVisibility(View.GONE);
                                    resultdataLayout.setVisibility(View.VISIBLE);
                                    cityResultListAdapter.setListDatas(getCityBeanList(response.getResult().getCityList()));

                                }
                            } else {
                                // An empty or missing list switches to the result layout and shows
                                // only the placeholder row.
                                hasdataLayout.setVisibility(View.GONE);
                                resultdataLayout.setVisibility(View.VISIBLE);
                                cityResultListAdapter.setListDatas(getNoCityData());
                            }
                        } else {
                            ToastManager.getInstance(ChooseCityActivity.this).showToast(response.getMessage());
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any request failure shows one generic network error toast and changes
                        // neither list.
                        ToastManager.getInstance(ChooseCityActivity.this).showToast("网络异常");
                    }
                });
    }

    /**
     * Joins the cities of every group in order into one flat list. For example, groups [[A1, A2],
     * [B1]] give [A1, A2, B1], which is the order the letter positions are counted in.
     */
    private List<CityListEntity.ResultBean.CityListBean.AssembleCityListBean> getCityBeanList(List<CityListEntity.ResultBean.CityListBean> sourcelistdata) {

        List<CityListEntity.ResultBean.CityListBean.AssembleCityListBean> dataList = new ArrayList<>();
        for (int i = 0; i < sourcelistdata.size(); i++) {
            dataList.addAll(sourcelistdata.get(i).getAssembleCityList());
        }
        return dataList;
    }

    /**
     * Builds a one-item list with the placeholder entry. It is shown in the result list, where the
     * click listener ignores it because it has no initial.
     */
    private List<CityListEntity.ResultBean.CityListBean.AssembleCityListBean> getNoCityData() {

        List<CityListEntity.ResultBean.CityListBean.AssembleCityListBean> dataList = new ArrayList<>();
        dataList.add(new CityListEntity.ResultBean.CityListBean.AssembleCityListBean("没有找到相关城市"));
        return dataList;
    }

}
