/*
 * Tab containers extend this class and supply initView, which puts the tab's first page into the
 * container frame of the inflated layout.
 */
package com.prinofen.mooktravel01.util.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinofen.mooktravel01.R;

/**
 * 分頁容器：initView 放入分頁的第一頁，之後的頁面都換在這個容器中
 */
public abstract class ContainerFragment extends BaseContainerFragment {

    /**
     * Called only while the container frame holds no fragment.
     */
    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.container_fragment, container, false);
        // 切換分頁回來時保留原本的頁面
        if (getChildFragmentManager().findFragmentById(R.id.container_framelayout) == null) {
            initView();
        }
        return view;
    }
}
