/*
 * A callback for a click on a list item, given the clicked view and its position.
 */
package com.prinofen.mooktravel01.util;

import android.view.View;

public interface RecycleViewOnItemClickListener {
    void onItemClick(View view, int position);
}
