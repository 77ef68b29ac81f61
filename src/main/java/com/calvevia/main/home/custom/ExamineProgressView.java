/*
 * Step indicator for an approval flow, made of four step icons and six connecting lines. The
 * constructors inflate item_tab_immediate and keep the six line views and four ImageViews.
 * setProgressStatus marks progress: steps up to the current one get the _com icon and their lines
 * the _415CEF colour, while later steps get _nor and _B7BDDB. Status 5 leaves the view as it was,
 * and any other value not listed shows every step and line complete.
 */
package com.calvevia.main.home.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calvevia.carloan.R;

public class ExamineProgressView extends LinearLayout{
    private View examineProgressLineOne;
    private View examineProgressLineTwo;
    private View examineProgressLineThree;
    private View examineProgressLineFour;
    private View examineProgressLineFive;
    private View examineProgressLineSix;
    private ImageView examineProgressImgIdentityauth;
    private ImageView examineProgressImgBaseinfo;
    private ImageView examineProgressImgChooseproduct;
    private ImageView examineProgressImgApply;

    /**
     * Status codes for setProgressStatus. Values with no constant, such as 4 or -1, take the
     * default branch and show full progress.
     */
    public final static  int STATUS_IDENTITY_AUTH=0;
    public final static  int STATUS_BASE_INFO=1;
    public final static  int STATUS_CHOOSE_PRODUCT=2;
    public final static  int STATUS_APPLY_AUTH=3;
    /**
     * Used as it stands: passing 5 changes nothing, so the view keeps whatever an earlier call
     * drew.
     */
    public final static  int LIJISHENQING=5;
    /**
     * Every constructor builds the same view tree through initView, so creation from code and from
     * XML behave alike.
     */
    public ExamineProgressView(Context context) {
        super(context);
        initView();
    }

    public ExamineProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ExamineProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private void initView(){
        // Same inflate pattern as the other custom views: the root's params come from this
        // LinearLayout, and addView attaches the root after every lookup is done.
        View view=LayoutInflater.from(getContext()).inflate(R.layout.item_tab_immediate,this,false);
        examineProgressLineOne=view.findViewById(R.id.view_examine_progress_line_one);
        examineProgressLineTwo=view.findViewById(R.id.view_examine_progress_line_two);
        examineProgressLineThree=view.findViewById(R.id.view_examine_progress_line_three);
        examineProgressLineFour=view.findViewById(R.id.view_examine_progress_line_four);
        examineProgressLineFive=view.findViewById(R.id.view_examine_progress_line_five);
        examineProgressLineSix=view.findViewById(R.id.view_examine_progress_line_six);
        // The step icons use ids named apart from the line ids. The switch below treats them, in
        // order, as identity auth, base info, choose product and apply.
        examineProgressImgIdentityauth=(ImageView)view.findViewById(R.id.image_left_one1);
        examineProgressImgBaseinfo=(ImageView)view.findViewById(R.id.image_two_left2);
        examineProgressImgChooseproduct=(ImageView)view.findViewById(R.id.image_tree_left1);
        examineProgressImgApply=(ImageView)view.findViewById(R.id.image_fore_left1);
        addView(view);
    }

