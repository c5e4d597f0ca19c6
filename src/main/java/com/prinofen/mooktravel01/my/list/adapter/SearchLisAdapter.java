/*
 * Holds only the row-click callback type, which reports a tapped position.
 */
package com.prinofen.mooktravel01.my.list.adapter;

/**
 * 列表點選：回傳被點選的位置（抽獎活動列表使用）
 */
public class SearchLisAdapter {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
