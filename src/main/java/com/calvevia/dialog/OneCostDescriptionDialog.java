/*
 * Shows a product cost description. bindData puts the entity's loan text in a header and its
 * region list into a RecyclerView through a fresh adapter, and setButtonListener makes the confirm
 * button report BUTTON_POSITIVE. Views are bound in the constructor, so binding and the listener
 * can be set before or after show.
 */
package com.calvevia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvevia.carloan.R;
import com.calvevia.main.home.adapter.ProductSelectionDialogAdapter;
import com.calvevia.main.home.entity.ProductSelectionDescriptionEntity;

import java.util.List;

/**
 * 花费说明dialog
 */
public class OneCostDescriptionDialog extends Dialog {
    private TextView confirmText;
    private TextView titleText; // top 文本
    private TextView productText; // top 文本
    private RecyclerView recyclerView;
    private ProductSelectionDialogAdapter adapter;
    /**
     * Kept because bindData builds its adapter from it after construction.
     */
    private Context context;// 上下文对象

    public OneCostDescriptionDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        setContentView(R.layout.dialog_one_cost_descrp);
        titleText = findViewById(R.id.title_text_dialog);// top 文本
        recyclerView = findViewById(R.id.dailog_one_rlv);
        confirmText = (TextView) findViewById(R.id.confirm_dialog);// 按钮文本
        productText = findViewById(R.id.title_text_cp);// top 文本
        // The layout manager is set once here; a RecyclerView with no layout manager does not lay
        // out its items.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * 绑定说明数据
     */
    public void bindData(ProductSelectionDescriptionEntity entity) {
        // Each call makes a new adapter and replaces the previous one, so binding twice shows only
        // the second entity's regions.
        adapter = new ProductSelectionDialogAdapter(context);
        recyclerView.setAdapter(adapter);

//        title 数据绑定
        productText.setText(TextUtils.isEmpty(entity.getResult().getProductCanLoan()) ? "" : entity.getResult().getProductCanLoan());
        // getResult() is read with no null check, so the entity and its result must both be
        // present. A null loan text was shown above as an empty string.
        List<ProductSelectionDescriptionEntity.ResultBean.TProductRegionDTOListBean> list = entity.getResult().getTProductRegionDTOList();
        adapter.setRegions(list);
    }


    /**
     * 设置按钮的监听事件
     */
    public OneCostDescriptionDialog setButtonListener(final DialogInterface.OnClickListener buttonListener) {
        // Clicking confirm does not dismiss; the listener receives this dialog as its
        // DialogInterface and can close it. The method returns this for chaining.
        confirmText.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onClick(OneCostDescriptionDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        confirmText.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onClick(OneCostDescriptionDialog.this, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        return this;
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
