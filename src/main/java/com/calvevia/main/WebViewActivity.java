/*
 * Shows a web page in a WebView under a PublicTitleView. initViews fills the title, sends the back
 * tap to doWithBack, turns on JavaScript with a BaseJsInterface bridge and picks what to load from
 * the extras; onDestroy releases the WebView.
 */
package com.calvevia.main;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvevia.base.GYBaseActivity;
import com.calvevia.carloan.R;
import com.calvevia.jsInterface.BaseJsInterface;
import com.calvevia.lib_car_calculator.widget.PublicTitleView;
import com.bravivia.vyindai.ui.base.BaseActivity;

/**
 * A web page: extras "url" and "title", or "htmlData", "title" and "isUrl" (false: htmlData is the
 * page's HTML, true: it is the address).
 */
public class WebViewActivity extends GYBaseActivity {

    private WebView webView;

    @Override
    protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.showTitleBar = false;
        attribute.layoutId = R.layout.activity_webview;
    }

    @Override
    protected void initViews() {
        super.initViews();
        PublicTitleView titleView = (PublicTitleView) findViewById(R.id.titleView);
        titleView.setTitleName(getIntent().getStringExtra("title"));
        titleView.setBackLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doWithBack();
            }
        });
        webView = (WebView) findViewById(R.id.webView);
        // JavaScript is switched on before anything loads, so the page can reach the bridge added
        // on the next line.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new BaseJsInterface(this), BaseJsInterface.bridgeName);
        // A plain WebViewClient makes links open inside this WebView instead of being handed to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());

        String url = getIntent().getStringExtra("url");
        String htmlData = getIntent().getStringExtra("htmlData");
        // A non-empty url wins; htmlData and isUrl are read only when it is null or empty.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (getIntent().getBooleanExtra("isUrl", false)) {
            webView.loadUrl(htmlData);
        } else {
            // With a null base URL the HTML has no origin for relative links; utf-8 is named so
            // non-ASCII text in htmlData decodes correctly.
            webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so the WebView stops its work and frees its resources
        // while the activity still exists.
        webView.destroy();
        super.onDestroy();
    }
}
