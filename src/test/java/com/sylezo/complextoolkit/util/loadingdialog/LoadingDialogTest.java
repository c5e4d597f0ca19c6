/*
 * Exercises two loading dialogs. LoadingDialogUtil shows a spinner image that is animated while
 * its dialog shows. LoadingDialogManager shows either a text label or a progress bar with a
 * percentage. Both are checked against calls out of order: dismiss before show, show twice before
 * dismiss, and dismiss of a dialog that only ever showed progress.
 */
package com.sylezo.complextoolkit.util.loadingdialog;

import android.app.Activity;
import android.app.Application;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingDialogTest {

    @Test
    public void spinnerTextAndProgressShowInTheDialog() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LoadingDialogUtil spinner = new LoadingDialogUtil(activity);
        spinner.dismiss();  // a task done before its dialog showed
        spinner.show();
        assertTrue(spinner.dialog.isShowing());
        assertNotNull(spinner.imageView.getAnimation());
        spinner.dismiss();
        assertFalse(spinner.dialog.isShowing());
        // Shown twice before one dismiss: no spinner is left turning.
        spinner.show();
        ImageView first = spinner.imageView;
        spinner.show();
        spinner.dismiss();
        // The image from the first show must lose its animation too, even though a second show
        // came in between.
        assertNull(first.getAnimation());

        LoadingDialogManager manager = new LoadingDialogManager(activity);
        manager.show("載入");
        manager.show("載入中");  // shown again before a dismiss
        assertEquals("載入中", manager.textView.getText().toString());
        // After the second show, the label must still sit in the manager's layout.
        assertSame(manager.layout, manager.textView.getParent());
        manager.dismiss();

        manager.setProgressMax(200).showProgressbar();
        // showProgressbar is called a second time before any dismiss. The progress and label set
        // afterwards must still reach the visible dialog.
        manager.showProgressbar();
        manager.setProgress(50);
        assertTrue(manager.dialog.isShowing());
        assertEquals(50, manager.progressBar.getProgress());
        // A progress of 50 against the max of 200 set earlier is 50 * 100 / 200 = 25, shown with a
        // percent sign.
        assertEquals("25%", manager.textView.getText().toString());

        // A progress dialog on an instance that never showed the spinner closes too.
        LoadingDialogManager progressOnly = new LoadingDialogManager(activity);
        progressOnly.showProgressbar();
        progressOnly.dismiss();
        assertFalse(progressOnly.dialog.isShowing());
    }
}
