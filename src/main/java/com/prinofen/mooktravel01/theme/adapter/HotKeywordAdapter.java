/*
 * Shows the keywords of one HotKeyword as text rows in an AdapterView. The list is read anew on
 * each call, so its size and contents are taken at call time.
 */
package com.prinofen.mooktravel01.theme.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinofen.mooktravel01.R;
import com.prinofen.mooktravel01.theme.model.HotKeyword;

/**
 * 熱門關鍵字
 */
public class HotKeywordAdapter extends BaseAdapter {
    private HotKeyword hotKeyword;

    public HotKeywordAdapter(HotKeyword hotKeyword) {
        this.hotKeyword = hotKeyword;
    }

    @Override
    public int getCount() {
        return hotKeyword.getHotKeywordList().size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the keyword entry itself, so a click handler can read its keyword.
        return hotKeyword.getHotKeywordList().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated only when no row can be reused.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_theme_title, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.title)).setText(hotKeyword.getHotKeywordList().get(i).getKeyword());
        return view;
    }
}
