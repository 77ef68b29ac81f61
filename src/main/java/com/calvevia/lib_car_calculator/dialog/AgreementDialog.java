/*
 * Shows a consent dialog that the user cannot cancel, 80% of the screen wide, with a message
 * linking two agreements and buttons to agree or disagree. onCreate builds the layout, binds the
 * views and routes every tap to the optional OnAgreementDialogClickListener, so setOnClickListener
 * may be called at any time before a tap. The agree and disagree taps dismiss the dialog first and
 * then notify the listener. The two link taps only notify it and leave the dialog open.
 */
package com.calvevia.lib_car_calculator.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvevia.lib_car_calculator.R;

public class AgreementDialog extends Dialog {
    private TextView agree;
    private TextView unagree;
    private TextView tv_message;
    private Context context;
    /**
     * Optional receiver of all four callbacks. Every tap checks it for null, so without it the
     * buttons only dismiss and the links do nothing.
     */
    private OnAgreementDialogClickListener onClickListener;
    private TextView tvHint;

    public interface OnAgreementDialogClickListener {
        void clickUserResgisterAgreement();
        void clickUserPrivacyAgreement();
        void clickAgree();
        void clickUnAgree();
    }

    public void setOnClickListener(OnAgreementDialogClickListener Listener) {
        this.onClickListener = Listener;
    }

    public AgreementDialog(@NonNull Context context) {
        // Only the context is stored here. The views are bound in onCreate, so they stay null
        // until the dialog is first shown.
        super(context, R.style.dialogs);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement_show_lib);
        // The back key and outside touches cannot close it, so it ends only through the agree or
        // disagree button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        //获取屏幕的宽度
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        // lp is changed and then written back with setAttributes. For example, a display 1080
        // pixels wide gives an lp.width of 864.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        //因为需要动态的设置Dialog的宽高，所以需要通过Api得到系统的宽高
        Point point = new Point();
        display.getSize(point);
        //设置宽为屏幕的0.8倍
        lp.width = (int) (point.x * 0.8);
        //更新Dialog的属性
        this.getWindow().setAttributes(lp);
        tv_message = findViewById(R.id.tv_message_lib);
        agree = findViewById(R.id.agree_lib);
        unagree = findViewById(R.id.unagree_lib);
        tvHint = findViewById(R.id.tv_hint_lib);
        tvHint.setText("感谢您信任并使用" + context.getResources().getString(R.string.app_name) + "，");

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementDialog.this.dismiss();
                if (onClickListener != null) {
                    onClickListener.clickAgree();
                }
            }
        });

        unagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementDialog.this.dismiss();

                if(onClickListener!=null){
                    onClickListener.clickUnAgree();
                }

            }
        });

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The span offsets below count characters of this literal: six characters before the first
        // 《, then two bracketed titles of ten characters each. Editing this text means recomputing
        // the offsets.
        spannableString.append("请阅读完整的《平台注册服务协议》《用户隐私保护协议》，了解我们为保护您的信息作出的具体措施和承诺。");
        ClickableSpan clickableRegisterSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onClickListener != null) {
                    onClickListener.clickUserResgisterAgreement();
                }
            }
        };

        ClickableSpan clickablePrivacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onClickListener != null) {
                    onClickListener.clickUserPrivacyAgreement();
                }
            }
        };

        //四个参数，代表从那个位置开始到那个位置结束
        spannableString.setSpan(clickableRegisterSpan, 6, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickablePrivacySpan, 16, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_message.setText(spannableString);

        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#349CEC")), 6, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#349CEC")), 16, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 如果要让整个View都有处理点击事件，一定要设置下面这个方法
        tv_message.setMovementMethod(LinkMovementMethod.getInstance());
        // The builder is set again after the color spans and the movement method are added, so the
        // displayed text includes them.
        tv_message.setText(spannableString);
    }


    @Override
    public void show() {
        // Any exception from super.show() is printed and dropped, so the caller gets no sign that
        // the dialog did not appear.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
