/*
 * Offers an app update in a dialog and carries it out. bindVersion stores the download URL, the
 * description and whether the update is forced, and showDialog shows the prepared view. The update
 * button downloads the APK into the app cache and shows progress in place. A finished download is
 * installed only when its package name and signing certificates match the running app; otherwise
 * it is deleted. forceUpdate is shared by all these steps: it hides the close icon, blocks
 * cancelling, and after the installer starts it triggers finishAllActivities.
 */
package com.calvevia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvevia.application.MainApplication;
import com.calvevia.carloan.BuildConfig;
import com.calvevia.carloan.R;
import com.calvevia.main.home.entity.VersionEntity;
import com.bravivia.vyindai.utils.ToastManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;

public class UpdataAPKDialog {
    private Context context;
    private ImageView closeButton;
    private View contentView;
    private Dialog dialog;
    private Button updateButton;
    private TextView versionText;
    private TextView progressText;
    private ProgressBar progressBar;
    private LinearLayout progressLayout;
    /**
     * false unless a "home" bindVersion set it; other sources keep the earlier value.
     */
    private boolean forceUpdate = false;
    private String apkUrl;

    public UpdataAPKDialog(Context context) {
        this.context = context;
        initViews();
        setListeners();
    }

    private void initViews() {
        // Inflated once with no parent, then reused by each Dialog that showDialog builds.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_update_version, null);
        closeButton = (ImageView) contentView.findViewById(R.id.iv_close);
        updateButton = (Button) contentView.findViewById(R.id.btn_update);
        versionText = (TextView) contentView.findViewById(R.id.tv_content_update_version);
        progressLayout = contentView.findViewById(R.id.layout_progress);
        progressText = (TextView) contentView.findViewById(R.id.tv_progress);
        progressBar = (ProgressBar) contentView.findViewById(R.id.pb_update);
    }

    private void setListeners() {
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed download shows the button again (onError), so the user can retry.
                updateButton.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                downloadApk();
            }
        });

        // 点击关闭按钮
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    public void bindVersion(VersionEntity.ResultBean version, String source) {
        if (version == null) {
            return;
        }
        apkUrl = version.getUrl();
        // Only the "home" source recomputes the flag: whetherUpdate 2 gives true, and any other
        // value gives false.
        if ("home".equals(source)) {
            forceUpdate = version.getWhetherUpdate() == 2;
        }

        // bindVersion must run before showDialog, because the flag read there decides whether the
        // dialog can be cancelled.
        if (forceUpdate) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }

        // An empty description keeps the text already in the view.
        if (!TextUtils.isEmpty(version.getVersionDescription())) {
            versionText.setText(version.getVersionDescription());
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        // Each call wraps the same contentView in a new Dialog, after closing one that is still
        // visible and taking the view out of the old one.
        dialog = new Dialog(context);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        if (forceUpdate) {
            // With a forced update neither back nor an outside tap closes the dialog, and with the
            // close icon hidden the user has no control that does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        } else {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }

        // Must come before setContentView, as Android rejects window feature requests once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // A View can have only one parent, so adding it to the new dialog while it is still in the
        // old one would throw.
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        dialog.setContentView(contentView);
        dialog.show();
    }

    private RequestCall downloadApk() {
        // Both guards return before any network work; startsWith("http") also accepts https URLs.
        if (TextUtils.isEmpty(apkUrl)) {
            return null;
        }

        if (!apkUrl.startsWith("http")) {
            return null;
        }

        // The name is the text after the last slash: a URL ending in "/dl/app-2.apk" yields
        // "app-2.apk", which is also the name the file is saved under.
        String fileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
        // 清除缓存
        MainApplication.getInstance().deleteCacheFile(fileName);

        RequestCall requestCall = OkHttpUtils.get().url(apkUrl).build();

        requestCall.execute(new FileCallBack(MainApplication.getInstance().getCachePath(), fileName) {
            @Override
            public void onResponse(File response, int id) {
                installApk(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastManager.getInstance(context).showToast("更新失败，请检查网络");
                updateButton.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
            }

            public void installApk(File apk, int id) {
                try {
                    // Refuses any archive that cannot be parsed or was signed differently from the
                    // installed app, and removes it from the cache.
                    if (!isSignedAsInstalledApp(apk)) {
                        apk.delete();
                        ToastManager.getInstance(context).showToast("更新失败，请检查网络");
                        return;
                    }
                    // Closes the dialog before handing off to the system installer.
                    dismissDialog();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uriForFile = FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID, apk);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                    }
                    context.startActivity(intent);
                    if (forceUpdate) {
                        // For a forced update this runs after the installer has been started.
                        MainApplication.getInstance().finishAllActivities();
                    }
                } catch (Exception e) {
                    // Any failure while checking or launching ends in the same failure toast, and
                    // the downloaded file is left in place.
                    ToastManager.getInstance(context).showToast("更新失败，请检查网络");
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                Log.i("info", "total:" + total + "\tprogress:" + progress);
                // progress is a fraction from 0 to 1. At 0.376 the label reads "37%" after
                // truncation, the bar gets 37, and the label moves right by 0.376 of the bar's
                // width in pixels.
                progressText.setText((int) (progress * 100) + "%");
                progressText.setTranslationX(progress * progressBar.getWidth());
                progressBar.setProgress((int) (progress * 100));
            }
        });
        return requestCall;
    }

    /**
     * Compares the package name and the full set of signing certificates. Using sets means order
     * and repeats in each array do not matter, and any missing data or lookup failure gives false.
     */
    private boolean isSignedAsInstalledApp(File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            Signature[] installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            return installed != null
                    && new HashSet<>(Arrays.asList(installed)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
