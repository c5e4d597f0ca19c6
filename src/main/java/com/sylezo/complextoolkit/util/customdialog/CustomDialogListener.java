/*
 * Single no-argument click callback for a custom dialog.
 */
package com.sylezo.complextoolkit.util.customdialog;

public interface CustomDialogListener {
    void onClickListener();
}
