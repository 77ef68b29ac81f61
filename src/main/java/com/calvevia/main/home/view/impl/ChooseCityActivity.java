/*
 * City picker that shows either the full city list with letter headers and a side letter bar or
 * the results of a keyword search, and returns the chosen city to its caller. initViews sets up
 * both lists, adds a floating letter overlay to the window and registers all listeners; initData
 * then loads with an empty keyword. handleCityList routes each response by keyword: an empty
 * keyword fills the full list and the letter index, any other keyword fills the result list, and
 * an empty or null response shows one placeholder row. The letter bar relies on letterPositions
 * being built from the same flattened list the adapter got. A handler hides the overlay one second
 * after the last letter touch.
 */
package com.calvevia.main.home.view.impl;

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

import butterknife.BindView;

import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.lib_car_calculator.widget.StickyHeaderLayout;
import com.calvevia.main.home.adapter.CityListAdapter;
import com.calvevia.main.home.adapter.CityResultListAdapter;
import com.calvevia.lib_car_calculator.bean.CityListEntity;
import com.calvevia.widget.MyLetterListView;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.okhttp.utils.ApkUtils;
import com.bravivia.vyindai.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 选择城市
 */
public class ChooseCityActivity extends GYBaseActivity {
    @BindView(R.id.edt_inputcity_choosecity_activity)
    EditText edtInputcityChoosecityActivity;
    @BindView(R.id.img_delete_choosecity_activity)
    ImageView imgDeleteChoosecityActivity;
    @BindView(R.id.tv_inputcity_choosecity_activity)
    TextView tvInputcityChoosecityActivity;
    @BindView(R.id.recyclerView_choosecity_activity)
    RecyclerView recyclerViewChoosecityActivity;
    @BindView(R.id.letterListView_choosecity_activity)
    MyLetterListView letterListViewChoosecityActivity;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout mStickyLayout;
    @BindView(R.id.hasdata_layout)
    RelativeLayout hasdataLayout;
    @BindView(R.id.resultdata_recyclerView)
    RecyclerView resultdataRecyclerView;
    @BindView(R.id.resultdata_layout)
    LinearLayout resultdataLayout;


    private LinearLayoutManager layoutManager;

