/*
 * Connects a ThemeFragment to its layout: the constructor finds the banner and both lists by id,
 * stores them in the fragment's fields, and sends search clicks to onViewClicked through a
 * debouncing listener. unbind clears those fields and removes the listener, and it can run only
 * once.
 */
package com.prinofen.mooktravel01.theme;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.prinofen.mooktravel01.R;

public class ThemeFragment_ViewBinding<T extends ThemeFragment> implements Unbinder {
    protected T target;

    /**
     * The search view, kept so unbind can remove its click listener.
     */
    private View view2131689764;

    public ThemeFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing view, or one of another type, fails here rather than
        // leaving a null field.
        target.banner = finder.findRequiredViewAsType(source, R.id.convenientBanner, "field 'banner'", ConvenientBanner.class);
        target.countryList = finder.findRequiredViewAsType(source, R.id.where_list, "field 'countryList'", RecyclerView.class);
        target.recommendList = finder.findRequiredViewAsType(source, R.id.recommend_list, "field 'recommendList'", RecyclerView.class);
        view = finder.findRequiredView(source, R.id.search, "method 'onViewClicked'");
        view2131689764 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.banner = null;
        target.countryList = null;
        target.recommendList = null;

        view2131689764.setOnClickListener(null);
        view2131689764 = null;

        this.target = null;
    }
}
