/*
 * Shows a web page in its own activity. The intent's title extra fills the header, the url extra
 * is loaded into the WebView with JavaScript on, and the left button closes the activity.
 */
package com.prinofen.mooktravel01.util;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinofen.mooktravel01.R;

/**
 * 網頁：extra title 為標題，url 為要開啟的網址
 */
public class WebActivity extends FragmentActivity {
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web)
    WebView web;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_web);
        // Binding must follow setContentView, since it looks the views up in the layout just set.
        ButterKnife.bind(this);
        leftBtn.setVisibility(View.VISIBLE);
        title.setText(getIntent().getStringExtra("title"));
        web.getSettings().setJavaScriptEnabled(true);
        // With a client set, the WebView handles navigations itself instead of passing them to
        // another app.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.left_btn)
    public void onClick() {
        // Returns to the activity that started this one.
        finish();
    }
}
