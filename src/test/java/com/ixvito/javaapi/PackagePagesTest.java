/*
 * Runs the same round trip for each of the four package category buttons. The test clicks the
 * button and expects the search box to give way to an info box showing that category's hint. It
 * then taps java.lang, expects that package's matching page file to load, and presses back twice
 * to reach the search box again. Each row of screens holds the button id, the expected hint and
 * the page file name.
 */
package com.ixvito.javaapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackagePagesTest {

    @Test
    public void eachButtonShowsItsHintAndOpensItsPackagePage() throws Exception {
        HomeActivity home = AppStart.home();
        File lang = new File(home.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "java/lang");
        Object[][] screens = {
                {R.id.btn_frame, "选择条目可以看到包里有哪些类，错误和异常", "package-frame.html"},
                {R.id.btn_tree, "选择条目可以看到树状的包里的结构", "package-tree.html"},
                {R.id.btn_summary, "选择条目可以看到包里的接口、异常、类、错误的摘要信息", "package-summary.html"},
                {R.id.btn_usage, "选择条目可以看到其他包使用了此包里的哪些类,做了哪些事情", "package-use.html"},
        };
        for (Object[] screen : screens) {
            home.findViewById((Integer) screen[0]).performClick();
            AppStart.idle(600);
            // The search box and the info box share the top area, so exactly one of them is
            // expected to be shown.
            assertFalse(home.findViewById(R.id.ll_search_box).isShown());
            assertTrue(home.findViewById(R.id.ll_info_box).isShown());
            assertEquals(screen[1], ((TextView) home.findViewById(R.id.tv_top_info)).getText().toString());

            AppStart.tap((ListView) home.findViewById(R.id.lv_show_packages), "java.lang");
            WebView page = (WebView) home.findViewById(R.id.wv_content);
            assertEquals("file:" + new File(lang, (String) screen[2]).getAbsolutePath(),
                    shadowOf(page).getLastLoadedUrl());

            // Two back presses, each followed by a pause, are needed to get from the loaded page
            // to the start screen.
            home.onBackPressed();
            AppStart.idle(600);
            home.onBackPressed();
            AppStart.idle(600);
            assertTrue(home.findViewById(R.id.ll_search_box).isShown());
            assertFalse(home.findViewById(R.id.ll_info_box).isShown());
        }
    }
}
