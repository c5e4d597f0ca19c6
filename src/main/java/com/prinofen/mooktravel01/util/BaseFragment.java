/*
 * Builds a fragment's view once and reuses it. The first onCreateView stores the inflater and
 * container and calls init, which must call setView to inflate and bind the layout. Later calls
 * hand back that same view. shareUrl offers the title and a store link through a share chooser.
 */
package com.prinofen.mooktravel01.util;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.prinofen.mooktravel01.util.tab.BaseContainerFragment;

/**
 * 一般頁面的基底：init 中以 setView 設定畫面，返回此頁時沿用原本的畫面與資料
 */
public abstract class BaseFragment extends BaseContainerFragment {
    private View view;
    private LayoutInflater inflater;
    private ViewGroup container;

    protected abstract void init();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If init never calls setView, the view stays null. A kept view still held by its old
        // parent is detached first, because a view that has a parent cannot be added again.
        if (view == null) {
            this.inflater = inflater;
            this.container = container;
            init();
        } else if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * 載入畫面並綁定 View
     */
    protected void setView(int layout) {
        // inflater and container are set only in the first onCreateView, so this works only when
        // called from init.
        view = inflater.inflate(layout, container, false);
        ButterKnife.bind(this, view);
    }

    /**
     * 分享
     */
    public void shareUrl(String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        startActivity(Intent.createChooser(intent, title));
    }
}
