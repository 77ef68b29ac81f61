/*
 * Builds each screen's content view from a BaseAttribute that the subclass fills in
 * onInitAttribute. onCreate creates the attribute, lets the subclass fill it, inflates layoutId
 * and wraps it with withTitleBar. withTitleBar is static so fragments build the same bar. A lazily
 * created ProgressDialog is shown and hidden through showXProgressDialog and
 * dismissXProgressDialog.
 */
package com.bravivia.vyindai.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of every screen: subclasses describe themselves in onInitAttribute (layout, title bar,
 * title, back button); onCreate then sets the layout, under a title bar when one is asked for.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * What a screen asks of its base. The title bar and its back button are shown unless turned off.
     */
    public static class BaseAttribute {
        /**
         * 0 means no layout; onCreate then sets no content view and the subclass must do so
         * itself.
         */
        public int layoutId;
        public String title;
        public boolean showTitleBar = true;
        public boolean showBack = true;
        public boolean needLogin;
    }

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseAttribute attribute = new BaseAttribute();
        onInitAttribute(attribute);
        // A subclass that fills nothing keeps layoutId at 0, so the activity is left without a
        // content view from here.
        if (attribute.layoutId != 0) {
            // The throwaway FrameLayout parent lets the layout's own root layout attributes be
            // resolved. attachToRoot false keeps the view free to be added to the title-bar
            // wrapper.
            View content = LayoutInflater.from(this).inflate(attribute.layoutId, new FrameLayout(this), false);
            setContentView(withTitleBar(this, content, attribute));
        }
    }

    protected void onInitAttribute(BaseAttribute attribute) {
    }

    /**
     * Puts a title bar (back button, title) above content when the attribute asks for one.
     */
    public static View withTitleBar(final Activity activity, View content, BaseAttribute attribute) {
        // With no bar asked for, the content goes back untouched and showBack is ignored.
        if (!attribute.showTitleBar) {
            return content;
        }
        // dp values below are turned into pixels with this factor. For example, 48 dp at density
        // 2.0 is 96 px.
        float density = activity.getResources().getDisplayMetrics().density;
        FrameLayout bar = new FrameLayout(activity);
        bar.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(activity);
        title.setText(attribute.title);
        title.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The title is centred across the whole bar, not in the space right of the back button.
        bar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (attribute.showBack) {
            TextView back = new TextView(activity);
            back.setText("<");
            back.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            back.setGravity(Gravity.CENTER);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back control goes through onBackPressed, so a subclass override of that
                    // method also runs when the control is tapped.
                    activity.onBackPressed();
                }
            });
            bar.addView(back, new FrameLayout.LayoutParams((int) (48 * density),
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        // Height 0 with weight 1 lets the content take all height left under the 48 dp bar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    public void showXProgressDialog() {
        // A finishing activity gets no dialog, since its window may already be going away.
        if (isFinishing()) {
            return;
        }
        // One dialog is created per activity and reused on later calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        // A second show while one is up does nothing, so repeated calls do not stack dialogs.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissXProgressDialog() {
        // This is a no-op when the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
