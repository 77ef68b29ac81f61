/*
 * Shows a quick complaint form where the user types text, which contentFilter screens, and submits
 * it to the server through ApiService. The same screen has a telephone line that opens a
 * confirmation dialog able to place a phone call. onInitAttribute sets the title bar and layout,
 * initViews wires the filter, the dialog and the telephone text, and the bound views then route
 * clicks to onViewClicked. A call goes through callPhone, which either dials at once or asks for
 * CALL_PHONE. phoneNumber carries the number over to onRequestPermissionsResult, which finishes
 * the call once the permission is granted.
 */
package com.calvevia.main.mine.view.impl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.dialog.TwoButtonDialog;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.okhttp.entity.RequestWrapEntity;
import com.bravivia.vyindai.ui.base.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class QuickComplainActivity extends GYBaseActivity {
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * carrying any other code are ignored there.
     */
    public static final int callPermissionRequestCode=1000;
    @BindView(R.id.complain_content)
    EditText complainContent;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_telephone_quickcomlpain_activity)
    TextView tvTelephone;

    /**
     * Set by callPhone before any permission request, so the number is still known when the
     * permission result arrives later.
     */
    private String phoneNumber;
    private TwoButtonDialog  confirmDialog;




    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar=true;
        attribute.title="快速投诉";
        attribute.layoutId=R.layout.activity_quick_complain;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // With the filter installed here, matching input is rejected as it is typed or pasted
        // rather than at submit time.
        complainContent.setFilters(new InputFilter[]{ contentFilter});
        confirmDialog = new TwoButtonDialog(this);

        // Html.fromHtml turns the font tag into a color span, so only the number is tinted and the
        // label before it keeps the default color.
        tvTelephone.setText(Html.fromHtml("客服电话：<font color=\"#415CEF\">"+"400-000-0000"
                +"</font>"));
    }


    @OnClick({R.id.tv_telephone_quickcomlpain_activity, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // The bound listeners pass in the clicked view, so its id picks the action; an unlisted id
        // falls through and does nothing.
        switch (view.getId()) {
            case R.id.tv_telephone_quickcomlpain_activity:
                showCallConfirmDialog();
                break;
            case R.id.btn_confirm:
                submitComplaint();
                break;
        }
    }

    protected void showCallConfirmDialog() {
        // Returning while the dialog is showing stops repeated taps from resetting its listener
        // and showing it a second time.
        if (confirmDialog != null && confirmDialog.isShowing())
            return;
        confirmDialog.setHintText(getResources().getString(R.string.mine_text_kfdhh));
        confirmDialog.setCancelable(false);
        confirmDialog.setButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button only closes the dialog; the negative one places the call,
                // using the same string resource that is shown as the hint.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.dismiss();
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    callPhone(getResources().getString(R.string.mine_text_kfdhh));
                    dialog.dismiss();
                }
            }
        });
        confirmDialog.show();
    }

    private void submitComplaint() {

        // Only an empty string is rejected; text made only of spaces passes on to the request.
        if (TextUtils.isEmpty(complainContent.getText().toString()))
        {
           showShortToast("请完善您的投诉信息");
           return;
        }
        // The request goes through addToNetworkQueue. On success a toast is shown and the screen
        // goes back; otherwise the server's message is shown and the form stays open for another
        // try.
        addToNetworkQueue(ApiService.getInstance().submitComplaint(complainContent.getText().toString(),new MRequestCallback<RequestWrapEntity>() {
            @Override
            public void onResponse(RequestWrapEntity response, int id) {
                handleResponse(response, id);
            }

            public void handleResponse(RequestWrapEntity response, int id) {
                if (response.isSuccess()) {//操作成功
                    showShortToast("投诉成功");
                    doWithBack();
                } else {
                    showShortToast(response.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        }));

    }


    public void callPhone(String phone) {

        phoneNumber=phone;

        // Before API 23 the permission is granted at install time, so the call starts directly;
        // from 23 on it must be checked at run time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (context.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone)));
            } else {
                // The call is deferred here: onRequestPermissionsResult starts it with the saved
                // phoneNumber if the user grants the permission.
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CALL_PHONE},callPermissionRequestCode);
            }
        }else{
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone)));
        }
    }

    /**
     * Returning null from filter keeps the inserted text as it is, while returning an empty string
     * drops the whole inserted chunk.
     */
    InputFilter contentFilter = new InputFilter() {
        Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", 
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emojiPattern.matcher(source);
            // The matcher scans all of source, not just start to end, so one match anywhere
            // rejects the whole insert. For example, pasting ten letters plus one matched
            // character inserts nothing, and the toast shows on every rejected input.
            if (emojiMatcher.find()) {
                showShortToast("只能输入汉字，英文，数字");
                return "";
            }
            return null;
        }
    };

    @Override
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(requestCode==callPermissionRequestCode){
            boolean permissionGranted = false;
            for (int i=0;i<permissions.length;i++) {

                // The flag becomes true when any requested permission was granted. An empty
                // array, as from a cancelled request, leaves it false and shows the hint.
                if(grantResults[i]==PackageManager.PERMISSION_GRANTED){
                    permissionGranted=true;
                }
            }

            if(permissionGranted){
                // The permission result does not carry the number, so the one callPhone saved in
                // phoneNumber is dialed.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneNumber)));
            }else{
                showShortToast("请允许拨打电话权限后再试");
            }
        }
    }



}
