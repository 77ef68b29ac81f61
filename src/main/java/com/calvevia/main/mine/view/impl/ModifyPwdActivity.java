/*
 * Screen for changing the account password: the user enters the old password, a new one and the
 * new one again, then confirms. Each field has a tap area that toggles a checkbox. The checkbox
 * switches the field between masked and plain text. Each field also has a clear button that is
 * visible only while the field holds text. On confirm, onViewClicked checks the inputs in a fixed
 * order and stops with a toast at the first failure; when all checks pass it calls
 * requestModifyPassword, which shows a loading state and sends all three values to the server. A
 * successful reply opens the success screen with the "modifyPwd" value, and a failed one shows the
 * server's message.
 */
package com.calvevia.main.mine.view.impl;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.main.login.entity.SettingPwdEntity;
import com.calvevia.utils.StringUtils;
import com.calvevia.utils.SwitchActivityManager;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.vyindai.ui.base.BaseActivity;

import okhttp3.Call;

public class ModifyPwdActivity extends GYBaseActivity {
    @BindView(R.id.edt_oldpwd)
    EditText edtOldpwd;
    @BindView(R.id.edt_newpwd)
    EditText edtNewpwd;
    @BindView(R.id.edt_twicepwd)
    EditText edtTwicepwd;
    @BindView(R.id.btn_comfirm)
    Button btnComfirm;
    @BindView(R.id.layout_isShow_oldpwd)
    FrameLayout layoutIsShowOldpwd;
    @BindView(R.id.cb_isShow_oldpwd)
    CheckBox cbIsShowOldpwd;
    @BindView(R.id.layout_isShow_firstpwd)
    FrameLayout layoutIsShowFirstpwd;
    @BindView(R.id.cb_isShow_firstpwd)
    CheckBox cbIsShowFirstpwd;
    @BindView(R.id.layout_isShow_secondpwd)
    FrameLayout layoutIsShowSecondpwd;
    @BindView(R.id.cb_isShow_secondpwd)
    CheckBox cbIsShowSecondpwd;
    @BindView(R.id.fl_delete_oldpwd)
    FrameLayout flDeleteOldpwd;
    @BindView(R.id.fl_delete_newpwd)
    FrameLayout flDeleteNewpwd;
    @BindView(R.id.fl_delete_againpwd)
    FrameLayout flDeleteAgainpwd;

