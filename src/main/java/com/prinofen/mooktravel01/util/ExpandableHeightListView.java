/*
 * A ListView that, after setExpanded(true), measures every row and takes their full height, so it
 * can sit inside a ScrollView without scrolling on its own.
 */
package com.prinofen.mooktravel01.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView 中的 ListView：setExpanded(true) 時顯示全部項目的高度
 */
public class ExpandableHeightListView extends ListView {
    private boolean expanded = false;

    public ExpandableHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // 以最大高度量測，讓所有項目都排出來
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            // AT_MOST with this bound lets ListView lay out all rows, and the bound stays clear of
            // the mode bits MeasureSpec packs in.
            super.onMeasure(widthMeasureSpec, expandSpec);
            // Writing the result into the layout params makes the parent keep that height.
            getLayoutParams().height = getMeasuredHeight();
        } else {
            // When not expanded, it measures like a plain ListView.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
