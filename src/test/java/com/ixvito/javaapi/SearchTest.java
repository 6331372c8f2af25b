/*
 * Drives the home screen's search box with four inputs. A partial name shows a suggestion popup;
 * the clear button empties the box, hides itself and disables search. An unknown full name raises
 * a toast. Picking a suggestion fills the box, and searching then loads that class's page. The
 * popup is fetched once and reused, so the same window is expected to hide after the pick.
 */
package com.ixvito.javaapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void typeClearPickAndSearch() throws Exception {
        HomeActivity home = AppStart.home();
        EditText box = (EditText) home.findViewById(R.id.et_title_find);
        View clear = home.findViewById(R.id.iv_title_search_box_clear);
        View search = home.findViewById(R.id.image_btn_search);

        // Setting text alone opens the popup; "Str" matches only java.lang.String among the
        // bundled names.
        box.setText("Str");
        PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
        ListView results = (ListView) popup.getContentView().findViewById(R.id.lv_popup_search_result);
        assertTrue(popup.isShowing());
        assertEquals(Arrays.asList("java.lang.String"), AppStart.rows(results));
        assertTrue(clear.isShown());
        assertTrue(search.isEnabled());

        clear.performClick();
        assertEquals("", box.getText().toString());
        assertFalse(clear.isShown());
        assertFalse(search.isEnabled());

        // Any non-empty text enables search, but a name with no page gives a toast instead of
        // loading.
        box.setText("java.lang.Nothing");
        search.performClick();
        assertEquals("没有这个类！", ShadowToast.getTextOfLatestToast());

        box.setText("Arr");
        // Clicking the row view itself fills the box with the full class name and closes the
        // popup, without going through the list's item click.
        results.getAdapter().getView(0, null, results).performClick();
        assertEquals("java.util.ArrayList", box.getText().toString());
        assertFalse(popup.isShowing());

        // Searching the picked name loads the same file that browsing to ArrayList loads.
        search.performClick();
        AppStart.idle(600);
        WebView page = (WebView) home.findViewById(R.id.wv_content);
        File root = home.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        assertEquals("file:" + new File(root, "java/util/ArrayList.html").getAbsolutePath(),
                shadowOf(page).getLastLoadedUrl());
    }
}
