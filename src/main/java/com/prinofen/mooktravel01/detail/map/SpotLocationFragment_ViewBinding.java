/*
 * Wires a SpotLocationFragment to its layout. The constructor looks up each bound view, stores it
 * in the fragment's fields, and routes the clicks of the five buttons to the fragment's onClick.
 * unbind undoes all of this, once. The five click views are also kept here so their listeners can
 * be removed later.
 */
package com.prinofen.mooktravel01.detail.map;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prinofen.mooktravel01.R;

public class SpotLocationFragment_ViewBinding<T extends SpotLocationFragment> implements Unbinder {
    protected T target;

    /**
     * References to the five click-bound views, kept so that unbind can detach their listeners.
     */
    private View view2131689877;

    private View view2131689878;

    private View view2131689808;

    private View view2131689809;

    private View view2131689826;

    /**
     * findRequiredView and findRequiredViewAsType throw when an id is absent from source, so a
     * layout missing any of these views cannot be bound.
     */
    public SpotLocationFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onClick'");
        target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'", RelativeLayout.class);
        view2131689878 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first one, so a rapid double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        target.recycleView = finder.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
        view = finder.findRequiredView(source, R.id.three_km, "field 'threeKm' and method 'onClick'");
        target.threeKm = finder.castView(view, R.id.three_km, "field 'threeKm'", Button.class);
        view2131689808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ten_km, "field 'tenKm' and method 'onClick'");
        target.tenKm = finder.castView(view, R.id.ten_km, "field 'tenKm'", Button.class);
        view2131689809 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.twenty_km, "field 'twentyKm' and method 'onClick'");
        target.twentyKm = finder.castView(view, R.id.twenty_km, "field 'twentyKm'", Button.class);
        view2131689826 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rightText = finder.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.notFound = finder.findRequiredViewAsType(source, R.id.not_found, "field 'notFound'", TextView.class);
    }

    /**
     * Valid once per binding; a second call throws because target has already been cleared.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The fields are nulled so the fragment no longer holds views after unbinding.
        target.title = null;
        target.rightBtn = null;
        target.leftBtn = null;
        target.recycleView = null;
        target.threeKm = null;
        target.tenKm = null;
        target.twentyKm = null;
        target.rightText = null;
        target.notFound = null;

        // Listeners are removed before the references are dropped, since each listener holds the
        // target fragment.
        view2131689878.setOnClickListener(null);
        view2131689878 = null;
        view2131689877.setOnClickListener(null);
        view2131689877 = null;
        view2131689808.setOnClickListener(null);
        view2131689808 = null;
        view2131689809.setOnClickListener(null);
        view2131689809 = null;
        view2131689826.setOnClickListener(null);
        view2131689826 = null;

        // Marks this binding as cleared, which the check at the start of unbind relies on.
        this.target = null;
    }
}
