/*
 * Loads one page into a WebView: the intent's "url" extra, or the epf_url string resource when
 * that extra is absent.
 */
package com.lanvanor.CheckYourEPFBalance;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the address of the "url" extra, or the EPF balance page when there is none. The
 * WebViewClient keeps links inside the WebView.
 */
public class WebView_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            url = getResources().getString(R.string.epf_url);
        }
        WebView webView = (WebView) findViewById(R.id.webView);
        // JavaScript is off in a WebView by default, so it is turned on before the page loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
