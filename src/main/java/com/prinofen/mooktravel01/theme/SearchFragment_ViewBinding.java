/*
 * Connects a SearchFragment to its layout: the constructor finds the keyword box and result list
 * by id, stores them in the fragment's fields, and sends clicks on the back view to onViewClicked.
 * unbind undoes all of this and can run only once for each binding.
 */
package com.prinofen.mooktravel01.theme;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.prinofen.mooktravel01.R;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
    protected T target;

    /**
     * The back view, kept so unbind can remove its click listener.
     */
    private View view2131689824;

    public SearchFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.keyWord = finder.findRequiredViewAsType(source, R.id.key_word, "field 'keyWord'", EditText.class);
        target.list = finder.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
        view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131689824 = view;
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
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.keyWord = null;
        target.list = null;

        view2131689824.setOnClickListener(null);
        view2131689824 = null;

        this.target = null;
    }
}
