// Stand-in for ConvenientBanner (not the real library): hears a tap on a page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
