/*
 * Shows a layout containing a WebView and keeps a reference to it; nothing is loaded into it here.
 */
package com.lu9.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.lu9.R;

public class PurchaseActivity extends Activity {
    private WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);

        webView = (WebView) findViewById(R.id.wv_purchase);
    }
}
