/*
 * Checks the server for a newer app version from the main tab screen and shows an update dialog
 * when the reply asks for one. checkForUpdate gates the request on an application-wide flag.
 * requestVersionInfo sends it only when the network check passes. The response handler then opens
 * the dialog on the activity unless that activity is finishing.
 */
package com.calvevia.utils;

import com.calvevia.api.ApiService;
import com.calvevia.application.MainApplication;
import com.calvevia.dialog.UpdataAPKDialog;
import com.calvevia.main.MainTabActivity;
import com.calvevia.main.home.entity.VersionEntity;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.okhttp.utils.ApkUtils;
import com.bravivia.vyindai.utils.ToastManager;

import okhttp3.Call;

public class UpdateVersionUtils {
    private MainTabActivity activity;
    /**
     * Null until a dialog has been shown. Each shown update replaces it, and dismissDialog closes
     * only the latest one.
     */
    public UpdataAPKDialog updateDialog;

    public UpdateVersionUtils(MainTabActivity homeTabActivity) {
        this.activity = homeTabActivity;
    }

    /**
     * 检查更新
     */
    public void checkForUpdate() {
        // The update-check-due flag is a one-shot gate, cleared right after the request is sent. Repeated
        // calls ask the server only once until the flag is set again elsewhere, and a failed or
        // offline request is not retried.
        if (MainApplication.getInstance().isUpdateCheckDue()) {
            requestVersionInfo();
            MainApplication.getInstance().setUpdateCheckDue(false);
        }
    }

    /**
     * 关闭dialog
     */
    public void dismissDialog() {
        if (updateDialog != null) {
            updateDialog.dismissDialog();
        }
    }

    private void requestVersionInfo() {
        if (ApkUtils.isNetworkAvailable(activity)) {
            ApiService.getInstance().getVersion(new MRequestCallback<VersionEntity>() {
                @Override
                public void onResponse(VersionEntity response, int id) {
                    handleVersionResponse(response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                }

                public void handleVersionResponse(VersionEntity response, int id) {
                    try {
                        if (response.isSuccess() && response.getResult() != null) {
                            // Any nonzero whetherUpdate opens the dialog and 0 shows nothing.
                            // Either way, the flag is cleared once the reply is successful.
                            if (response.getResult().getWhetherUpdate() != 0) {
                                showUpdateDialog(response.getResult());
                            }
                            MainApplication.getInstance().setUpdateCheckDue(false);
                        }
                    } catch (Exception e) {
                        // Also reached when response is null, since calling isSuccess on it
                        // throws. Nothing is shown then.
                        e.printStackTrace();

                    }

                }
            });
        } else {
            // With no network, the user sees only this toast and no request is made.
            ToastManager.getInstance(activity).showToast("请检查网络");
        }

    }

    private void showUpdateDialog(VersionEntity.ResultBean versionInfo) {
        // A dialog shown on a finishing activity could not attach to its window, so the reply is
        // ignored in that case.
        if (activity.isFinishing())
            return;
        updateDialog = new UpdataAPKDialog(activity);
        updateDialog.bindVersion(versionInfo, "home");
        updateDialog.showDialog();
    }
}
