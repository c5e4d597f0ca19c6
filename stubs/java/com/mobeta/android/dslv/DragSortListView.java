// Stand-in for DragSortListView (not the real library): a plain ListView; moveItem (a finished drag) hands the move to the drop listener.
package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DragSortListView extends ListView {
    private DropListener dropListener;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    /** Moves the item at from to to, as dropping a dragged row does. */
    public void moveItem(int from, int to) {
        if (dropListener != null) {
            dropListener.drop(from, to);
        }
    }

    public interface DropListener {
        void drop(int from, int to);
    }
}
