/*
 * Collects three star ratings and a free-text comment for one order, checks that each bar has a
 * mark, then posts them to the rating API and acts on the reply. initViews reads the order id and
 * the caller flag from the launching intent and sets up the star bars and the text filter. The
 * confirm click runs the checks and calls submitComment. Its callback hides the loading indicator,
 * then either opens the order detail or returns RESULT_OK before leaving the screen.
 */
package com.calvevia.main.order.view.impl;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvevia.api.ApiService;
import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.utils.SwitchActivityManager;
import com.calvevia.widget.StarBar;
import org.greenrobot.eventbus.EventBus;
import com.bravivia.okhttp.callback.MRequestCallback;
import com.bravivia.okhttp.entity.RequestWrapEntity;
import com.bravivia.vyindai.ui.base.BaseActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 提交评价
 */

public class OrderCommentActivity extends GYBaseActivity{


    @BindView(R.id.starbar_service)
    StarBar starbarService;
    @BindView(R.id.starbar_work)
    StarBar starbarWork;
    @BindView(R.id.starbar_describe)
    StarBar starbarDescribe;
    @BindView(R.id.comment_content)
    EditText commentContent;
    @BindView(R.id.btn_comfirm)
    Button btnComfirm;


    /**
     * Both values come from intent extras and are null if the caller leaves them out; a null flag
     * takes the RESULT_OK branch after a successful submit.
     */
    private String orderId;
    private String flag;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar = true;
        attribute.title = "订单详情";
        attribute.layoutId = R.layout.activity_order_comment;
    }

    @Override
    protected void initViews() {
        super.initViews();

        orderId = getIntent().getStringExtra("orderId");
        flag = getIntent().getStringExtra("flag");

        starbarService.setIntegerMark(true);
        starbarService.setIs_change(true);

        starbarWork.setIntegerMark(true);
        starbarWork.setIs_change(true);

        starbarDescribe.setIntegerMark(true);
        starbarDescribe.setIs_change(true);

        // setFilters replaces every filter already on the field, so a length limit set from the
        // layout would be dropped in favour of contentFilter alone.
        commentContent.setFilters(new InputFilter[]{contentFilter});
    }

    @OnClick(R.id.btn_comfirm)
    public void onViewClicked() {
        // A mark of zero counts as not rated. The checks run in the order service, work,
        // description and stop at the first missing mark, showing a toast for it.
        if(starbarService.getStarMark()==0){
            showShortToast("请对服务质量进行评分");
            return;
        }
        if(starbarWork.getStarMark()==0){
            showShortToast("请对工作效率进行评分");
            return;
        }
        if(starbarDescribe.getStarMark()==0){
            showShortToast("请对描述相符进行评分");
            return;
        }

        String comment = commentContent.getText().toString();

        // Each mark becomes a string by concatenation with an empty string before it is sent.
        submitComment(starbarService.getStarMark() + "", starbarWork.getStarMark() + "",
                starbarDescribe.getStarMark() + "",comment);
    }




    private void submitComment(String servicePoint,String jobPoint,String descPoint,String comment){
        // The loading indicator shown here is hidden again on both the response path and the error
        // path; an error shows no message.
        setLoadingShow(true);
        addToNetworkQueue(ApiService.getInstance().rateUserOrder(orderId, servicePoint,
                jobPoint, descPoint, comment, new MRequestCallback<RequestWrapEntity>() {
                    @Override
                    public void onResponse(RequestWrapEntity response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        setLoadingShow(false);
                    }

                    public void handleResponse(RequestWrapEntity result, int id) {
                        setLoadingShow(false);
                        if (result.isSuccess()) {
                            showShortToast("评价成功");
                            // The flag "orderlist" opens the order detail screen and posts a
                            // refreshOrderList string event so that subscribers can reload. Any
                            // other flag, including null, hands RESULT_OK back to the caller
                            // instead.
                            if("orderlist".equals(flag)){
                                SwitchActivityManager.openOrderDetail(OrderCommentActivity.this,orderId);
                                EventBus.getDefault().post("refreshOrderList");
                            }else{
                                setResult(RESULT_OK);
                            }
                            doWithBack();

                        } else {
                            // On a failed result the server's message is shown and the screen
                            // stays open, so the user can submit again.
                            showShortToast(result.getMessage());
                        }
                    }


                }));
    }

    //描述内容过滤器
    InputFilter contentFilter= new InputFilter() {
        // The class is negated, so a match means the text contains at least one character outside
        // ASCII letters, digits, the CJK range and the listed punctuation; spaces and line breaks
        // are outside it too.
        Pattern pattern=Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_,.。，?？!！@#$￥%……&*（）()<>《》、/“”；;：:'‘’【】{}]");
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole source is scanned, so one disallowed character rejects the entire
            // insertion. Returning the empty string discards it; null keeps it. Example: pasting
            // "ok~" finds "~", so nothing is inserted; typing a space is rejected the same way.
            Matcher m=pattern.matcher(source);
            if(m.find()){
                showShortToast("只能输入汉字,英文，数字");
                return "";
            }else {
                return null;
            }

        }
    };



}