    private CityListAdapter cityListAdapter;
    private CityResultListAdapter cityResultListAdapter;
    /**
     * Maps a city initial to the row index in the full list; buildLetterIndex fills it and the
     * letter bar listener reads it.
     */
    private HashMap<String, Integer> letterPositions = new HashMap<>();
    /**
     * Created while the activity's fields are initialized on the main thread, so the hide task
     * posted to it runs on the UI thread.
     */
    private Handler handler = new Handler();
    private TextView overlayText;
    /**
     * An empty string asks for the full list. The search action sets it, and handleCityList checks
     * it to pick which panel a response fills.
     */
    private String keyword = "";

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute baseAttribute) {
        super.onInitAttribute(baseAttribute);
        baseAttribute.title = "选择城市";
        baseAttribute.showBack = true;
        baseAttribute.layoutId = R.layout.activity_choose_city;
    }

    @Override
    protected void initViews() {
        super.initViews();
        layoutManager = new LinearLayoutManager(this);
        recyclerViewChoosecityActivity.setLayoutManager(layoutManager);
        cityListAdapter = new CityListAdapter(this);
        recyclerViewChoosecityActivity.setAdapter(cityListAdapter);
        // The decoration draws the letter headers from cityListAdapter, which it takes as its
        // headers adapter.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(cityListAdapter);
        recyclerViewChoosecityActivity.addItemDecoration(headersDecoration);

        resultdataRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        cityResultListAdapter = new CityResultListAdapter(context);
        resultdataRecyclerView.setAdapter(cityResultListAdapter);

        // The overlay must exist before setupListeners, because the letter bar listener writes
        // into it.
        initOverlay();
        setupListeners();
    }

    @Override
    protected void initData() {
        super.initData();
        // The first request uses the initial empty keyword, so its response fills the full list
        // and builds the letter index.
        loadCities();
    }

    private void initOverlay() {
        // Inflated with no parent because it is added straight to the window rather than into the
        // activity layout; the cast needs the root of R.layout.overlay to be a TextView.
        overlayText = (TextView) LayoutInflater.from(this).inflate(R.layout.overlay, null);
        overlayText.setVisibility(View.INVISIBLE);
        // A window sized to its content; FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE let touches and
        // key input reach the activity beneath, and TRANSLUCENT keeps its transparent pixels
        // transparent.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (null != windowManager) {
            windowManager.addView(overlayText, lp);
        }
    }

    private void buildLetterIndex(List<CityListEntity.ResultBean.CityListBean.AssembleCityListBean> list) {
        // "A" is always mapped to row 0, so touching A scrolls to the top even when no city starts
        // with A.
        letterPositions.put("A", 0);
        // City i maps to position i, its adapter row. Example: initials [A, B, B, C] give A→0,
        // B→1, C→3. The map is never cleared, so entries from an earlier call are kept.
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            final CityListEntity.ResultBean.CityListBean.AssembleCityListBean city = list.get(i);
            String letter = city.getCityInitial();
            // Only the first city with a given initial is recorded, so each letter points to the
            // start of its run.
            if (!letterPositions.containsKey(letter)) {
                letterPositions.put(letter, position);
            }
            position++;
        }
    }

    private void setupListeners() {
        letterListViewChoosecityActivity.setOnTouchingLetterChangedListener(new MyLetterListView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A letter with no entry in the map is ignored: there is no scroll and no overlay.
                if (letterPositions.containsKey(s)) {
                    // scrollToPosition only brings the row into view, so the row need not end up
                    // at the top.
                    recyclerViewChoosecityActivity.scrollToPosition(letterPositions.get(s));
                    overlayText.setText(s);
                    overlayText.setVisibility(View.VISIBLE);
                    // Removing before posting restarts the one-second timer. While letters keep
                    // changing the overlay stays up, and it hides 1000 ms after the last change.
                    handler.removeCallbacks(hideOverlayTask);
                    handler.postDelayed(hideOverlayTask, 1000);
                }
            }
        });

        edtInputcityChoosecityActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text in the box shows the edit box and the delete icon. Emptying it restores the
                // placeholder and the full-list panel without a new request.
                if (s.length() > 0) {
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
            public void afterTextChanged(Editable s) {

            }
        });

        edtInputcityChoosecityActivity.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED has value 0, the same as IME_NULL, which is sent for an
                // Enter key press, so Enter also starts a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    String val = edtInputcityChoosecityActivity.getText().toString().trim();
                    if (TextUtils.isEmpty(val)) {
                        showShortToast("请输入搜索关键字");
                        // Returning false leaves the empty-input action unconsumed, and no request
                        // is made.
                        return false;
                    }
                    // The keyword is set before loadCities, so the request uses it and
                    // handleCityList sends the response to the result panel.
                    keyword = val;
                    loadCities();
                    return true;
                }
                return false;
            }
        });

        tvInputcityChoosecityActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvInputcityChoosecityActivity.setVisibility(View.GONE);
                edtInputcityChoosecityActivity.setVisibility(View.VISIBLE);
                edtInputcityChoosecityActivity.requestFocus();
                edtInputcityChoosecityActivity.setFocusable(true);
                edtInputcityChoosecityActivity.setFocusableInTouchMode(true);
                // The placeholder is swapped for the focused edit box, and the soft keyboard is
                // toggled so the user can type straight away.
                ApkUtils.toggleSoftKeyboard(ChooseCityActivity.this);
            }
        });

        cityListAdapter.setItemClickListener(new CityListAdapter.OnChildItemClickListener() {
            @Override
            public void onChildItemClick(CityListEntity.ResultBean.CityListBean.AssembleCityListBean assembleCityListBean, int position) {
                Intent intent = new Intent();
                // The city goes back under the "city" extra; putExtra accepts it as a Parcelable
                // or Serializable value.
                intent.putExtra("city", assembleCityListBean);
                setResult(RESULT_OK, intent);
                doWithBack();
            }
        });

        cityResultListAdapter.setOnItemClickListener(new CityResultListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CityListEntity.ResultBean.CityListBean.AssembleCityListBean assembleCityListBean, int position) {
                // This name matches the placeholder row that emptyCityList builds, so tapping "no
                // result" does nothing.
                if ("没有找到相关城市".equals(assembleCityListBean.getCityName())) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("city", assembleCityListBean);
                setResult(RESULT_OK, intent);
                doWithBack();
            }
        });

        imgDeleteChoosecityActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvInputcityChoosecityActivity.setVisibility(View.VISIBLE);
                edtInputcityChoosecityActivity.setVisibility(View.GONE);
                // setText("") also fires onTextChanged with empty text, which applies the same
                // visibility changes a second time.
                edtInputcityChoosecityActivity.setText("");
                imgDeleteChoosecityActivity.setVisibility(View.GONE);
                hasdataLayout.setVisibility(View.VISIBLE);
                resultdataLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The cleanup is wrapped so that a failure, such as removeViewImmediate throwing for an
        // overlay that was never attached, cannot skip super.onDestroy.
        try {
            WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            if (null != mWindowManager) {
                mWindowManager.removeViewImmediate(overlayText);
            }
            overlayText.destroyDrawingCache();
            // Pending hide tasks are removed before the handler is dropped, so none of them runs
            // after the overlay is gone.
            handler.removeCallbacks(hideOverlayTask);
            handler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Field initializers run at construction, before any listener can fire, so this is set by the
     * time the letter bar posts it.
     */
    private Runnable hideOverlayTask = new Runnable() {
        @Override
        public void run() {
            overlayText.setVisibility(View.GONE);
        }
    };

    private void loadCities() {
        // Both callbacks clear the loading state: onError does it directly, and handleCityList
        // does it first thing.
        setLoadingShow(true);
        addToNetworkQueue(ApiService.getInstance().getCityList(keyword, new MRequestCallback<CityListEntity>() {
            @Override
            public void onResponse(CityListEntity result, int id) {
                handleCityList(result, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only hides the loading state; no message is shown and the lists
                // keep their content.
                setLoadingShow(false);
            }
        }));
    }

    private void handleCityList(CityListEntity entity, int id) {
        setLoadingShow(false);
        if (entity.isSuccess()) {
            // A success with a null or empty city list falls to the else branch below, which shows
            // the placeholder row even when the keyword is empty.
            if (entity.getResult() != null && entity.getResult().getCityList() != null && entity.getResult().getCityList().size() > 0) {
                if (TextUtils.isEmpty(keyword)) {
                    hasdataLayout.setVisibility(View.VISIBLE);
                    resultdataLayout.setVisibility(View.GONE);
                    if (entity.getResult().getCityList() != null) {
                        List<CityListEntity.ResultBean.CityListBean.AssembleCityListBean> cityListBeans = flattenCities(entity.getResult().getCityList());
                        // The adapter and buildLetterIndex get the same flattened list, so an
                        // index stored for a letter is that city's position in what the adapter
                        // received.
                        cityListAdapter.addCities(cityListBeans);
                        buildLetterIndex(cityListBeans);
                    }
                } else {
                    hasdataLayout.setVisibility(View.GONE);
                    resultdataLayout.setVisibility(View.VISIBLE);
                    // Search results replace the result list through setCities, while the full
                    // list is filled through addCities.
                    cityResultListAdapter.setCities(flattenCities(entity.getResult().getCityList()));
                }

            } else {
                // An empty result switches to the result panel and shows one placeholder row in
                // place of cities.
                hasdataLayout.setVisibility(View.GONE);
                resultdataLayout.setVisibility(View.VISIBLE);
                cityResultListAdapter.setCities(emptyCityList());
            }
        } else {
            // A response flagged as not successful shows the server's message and changes no
            // panel.
            showShortToast(entity.getMessage());
        }
    }

    /**
     * Concatenates each group's cities in order. Example: groups [[A1, A2], [B1]] give [A1, A2,
     * B1], and buildLetterIndex then maps A to 0 and B to 2.
     */
    private List<CityListEntity.ResultBean.CityListBean.AssembleCityListBean> flattenCities(List<CityListEntity.ResultBean.CityListBean> cityListBeans) {
        List<CityListEntity.ResultBean.CityListBean.AssembleCityListBean> list = new ArrayList<>();
        for (int i = 0; i < cityListBeans.size(); i++) {
            list.addAll(cityListBeans.get(i).getAssembleCityList());
        }
        return list;
    }

    /**
     * Builds a one-row list whose only city carries the "not found" name that the result click
     * listener checks for and ignores.
     */
    private List<CityListEntity.ResultBean.CityListBean.AssembleCityListBean> emptyCityList() {
        List<CityListEntity.ResultBean.CityListBean.AssembleCityListBean> list = new ArrayList<>();
        list.add(new CityListEntity.ResultBean.CityListBean.AssembleCityListBean("没有找到相关城市"));
        return list;
    }

}
