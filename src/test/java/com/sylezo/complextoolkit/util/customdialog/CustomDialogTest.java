/*
 * Checks CustomDialog's builder chain under Robolectric. Each pass builds a dialog with a title, a
 * message and two labelled buttons, finds those texts in the window's view tree, and clicks one
 * button. The shared clicks list proves that each button ran only its own callback and that the
 * dialog closed after the click.
 */
package com.sylezo.complextoolkit.util.customdialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.sylezo.complextoolkit.StubsTestUtil.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomDialogTest {

    @Test
    public void eachButtonRunsItsListenerAndCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final List<String> clicks = new ArrayList<>();
        // There is one pass per button label, and each pass builds a fresh dialog, so the second
        // pass never touches the first, already dismissed one.
        for (String button : new String[]{"好", "取消"}) {
            new CustomDialog(activity).setTitle("標題").setMessage("內容")
                    .setPositive("好", () -> clicks.add("好"))
                    .setNegative("取消", () -> clicks.add("取消"))
                    .showDialog();
            Dialog dialog = ShadowDialog.getLatestDialog();
            View root = dialog.getWindow().getDecorView();
            assertTrue(dialog.isShowing());
            assertNotNull(findText(root, "標題", TextView.class));
            assertNotNull(findText(root, "內容", TextView.class));
            findText(root, button, Button.class).performClick();
            assertFalse(dialog.isShowing());
        }
        // The list holds one entry per pass, in loop order. A listener that fired twice, or a
        // click that ran the other button's callback, would change this string.
        assertEquals("[好, 取消]", clicks.toString());
    }
}
