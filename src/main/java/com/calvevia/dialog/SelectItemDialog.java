/*
 * Bottom sheet of up to three choices plus cancel. A show method sets the labels, stores the
 * listener and a caller-chosen tag, and shows the dialog full width. A tap maps the view to an
 * ITEM_ constant, reports it with the tag, then dismisses, and dismiss clears the listener and
 * tag.
 */
package com.calvevia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calvevia.carloan.R;

public class SelectItemDialog extends Dialog  implements View.OnClickListener{
    /**
     * Index values passed to onSelect: cancel is 0, and -1 means the clicked view matched no case.
     */
    public static final int ITEM_ONE = 1;
    public static final int ITEM_TWO = 2;
    public static final int ITEM_THREE = 3;
    public static final int ITEM_CANCEL = 0;

    private TextView item1View;

    private TextView item2View;

    private TextView item3View;

    private TextView cancelView;

    /**
     * Caller-supplied value echoed back in onSelect, so one listener can tell apart several uses
     * of this dialog; it is -1 after dismiss.
     */
    private int tag;

    private OnSelectListener listener;

    public SelectItemDialog(@NonNull Context context) {
        // The same style serves as the theme and, below, as the window animation; gravity BOTTOM
        // pins the window to the lower edge.
        super(context, R.style.dialog_bottom);
        setContentView(R.layout.dialog_select_sex);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom);

        item1View = findViewById(R.id.tv_dialog_item_1);
        item2View = findViewById(R.id.tv_dialog_item_2);
        item3View = findViewById(R.id.tv_dialog_item_3);
        cancelView = findViewById(R.id.tv_dialog_cancel);
        // The third row starts hidden, and only showThreeItems makes it visible.
        item3View.setVisibility(View.GONE);

        item1View.setOnClickListener(this);
        item2View.setOnClickListener(this);
        item3View.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int index = -1;
        switch (v.getId()) {
            case R.id.tv_dialog_item_1:
                index = ITEM_ONE;
                break;

            case R.id.tv_dialog_item_2:
                index = ITEM_TWO;
                break;

            case R.id.tv_dialog_item_3:
                index = ITEM_THREE;
                break;

            case R.id.tv_dialog_cancel:
                index = ITEM_CANCEL;
                break;
        }
        // Reporting comes before dismiss() because dismiss nulls the listener. Reopening this same
        // dialog from inside onSelect would therefore be closed again at once by the dismiss that
        // follows.
        if (listener != null) listener.onSelect(index, tag);
        dismiss();
    }

    public void showTwoItems(String item1, String item2, OnSelectListener listener, int tag){
        item1View.setText(item1);

        // An empty second label hides that row, so showTwoItems can offer a single choice plus
        // cancel.
        if (TextUtils.isEmpty(item2)) {
            item2View.setVisibility(View.GONE);
        } else {
            item2View.setText(item2);
        }

        this.listener = listener;
        this.tag = tag;

        // show() runs before setLayout, so the full-width, content-height size is applied to the
        // window as it is shown.
        show();

        // 设置显示宽度充满宏屏幕
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showThreeItems(String item1, String item2, String item3, OnSelectListener listener, int tag){
        item1View.setText(item1);
        item2View.setText(item2);

        item3View.setText(item3);
        item3View.setVisibility(View.VISIBLE);

        this.listener = listener;
        this.tag = tag;

        show();

        // 设置显示宽度充满宏屏幕
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        listener = null;
        tag = -1;
    }

    public interface OnSelectListener{
        public void onSelect(int index, int tag);
    }
}
