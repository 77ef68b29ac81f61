/*
 * Complaint form screen: the base class is set up with a title bar and layout, initViews binds the
 * text field and button, an input filter rejects certain characters as they are typed, and the
 * button runs submitContent, which checks the field and closes the screen. The filter is attached
 * before any typing, so every insertion passes through it.
 */
package com.calvevia.lib_car_calculator.main.mine;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calvevia.lib_car_calculator.R;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.bravivia.vyindai.ui.basetwo.VYBaseActivity;
import com.bravivia.vyindai.utils.ToastManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuickComplainLibActivity extends VYBaseActivity {

    private EditText complainContentLib;
    private Button btnConfirmLib;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar = true;
        attribute.title = "快速投诉";
        attribute.layoutId = R.layout.activity_quick_complain_lib;
    }

    @Override
    protected void initViews() {
        super.initViews();
        complainContentLib = findViewById(R.id.complain_content_lib);
        btnConfirmLib = findViewById(R.id.btn_confirm_lib);

        // setFilters replaces the field's whole filter array, so any filter declared in the
        // layout, for example a length limit, no longer applies after this call.
        complainContentLib.setFilters(new InputFilter[]{inputFilter});

        btnConfirmLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitContent();
            }
        });
    }


    // 提交内容
    private void submitContent() {
        // Only an empty string counts as missing; text made only of spaces passes the check and is
        // accepted.
        if (TextUtils.isEmpty(complainContentLib.getText().toString())) {
            ToastManager.getInstance(this).showToast("请完善您的投诉信息");
        } else {

            ToastManager.getInstance(this).showToast("投诉成功");
            finish();
        }

    }



    /**
     * 过滤表情
     */
    InputFilter inputFilter = new InputFilter() {
        Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            // The search runs over all of source rather than just start..end; one match rejects
            // the whole insertion by returning an empty string, while returning null keeps the
            // typed text as it is.
            Matcher matcher = pattern.matcher(source);
            if (matcher.find()) {
                ToastManager.getInstance(QuickComplainLibActivity.this).showToast("只能输入汉字，英文，数字");
                return "";
            }
            return null;
        }
    };
}
