/*
 * Shows a borderless, undimmed modal dialog with an animated spinner and a message. Callers later
 * swap the spinner for a success or failure icon. The constructor inflates one layout and keeps
 * its views, so the same dialog is reused. The show methods hide the spinner behind an icon and
 * may hook the caller's OnDialogDismiss into the dialog's own dismiss callback. They then dismiss
 * and call resetViews, so the next show starts on the spinner again.
 */
package com.calvevia.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvevia.carloan.R;

public class LoadingView extends Dialog {

    /**
     * Values read by setMode; any value other than MODE_SUCCESS or MODE_FAILURE takes the default
     * branch, as MODE_PROGRESS does.
     */
    public static final int MODE_PROGRESS = 0, MODE_SUCCESS = 1,
            MODE_FAILURE = 2;

    View contentView;
    Context context;
    LoadingView dialog;

    /**
     * Cached by setMode from the spinner's current drawable and started in onWindowFocusChanged,
     * so it must be re-read whenever the spinner image changes.
     */
    AnimationDrawable spinnerAnimation;
    TextView messageText;
    ImageView successIcon, failureIcon, progressSpinner;
    public OnDialogDismiss getDismissListener() {
        return dismissListener;
    }
    public void setDismissListener(OnDialogDismiss dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Caller callback forwarded from the dialog's own dismiss event by the dismiss and show
     * methods; when null, nothing is forwarded.
     */
    OnDialogDismiss dismissListener;


    /**
     * Window setup comes before setContentView, because the no-title feature must be requested
     * before content is added. The transparent background with dimming cleared leaves only the
     * inflated layout visible.
     */
    public LoadingView(Context context) {
        super(context, R.style.DialogTheme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        this.context = context;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow()
                .clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        contentView = getLayoutInflater().inflate(R.layout.dialog_progress,
                null);

        messageText = (TextView) contentView
                .findViewById(R.id.textview_message);
        successIcon = (ImageView) contentView
                .findViewById(R.id.imageview_success);
        failureIcon = (ImageView) contentView
                .findViewById(R.id.imageview_failure);
        progressSpinner = (ImageView) contentView
                .findViewById(R.id.imageview_progress_spinner);

        // setMode needs progressSpinner, so it runs only after the views are looked up.
        setMode(MODE_PROGRESS);

        setContentView(contentView);
    }

    /**
     * The chosen drawable resource must be an AnimationDrawable, or the cast below throws
     * ClassCastException.
     */
    public void setMode(int mode) {
        switch (mode) {
            case MODE_SUCCESS:
                progressSpinner.setImageResource(R.drawable.round_spinner_fade);
                break;
            case MODE_FAILURE:
                progressSpinner.setImageResource(R.drawable.round_spinner);
                break;
            default:
                progressSpinner.setImageResource(R.drawable.round_spinner_fade);
                break;
        }

        spinnerAnimation = (AnimationDrawable) progressSpinner.getDrawable();
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    /**
     * Installs the forwarding listener before dismissAndReset so it is attached for this
     * dismissal. Nothing here removes it, so it also fires on later dismissals. The callback reads
     * the dismissListener field when it runs, not when it is installed.
     */
    public void dismissWithListener(){
        if(dismissListener != null){
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dismissListener.onDismiss();
                }
            });
        }
        dismissAndReset();
        dialog = null;
    }

    /**
     * Swaps the spinner for the success icon and sets the text, with null becoming empty. It then
     * dismisses at once and resets the views for the next show.
     */
    public void showSuccess(String msg) {
        showSuccessView();

        if (msg != null)
            messageText.setText(msg);
        else
            messageText.setText("");

        if(dismissListener != null){
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dismissListener.onDismiss();
                }
            });
        }

        dismissAndReset();
    }

    /**
     * Same flow as showFailure(String), but with a fixed built-in message text.
     */
    public void  showFailure() {
        showFailureView();

        messageText.setText("加载失败");

        if(dismissListener != null){
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dismissListener.onDismiss();
                }
            });
        }

        dismissAndReset();
    }

    public void showFailure(String msg) {
        showFailureView();

        if (msg != null)
            messageText.setText(msg);
        else
            messageText.setText("");

        if(dismissListener != null){
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dismissListener.onDismiss();
                }
            });
        }

        dismissAndReset();
    }

    /**
     * Shows only when the context is an Activity that is not finishing. With a non-Activity
     * context the cast throws ClassCastException, which the catch logs, so the dialog stays
     * hidden.
     */
    @Override
    public void show() {
        try {
            if (!((Activity) context).isFinishing()) {
                super.show();
            } else {
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    protected void showSuccessView() {
        progressSpinner.setVisibility(View.GONE);
        successIcon.setVisibility(View.VISIBLE);
    }

    protected void showFailureView() {
        progressSpinner.setVisibility(View.GONE);
        failureIcon.setVisibility(View.VISIBLE);
    }


    /**
     * Undoes showSuccessView and showFailureView: the spinner is visible again and both icons are
     * gone.
     */
    protected void resetViews() {
        progressSpinner.setVisibility(View.VISIBLE);
        failureIcon.setVisibility(View.GONE);
        successIcon.setVisibility(View.GONE);
    }

    /**
     * Dismisses first so any installed dismiss listener is triggered, then restores the views for
     * reuse.
     */
    protected void dismissAndReset() {
        dismiss();
        resetViews();
    }

    public interface OnDialogDismiss {
        /** This method will be invoked when the dialog is dismissed. */
        public void onDismiss();
    }

    /**
     * Runs on every focus change, whether focus is gained or lost. Posting to the spinner defers
     * the start to the view's message queue instead of running it inside the focus callback.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        progressSpinner.post(new Runnable() {

            @Override
            public void run() {
                spinnerAnimation.start();
            }
        });
    }


}