    /**
     * 设置当前审批进度状态
     */
    public void setProgressStatus(int status){
        // Each case except 5 sets all ten views, so the result does not depend on the previous
        // status. The number of highlighted lines grows per step: identity 1, base info 3, choose
        // product 5, apply 6. For example, STATUS_CHOOSE_PRODUCT colours lines one to five with
        // _415CEF, leaves line six _B7BDDB, and shows icons one to three as _com and icon four as
        // _nor.
        switch (status){
            case STATUS_BASE_INFO:
                examineProgressLineOne.setBackgroundColor(getResources().getColor(R.color._415CEF));
                examineProgressLineTwo.setBackgroundColor(getResources().getColor(R.color._415CEF));
                examineProgressLineThree.setBackgroundColor(getResources().getColor(R.color._415CEF));

                examineProgressLineFour.setBackgroundColor(getResources().getColor(R.color._B7BDDB));
                examineProgressLineFive.setBackgroundColor(getResources().getColor(R.color._B7BDDB));
                examineProgressLineSix.setBackgroundColor(getResources().getColor(R.color._B7BDDB));

                examineProgressImgIdentityauth.setImageResource(R.mipmap.icon1_com);
                examineProgressImgBaseinfo.setImageResource(R.mipmap.icon2_com);
                examineProgressImgChooseproduct.setImageResource(R.mipmap.icon3_nor);
                examineProgressImgApply.setImageResource(R.mipmap.icon4_nor);
                break;
            case STATUS_CHOOSE_PRODUCT:
                examineProgressLineOne.setBackgroundColor(getResources().getColor(R.color._415CEF));
                examineProgressLineTwo.setBackgroundColor(getResources().getColor(R.color._415CEF));
                examineProgressLineThree.setBackgroundColor(getResources().getColor(R.color._415CEF));
                examineProgressLineFour.setBackgroundColor(getResources().getColor(R.color._415CEF));
                examineProgressLineFive.setBackgroundColor(getResources().getColor(R.color._415CEF));

                examineProgressLineSix.setBackgroundColor(getResources().getColor(R.color._B7BDDB));

                examineProgressImgIdentityauth.setImageResource(R.mipmap.icon1_com);
                examineProgressImgBaseinfo.setImageResource(R.mipmap.icon2_com);
                examineProgressImgChooseproduct.setImageResource(R.mipmap.icon3_com);
                examineProgressImgApply.setImageResource(R.mipmap.icon4_nor);
                break;
            case STATUS_APPLY_AUTH:
                examineProgressLineOne.setBackgroundColor(getResources().getColor(R.color._415CEF));
                examineProgressLineTwo.setBackgroundColor(getResources().getColor(R.color._415CEF));
                examineProgressLineThree.setBackgroundColor(getResources().getColor(R.color._415CEF));
                examineProgressLineFour.setBackgroundColor(getResources().getColor(R.color._415CEF));
                examineProgressLineFive.setBackgroundColor(getResources().getColor(R.color._415CEF));
                examineProgressLineSix.setBackgroundColor(getResources().getColor(R.color._415CEF));

                examineProgressImgIdentityauth.setImageResource(R.mipmap.icon1_com);
                examineProgressImgBaseinfo.setImageResource(R.mipmap.icon2_com);
                examineProgressImgChooseproduct.setImageResource(R.mipmap.icon3_com);
                examineProgressImgApply.setImageResource(R.mipmap.icon4_com);
                break;
            case LIJISHENQING:
                // 保持当前进度显示不变
                break;
            // Case order in a switch does not matter, so this branch, though listed after status
            // 5, is reached only by 0: it highlights line one and icon one.
            case STATUS_IDENTITY_AUTH:
                examineProgressLineOne.setBackgroundColor(getResources().getColor(R.color._415CEF));
                examineProgressLineTwo.setBackgroundColor(getResources().getColor(R.color._B7BDDB));
                examineProgressLineThree.setBackgroundColor(getResources().getColor(R.color._B7BDDB));
                examineProgressLineFour.setBackgroundColor(getResources().getColor(R.color._B7BDDB));
                examineProgressLineFive.setBackgroundColor(getResources().getColor(R.color._B7BDDB));
                examineProgressLineSix.setBackgroundColor(getResources().getColor(R.color._B7BDDB));
                examineProgressImgIdentityauth.setImageResource(R.mipmap.icon1_com);
                examineProgressImgBaseinfo.setImageResource(R.mipmap.icon2_nor);
                examineProgressImgChooseproduct.setImageResource(R.mipmap.icon3_nor);
                examineProgressImgApply.setImageResource(R.mipmap.icon4_nor);
                break;
            // Draws exactly what STATUS_APPLY_AUTH draws, so any value that is not 0, 1, 2, 3 or 5
            // reads as a finished flow.
            default:
                examineProgressLineOne.setBackgroundColor(getResources().getColor(R.color._415CEF));
                examineProgressLineTwo.setBackgroundColor(getResources().getColor(R.color._415CEF));
                examineProgressLineThree.setBackgroundColor(getResources().getColor(R.color._415CEF));
                examineProgressLineFour.setBackgroundColor(getResources().getColor(R.color._415CEF));
                examineProgressLineFive.setBackgroundColor(getResources().getColor(R.color._415CEF));
                examineProgressLineSix.setBackgroundColor(getResources().getColor(R.color._415CEF));
                examineProgressImgIdentityauth.setImageResource(R.mipmap.icon1_com);
                examineProgressImgBaseinfo.setImageResource(R.mipmap.icon2_com);
                examineProgressImgChooseproduct.setImageResource(R.mipmap.icon3_com);
                examineProgressImgApply.setImageResource(R.mipmap.icon4_com);
                break;
        }

    }
}
