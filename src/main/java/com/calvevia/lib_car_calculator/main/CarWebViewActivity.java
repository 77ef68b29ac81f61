/*
 * Shows one web page with its own title bar instead of the base one. The page address and an
 * optional title come from the Intent; when the title is empty, the page's own title fills the bar
 * once the page reports it. Pages get JavaScript and a bridge object under BaseJsInterface.NAME,
 * and the WebView is destroyed together with the screen.
 */
package com.calvevia.lib_car_calculator.main;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvevia.lib_car_calculator.R;
import com.calvevia.lib_car_calculator.utils.BaseJsInterface;
import com.calvevia.lib_car_calculator.widget.PublicTitleView;
import com.bravivia.vyindai.ui.base.BaseActivity;
import com.bravivia.vyindai.ui.basetwo.VYBaseActivity;

/**
 * A web page of the car calculator: extras "url" and "title" (without a title, the page's own).
 */
public class CarWebViewActivity extends VYBaseActivity {

    private WebView webView;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        // The layout brings its own PublicTitleView, so the base title bar is turned off.
        attribute.showTitleBar = false;
        attribute.layoutId = R.layout.activity_car_web_view_lib;
    }

    @Override
    protected void initViews() {
        super.initViews();
        final PublicTitleView titleView = (PublicTitleView) findViewById(R.id.titleView);
        final String title = getIntent().getStringExtra("title");
        // Set even when the title is null or empty, in which case onReceivedTitle fills it in
        // later.
        titleView.setTitleName(title);
        titleView.setBackLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.webView_lib);
        webView.getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl so that the first page already sees the bridge.
        webView.addJavascriptInterface(new BaseJsInterface(this), BaseJsInterface.NAME);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The captured extra decides this: a non-empty title from the Intent is never
                // replaced by the page's title.
                if (TextUtils.isEmpty(title)) {
                    titleView.setTitleName(pageTitle);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, so the page stops and frees its resources together with
        // the screen.
        webView.destroy();
        super.onDestroy();
    }
}