    /**
     * Tells the base activity to show a title bar with this title and to use the password-change
     * layout.
     */
    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar = true;
        attribute.title = "设置";
        attribute.layoutId = R.layout.activity_modify_pwd;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // initListeners dereferences every bound view field, so it must run only after the views
        // have been bound.
        initListeners();
    }

    private void initListeners() {
        // The frame around the checkbox gives a larger touch target. Flipping the checkbox here
        // fires its change listener below, so the masking logic for the field lives in one place.
        layoutIsShowOldpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbIsShowOldpwd.setChecked(!cbIsShowOldpwd.isChecked());
            }
        });
        cbIsShowOldpwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked shows the password as plain text, and unchecked masks it again.
                if (isChecked) {
                    edtOldpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edtOldpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation changes, so
                // typing continues after the last character.
                edtOldpwd.setSelection(edtOldpwd.getText().length());
            }
        });
        layoutIsShowFirstpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbIsShowFirstpwd.setChecked(!cbIsShowFirstpwd.isChecked());
            }
        });
        // The same toggle pattern is used here for the new-password field and below for the
        // confirmation field.
        cbIsShowFirstpwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    edtNewpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edtNewpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                edtNewpwd.setSelection(edtNewpwd.getText().length());
            }
        });
        layoutIsShowSecondpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbIsShowSecondpwd.setChecked(!cbIsShowSecondpwd.isChecked());
            }
        });
        cbIsShowSecondpwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    edtTwicepwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    edtTwicepwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                edtTwicepwd.setSelection(edtTwicepwd.getText().length());
            }
        });

        edtOldpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is visible only while the field holds at least one character.
                if (editable != null && edtOldpwd.getText().length() > 0) {
                    flDeleteOldpwd.setVisibility(View.VISIBLE);
                } else {
                    flDeleteOldpwd.setVisibility(View.GONE);
                }
            }
        });

        edtNewpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && edtNewpwd.getText().length() > 0) {
                    flDeleteNewpwd.setVisibility(View.VISIBLE);
                } else {
                    flDeleteNewpwd.setVisibility(View.GONE);
                }
            }
        });

        edtTwicepwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null && edtTwicepwd.getText().length() > 0) {
                    flDeleteAgainpwd.setVisibility(View.VISIBLE);
                } else {
                    flDeleteAgainpwd.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.btn_comfirm, R.id.fl_delete_againpwd, R.id.fl_delete_newpwd, R.id.fl_delete_oldpwd})
    public void onViewClicked(View view) {
        // The confirm button and the three clear buttons share this handler, so it dispatches on
        // the clicked view's id.
        switch (view.getId()) {
            case R.id.btn_comfirm:

                //修改密码
                String oldPwd = edtOldpwd.getText().toString();
                String newPwd = edtNewpwd.getText().toString();
                String twicePwd = edtTwicepwd.getText().toString();
                // Each check that fails shows one toast and ends the click. Example: old "abc",
                // new "", confirm "" passes this check and the equality check, because two empty
                // strings are equal, and is caught by the empty check. New "a1b2" with confirm
                // "a1b3" is caught by the equality check first.
                if (TextUtils.isEmpty(oldPwd)) {
                    showShortToast("旧密码不能为空");
                    break;
                }
                if (!newPwd.equals(twicePwd)) {
                    showShortToast("新密码与确认密码不一致");
                    break;
                }
                // Execution reaches here only when newPwd equals twicePwd, so this test amounts to
                // asking whether the new password is empty.
                if (TextUtils.isEmpty(newPwd) && TextUtils.isEmpty(twicePwd)) {
                    showShortToast("新密码不能为空");
                    break;
                }
                // The format rule lives in StringUtils.isValidPassword. This toast text has to
                // describe that rule.
                if (!StringUtils.isValidPassword(newPwd)) {
                    showShortToast("密码长度为8-16位，包含数字和字母");
                    break;
                }
                // Reached only when every check above has passed.
                requestModifyPassword(oldPwd, newPwd, twicePwd);
                break;
            case R.id.fl_delete_oldpwd:
                // Setting empty text fires the field's watcher, which hides this clear button
                // again.
                edtOldpwd.setText("");
                break;
            case R.id.fl_delete_newpwd:
                edtNewpwd.setText("");
                break;
            case R.id.fl_delete_againpwd:
                edtTwicepwd.setText("");
                break;
        }
    }

    /**
     * Shows the loading state before sending the request. The error path and the response path
     * each turn it off again.
     */
    private void requestModifyPassword(String oldPwd, String newPwd, String twicePwd) {
        setLoadingShow(true);
        MRequestCallback<SettingPwdEntity> callback = new MRequestCallback<SettingPwdEntity>() {
            @Override
            public void onResponse(SettingPwdEntity entity, int id) {
                handleSettingResult(entity, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error only clears the loading state: no toast is shown and the user
                // stays on this screen with the typed values.
                setLoadingShow(false);
            }

            public void handleSettingResult(SettingPwdEntity entity, int id) {
                setLoadingShow(false);
                // ModifySuccessActivity compares its flag against this same "modifyPwd" value to
                // choose the password-change text and the return-to-login exit.
                if (entity.isSuccess()) {
                    //跳转到修改成功页面
                    SwitchActivityManager.openModifySuccess(ModifyPwdActivity.this, "modifyPwd");
                } else {
                    showShortToast(entity.getMessage());
                }
            }
        };
        // The old password, the new password and its confirmation are all sent, and the reply
        // comes back through the callback above.
        addToNetworkQueue(ApiService.getInstance().resetPassword(oldPwd, newPwd, twicePwd, callback));
    }
}
