/*
 * Drives a loan product selection screen. A seek bar and a text field pick an amount between
 * server-supplied bounds, a grid of period options filters the product list, and the user picks
 * one product before moving on. initViews wires the adapters and dialogs, and initData requests
 * the period options and the product list, then registers the selection, refresh, period, fee and
 * keyboard listeners. loadPeriodOptions sets minMoney, maxMoney and the slider range, and each
 * later amount or period change calls loadProductList with the text of sumEt and selectedPeriod.
 * The next button is disabled at the start of every list request until the product adapter reports
 * a selection.
 */
package com.calvevia.main.home.view.impl;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.dialog.OneCostDescriptionDialog;
import com.calvevia.dialog.TwoButtonDialog;
import com.calvevia.main.home.adapter.ProductSelectionCPAdapter;
import com.calvevia.main.home.adapter.ProductSelectionQXAdapter;
import com.calvevia.main.home.custom.ExamineProgressView;
import com.calvevia.main.home.entity.ProductSelectionCPEntity;
import com.calvevia.main.home.entity.ProductSelectionDescriptionEntity;
import com.calvevia.main.home.entity.ProductSelectionQX;
import com.calvevia.main.home.entity.ProductSelectionQXEntity;
import com.calvevia.utils.SoftKeyBoardListener;
import com.calvevia.utils.UmengAnalyticsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class ProductSelectionActivity extends GYBaseActivity implements SeekBar.OnSeekBarChangeListener {


    @BindView(R.id.examineView)
    ExamineProgressView examineProgressView;
    @BindView(R.id.seek_bar_hd)
    SeekBar seekBarHd;//滑动条
    @BindView(R.id.sum_et)
    EditText sumEt;//滑动条选择的金额
    @BindView(R.id.product_left_sum)
    TextView productLeftSum;
    @BindView(R.id.product_right_sum)
    TextView productRightSum;


    @BindView(R.id.product_btn)
    Button productBtn;

    @BindView(R.id.product_selection_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.product_selection_fail_tv)
    TextView productSelectionFailTv;
    @BindView(R.id.product_selection_ll)
    LinearLayout productSelectionLL;
    @BindView(R.id.product_selection_two_ll)
    LinearLayout productSelectionTwoLL;
    @BindView(R.id.produc_good_btn)
    Button producGoodBtn;
    @BindView(R.id.product_selection_two_tv)
    TextView productSelectionTwoTv;
    @BindView(R.id.recyclerView_cp)
    RecyclerView recyclerViewCp;
    @BindView(R.id.recyclerView_qx)
    RecyclerView recyclerViewQx;
    /**
     * initData dereferences both adapters, so it relies on initViews having created them.
     */
    private ProductSelectionCPAdapter cpAdapter;
    private ProductSelectionQXAdapter qxAdapter;

    /**
     * Each dialog is built once and reused; its show code returns early while it is already
     * showing.
     */
    private TwoButtonDialog abandonDialog;
    private OneCostDescriptionDialog costDialog;


    /**
     * These bounds use the units shown beside the slider, whose labels append 万. They stay 0 until
     * a period response supplies them. Slider progress is the offset from minMoney, not the amount
     * itself.
     */
    private int minMoney = 0;//最小金额
    private int maxMoney = 0;//最大金额

    /**
     * An empty string means no product has been chosen, and the next button checks for it. It is
     * set on selection but not cleared on deselection, so the enabled state of productBtn reflects
     * the current choice.
     */
    private String selectedProductId = "";
    /**
     * Only the first load and pull-to-refresh pass this field. It is not reassigned in this class,
     * so those requests send it as it is, while the other requests send the text of sumEt.
     */
    private String money = "";

    /**
     * Empty means all periods. The period grid sets it, and it is reset to empty on refresh and
     * when the first grid cell is chosen.
     */
    private String selectedPeriod = "";

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attr) {
        super.onInitAttribute(attr);
        // The screen has no shared title bar, so its own back image, bound to onClickLisetener,
        // handles the back action.
        attr.showTitleBar = false;
        attr.layoutId = R.layout.activity_product_selection;
    }

    @Override
    protected void initViews() {
        super.initViews();
        smartRefreshLayout.setEnableLoadMore(false);
        examineProgressView.setProgressStatus(2);
        seekBarHd.setOnSeekBarChangeListener(this);
        abandonDialog = new TwoButtonDialog(this);
        costDialog = new OneCostDescriptionDialog(this);

        recyclerViewCp.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewCp.setHasFixedSize(true);
        // Nested scrolling is off, so the product list moves with its enclosing layout instead of
        // scrolling on its own.
        recyclerViewCp.setNestedScrollingEnabled(false);

        cpAdapter = new ProductSelectionCPAdapter(context);
        recyclerViewCp.setAdapter(cpAdapter);
        // The period options are laid out in four columns, and vertical scrolling is disabled so
        // the grid itself never scrolls.
        recyclerViewQx.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        qxAdapter = new ProductSelectionQXAdapter(context);
        recyclerViewQx.setAdapter(qxAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        // The two requests are independent, so their responses can arrive in either order, and
        // both handlers end the refresh animation.
        loadPeriodOptions();
        loadProductList(money, selectedPeriod);
        cpAdapter.setOnIsSelectTypeListener(new ProductSelectionCPAdapter.OnIsSelectType() {
            @Override
            public void onSelectChanged(int position, String spProductId, boolean isSelect) {
                // Only a selection enables the next button; deselecting disables it but leaves the
                // last selectedProductId in place.
                if (isSelect) {
                    selectedProductId = spProductId;
                    productBtn.setEnabled(true);
                    UmengAnalyticsUtils.onEvent(context, "android_ChooseProductClickProduct");
                } else {
                    productBtn.setEnabled(false);
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh drops the period filter and reloads both the options and the list,
                // using the money field rather than the typed amount.
                selectedPeriod = "";
                loadPeriodOptions();
                loadProductList(money, selectedPeriod);
            }
        });

        qxAdapter.setOnDateSelectSumListener(new ProductSelectionQXAdapter.OnDateSelectSum() {
            @Override
            public void onDateSelected(int pos, String day) {
                // Position 0 is the 全部 entry that the period handler puts at the head of the list,
                // so it maps to an empty period. Any other position sends the option's text as the
                // period.
                selectedPeriod = day;

                //0代表全部
                if (pos == 0) {
                    selectedPeriod = "";
                    loadProductList(sumEt.getText().toString(), selectedPeriod);
                } else {
                    loadProductList(sumEt.getText().toString(), selectedPeriod);
                }
                UmengAnalyticsUtils.onEvent(context, "android_ChooseProductChooseTimeLimit");
            }
        });

        cpAdapter.setOnMoneyImageListener(new ProductSelectionCPAdapter.OnMoneyImage() {
            @Override
            public void onMoneyImageClick(int position, String spProductId) {
                // The fee details are requested for whatever amount is currently in sumEt,
                // together with the tapped product's id.
                String sum = sumEt.getText().toString();
                RequestCall call = ApiService.getInstance().getProductSelectionDescription(sum, spProductId,
                        new MRequestCallback<ProductSelectionDescriptionEntity>() {
                            @Override
                            public void onResponse(ProductSelectionDescriptionEntity response, int id) {
                                showCostDescription(response, id);
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                            }
                        });
                addToNetworkQueue(call);
            }

            /**
             * 展示费用说明
             */
            public void showCostDescription(ProductSelectionDescriptionEntity response, int id) {
                // Nothing is shown when the response has no result. A response that arrives while
                // the dialog is open is ignored instead of rebinding it.
                if (response.getResult() != null) {
                    if (null != costDialog && costDialog.isShowing()) {
                        return;
                    }
                    costDialog.bindData(response);
                    costDialog.setCancelable(false);
                    costDialog.setButtonListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            costDialog.dismiss();
                        }
                    });
                    costDialog.show();
                    UmengAnalyticsUtils.onEvent(context, "android_ChooseProductClickOtherCost");
                }
            }
        });

        // The amount is checked when the keyboard closes, not on each keystroke.
        SoftKeyBoardListener.setSoftKeyBoardListener(this,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void onKeyBoardShow(int height) {
                        sumEt.setCursorVisible(true);
                        UmengAnalyticsUtils.onEvent(context, "android_ChooseProductChooseMoney");
                    }

                    @Override
                    public void onKeyBoardHide(int height) {
                        sumEt.setCursorVisible(false);
                        // An empty field is first replaced with minMoney, so the parse below has
                        // digits to read.
                        if (TextUtils.isEmpty(sumEt.getText().toString())) {
                            sumEt.setText(minMoney + "");
                            showShortToast("输入金额不得低于" + minMoney + "万");
                        }
                        int money = Integer.parseInt(sumEt.getText().toString());
                        // Clamps the typed amount into minMoney..maxMoney and moves the slider to
                        // match. With bounds 3 and 20, a typed 25 becomes 20 at progress 17, and a
                        // typed 10 gives progress 7. A progress change also fires
                        // onProgressChanged, which rewrites sumEt from the progress.
                        if (maxMoney < money) {
                            seekBarHd.setProgress(maxMoney);
                            sumEt.setText(maxMoney + "");
                            showShortToast("输入金额不得高于" + maxMoney + "万");
                        } else if (money < minMoney) {
                            // This expression is always 0, the slider's left end.
                            seekBarHd.setProgress(minMoney - minMoney);
                            sumEt.setText(minMoney + "");
                            showShortToast("输入金额不得低于" + minMoney + "万");
                        } else {
                            seekBarHd.setProgress(money - minMoney);
                        }
                        // The list is reloaded on every keyboard close, even when the amount has
                        // not changed.
                        loadProductList(sumEt.getText().toString(), selectedPeriod);

                    }
                });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress in 0..(maxMoney - minMoney) maps to minMoney + progress, capped at maxMoney;
        // with bounds 3 and 20, progress 13 writes 16. It runs for user drags and programmatic
        // setProgress alike, so setting progress overwrites sumEt.
        if (minMoney + progress >= maxMoney) {
            sumEt.setText(maxMoney + "");
        } else {
            sumEt.setText(minMoney + progress + "");
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The list is requested only when a drag ends, not on each progress step.
        loadProductList(sumEt.getText().toString(), selectedPeriod);
        UmengAnalyticsUtils.onEvent(context, "android_ChooseProductChooseMoney");
    }

    /**
     * Switches between the normal layout with the next button and the no-product layout with the
     * reapply button; message is only shown in the second layout.
     */
    private void setResultViewState(boolean hasProducts, String message) {
        if (hasProducts) {
            producGoodBtn.setVisibility(View.GONE);
            productSelectionTwoLL.setVisibility(View.GONE);
            productSelectionLL.setVisibility(View.VISIBLE);
            productBtn.setVisibility(View.VISIBLE);
        } else {
            producGoodBtn.setVisibility(View.VISIBLE);
            productSelectionTwoLL.setVisibility(View.VISIBLE);
            productSelectionLL.setVisibility(View.GONE);
            productBtn.setVisibility(View.GONE);
            productSelectionTwoTv.setText(message);
        }
    }


    @OnClick({R.id.produc_good_btn, R.id.product_btn, R.id.title_left_back_selection_Img})
    public void onClickLisetener(View view) {
        // The ids are those of the three views bound in the view binder; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.title_left_back_selection_Img://返回
                showAbandonDialog();

                break;
            case R.id.produc_good_btn://重新申请
                // Reapplying replaces this screen instead of stacking on top of it.
                openActivity(ImmediateApplyActivity.class);
                finish();
                break;
            case R.id.product_btn://下一步
                // Both the amount and the product must be non-empty. The amount is passed on as
                // the raw text of sumEt under the key getMoney.
                if ("".equals(selectedProductId) || "".equals(sumEt.getText().toString())) {
                    showShortToast("请选择额度和产品");
                } else {
                    Bundle b = new Bundle();
                    b.putString("spProductId", selectedProductId);
                    b.putString("getMoney", sumEt.getText().toString());
                    openActivity(ApplyExamineActivity.class, b);
                    UmengAnalyticsUtils.onEvent(context, "android_ChooseProductClickNext");
                }
                break;
        }
    }

    /**
     * 获取产品列表
     *
     * @param money  金额
     * @param period 期限
     */
    protected void loadProductList(String money, String period) {
        // Disabled at the start of each request, so the next button stays off until a product is
        // selected again from the new list.
        productBtn.setEnabled(false);
        RequestCall call = ApiService.getInstance().getProductSelectionCp(money, period, new MRequestCallback<ProductSelectionCPEntity>() {
            @Override
            public void onResponse(ProductSelectionCPEntity response, int id) {
                handleProductList(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                smartRefreshLayout.finishRefresh();
                showShortToast(getString(R.string.common_text_check_intel));
            }

            public void handleProductList(ProductSelectionCPEntity response, int id) {
                smartRefreshLayout.finishRefresh();
                try {
                    // An unsuccessful response only shows its message and leaves the current list
                    // and visibility as they were. A successful one with no products shows the
                    // failure text in place of the list.
                    if (response.isSuccess()) {
                        if (response.getResult() != null && response
                                .getResult().gettProductInfoList() != null && response.getResult()
                                .gettProductInfoList().size() > 0) {
                            List<ProductSelectionCPEntity.ResultBean.TProductInfoList> list = response
                                    .getResult()
                                    .gettProductInfoList();
                            cpAdapter.setProducts(list);
                            productSelectionFailTv.setVisibility(View.GONE);
                            recyclerViewCp.setVisibility(View.VISIBLE);
                        } else {
                            productSelectionFailTv.setVisibility(View.VISIBLE);
                            recyclerViewCp.setVisibility(View.GONE);
                        }
                    } else {
                        showShortToast(response.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        addToNetworkQueue(call);
    }


    /**
     * 获取期限可选项
     */
    protected void loadPeriodOptions() {
        RequestCall call = ApiService.getInstance().getProductSelectionQx(new MRequestCallback<ProductSelectionQXEntity>() {
            @Override
            public void onResponse(ProductSelectionQXEntity response, int id) {
                handlePeriodList(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                smartRefreshLayout.finishRefresh();
                showShortToast(getString(R.string.common_text_check_intel));
            }

            public void handlePeriodList(ProductSelectionQXEntity response, int id) {
                smartRefreshLayout.finishRefresh();
                // A null result stops here with a toast, before the bounds or the period grid
                // change.
                if (response.isSuccess()) {
                    if (response.getResult() == null) {
                        showShortToast("信息不完善");
                        return;
                    }
                    // Code 200001 switches to the no-product layout with the response message. Any
                    // other code in a successful response fills in the selection screen.
                    if (response.getCode() != 200001) {
                        try {
                            setResultViewState(true, response.getMessage());
                            List<ProductSelectionQX.ProductSelectionBena> list = new ArrayList<>();
                            //判断periodList不为空时设置期限
                            if (response.getResult().getPeriodList() != null && response
                                    .getResult().getPeriodList().length() > 0) {
                                // The period list arrives as a JSON array inside a string, and
                                // each element becomes one grid option through optString. A parse
                                // failure skips the rest of the try block, including the bounds
                                // and slider setup.
                                JSONArray array = new JSONArray(response.getResult().getPeriodList());
                                for (int i = 0; i < array.length(); i++) {
                                    ProductSelectionQX.ProductSelectionBena bena = new ProductSelectionQX
                                            .ProductSelectionBena();
                                    bena.setDate(array.optString(i));
                                    list.add(bena);
                                }
                            }

                            // The 全部 option is inserted at index 0 and marked selected, which is
                            // why the period listener treats position 0 as no period.
                            ProductSelectionQX.ProductSelectionBena bena = new ProductSelectionQX.ProductSelectionBena();
                            bena.setDate("全部");
                            bena.setType(true);
                            list.add(0, bena);
                            qxAdapter.notifyItemInserted(0);
                            qxAdapter.setItems(list);

                            // A missing bound keeps its previous value, which starts at 0.
                            if (!TextUtils.isEmpty(response.getResult().getMinMoney())) {
                                minMoney = Integer.parseInt(response.getResult().getMinMoney());
                            }
                            if (!TextUtils.isEmpty(response.getResult().getMaxMoney())) {
                                maxMoney = Integer.parseInt(response.getResult().getMaxMoney());
                            }
                            // The slider works in offsets from minMoney, so its range is the width
                            // of the interval.
                            seekBarHd.setMax(maxMoney - minMoney);
                            productLeftSum.setText(minMoney + "万");
                            productRightSum.setText(maxMoney + "万");
                            /**
                             * seekBar滑块默认位于最小金额与最大金额之间80%处
                             */
                            double seekBarProgress = 0.8 * (maxMoney - minMoney);
                            // The default slider position is 80% of the range, rounded down. With
                            // bounds 3 and 20 the range is 17, and 0.8 * 17 = 13.6 gives progress
                            // 13 and a default amount of 16.
                            int progress = (int) Math.floor(seekBarProgress);
                            int defaultMoneyValue = minMoney + progress;
                            seekBarHd.setProgress(progress);
                            // A server default amount overrides the computed one in the text
                            // field, but the slider stays at the 80% position.
                            if (!TextUtils.isEmpty(response.getResult().getDefaultMoney
                                    ())) {
                                sumEt.setText(response.getResult().getDefaultMoney
                                        ());
                            } else {
                                sumEt.setText(defaultMoneyValue + "");

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        setResultViewState(false, response.getMessage());
                    }
                } else {
                    showShortToast(response.getMessage());
                }
            }
        });
        addToNetworkQueue(call);
    }

    /**
     * 展示终止申请的弹窗
     */
    protected void showAbandonDialog() {
        // Returns early while the dialog is open, so repeated back presses do not show it again.
        if (null != abandonDialog && abandonDialog.isShowing()) {
            return;
        }
        abandonDialog.setHintText("确认要放弃申请吗？");
        abandonDialog.setCancelable(false);
        abandonDialog.setButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button only closes the dialog. The negative button closes it, opens
                // ImmediateApplyActivity and finishes this screen.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    abandonDialog.dismiss();
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    abandonDialog.dismiss();
                    openActivity(ImmediateApplyActivity.class);
                    finish();
                }
            }
        });
        abandonDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the confirmation dialog. The superclass is not called, and false is returned
        // for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showAbandonDialog();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before the superclass teardown runs.
        if (null != abandonDialog || abandonDialog.isShowing()) {
            abandonDialog.dismiss();
        }
        if (null != costDialog || costDialog.isShowing()) {
            costDialog.dismiss();
        }
        super.onDestroy();
    }
}
