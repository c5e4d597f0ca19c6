/*
 * Binds DetailListFragment's ListView, title, right-side text and two title-bar buttons from
 * source. Both buttons are stored in fields and given debounced listeners that call onClick(View).
 * unbind() nulls every target field, detaches both listeners and then clears target, so it can
 * succeed only once.
 */
package com.prinofen.mooktravel01.detail.list;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prinofen.mooktravel01.R;

/**
 * Binds DetailListFragment's title bar and list, and routes both title-bar buttons to
 * target.onClick. unbind() may run only once.
 */
public class DetailListFragment_ViewBinding<T extends DetailListFragment> implements Unbinder {
    protected T target;

    /**
     * Right button, kept so unbind() can remove its listener.
     */
    private View view2131689878;

    /**
     * Left button, kept for the same reason.
     */
    private View view2131689877;

    public DetailListFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The right button is bound first here; the order does not matter because each lookup is
        // independent.
        view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
        target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'", RelativeLayout.class);
        view2131689878 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both buttons share onClick(View), which tells them apart by the view passed in.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onClick'");
        target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", RelativeLayout.class);
        view2131689877 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A plain ListView, unlike the XRecyclerView used for the hotel list.
        target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rightText = finder.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind(), so this guards against clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.rightBtn = null;
        target.leftBtn = null;
        target.list = null;
        target.title = null;
        target.rightText = null;

        // The listeners captured target; detaching them keeps the views from holding the fragment
        // after unbind().
        view2131689878.setOnClickListener(null);
        view2131689878 = null;
        view2131689877.setOnClickListener(null);
        view2131689877 = null;

        this.target = null;
    }
}
