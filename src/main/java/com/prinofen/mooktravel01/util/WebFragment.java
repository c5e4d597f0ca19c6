/*
 * Shows a web page inside the fragment flow. init, run once by BaseFragment, sets the layout, puts
 * the title argument in the header and loads the url argument with JavaScript on. The left button
 * goes back.
 */
package com.prinofen.mooktravel01.util;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinofen.mooktravel01.R;

/**
 * 網頁：參數 title 為標題，url 為要開啟的網址
 */
public class WebFragment extends BaseFragment {
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.web)
    WebView web;

    @Override
    protected void init() {
        // setView must come first, because it binds leftBtn, title and web used below.
        setView(R.layout.fragment_web);
        leftBtn.setVisibility(View.VISIBLE);
        // Arguments with title and url must be set before the fragment is shown; with no Bundle
        // this line throws.
        title.setText(getArguments().getString("title"));
        web.getSettings().setJavaScriptEnabled(true);
        // 在此頁中開啟連結，不跳到瀏覽器
        web.setWebViewClient(new WebViewClient());
        web.loadUrl(getArguments().getString("url"));
    }

    @OnClick(R.id.left_btn)
    public void onClick() {
        // onBack comes from the base container class.
        onBack();
    }
}
