/*
 * Opens a class page from the home screen and checks how back presses and horizontal swipes on the
 * middle area unwind it. The web page's own history goes first, then the class list, the package
 * list and the first category screen. Last comes an exit dialog: cancel leaves the process running
 * and confirm kills it. History entries are pushed onto the shadow web view by hand, since nothing
 * really loads.
 */
package com.ixvito.javaapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class BackTest {

    /**
     * Sends a down at (20, 300) and an up 100 ms later, moved by dx and dy, then runs 600 ms of
     * main-thread clock so that any slide animation or delayed message settles before the next
     * check.
     */
    private static void swipe(View middle, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        middle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 300, 0));
        middle.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 20 + dx, 300 + dy, 0));
        AppStart.idle(600);
    }

    @Test
    public void backGoesThroughPageHistoryThenScreensThenAsksToExit() throws Exception {
        HomeActivity home = AppStart.home();
        View middle = home.findViewById(R.id.rl_main_content);
        home.findViewById(R.id.btn_show_package_names).performClick();
        AppStart.idle(600);
        AppStart.tap((ListView) home.findViewById(R.id.lv_show_packages), "java.lang");
        AppStart.tap((ListView) home.findViewById(R.id.lv_partial_class_content), "java.lang.String");
        WebView page = (WebView) home.findViewById(R.id.wv_content);
        String string = shadowOf(page).getLastLoadedUrl();
        // Two history entries, String then Object, so the first back press has an earlier page to
        // return to and the page stays shown.
        shadowOf(page).pushEntryToHistory(string);
        shadowOf(page).pushEntryToHistory(string.replace("String", "Object"));

        home.onBackPressed();
        assertEquals(string, page.getUrl());
        assertTrue(page.isShown());

        // Only the third swipe should count as going back: 50 across is too short, and 150 across
        // with 30 down drifts too far vertically, while 150 across with 10 down passes.
        swipe(middle, 50, 0);
        swipe(middle, 150, 30);
        assertTrue(page.isShown());
        swipe(middle, 150, 10);
        assertFalse(page.isShown());
        assertTrue(home.findViewById(R.id.lv_partial_class_content).isShown());

        home.onBackPressed();
        AppStart.idle(600);
        assertTrue(home.findViewById(R.id.lv_show_packages).isShown());
        home.onBackPressed();
        AppStart.idle(600);
        assertTrue(home.findViewById(R.id.btn_frame).isShown());

        // Once the first category screen is reached, back no longer navigates and brings up the
        // exit dialog instead.
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出JavaAPI?", shadowOf(dialog).getMessage().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStart.idle(100);
        assertFalse(dialog.isShowing());
        // Cancelling must not kill the process; the later confirm is the only step expected to do
        // so.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // A qualifying swipe at this level raises the same exit dialog that back did.
        swipe(middle, 150, 0);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle(100);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
