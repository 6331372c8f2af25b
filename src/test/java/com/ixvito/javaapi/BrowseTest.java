/*
 * Walks from the home screen to a class page. It opens the package list, checks that exactly the
 * two bundled packages are shown, taps java.util, and checks that its two classes are listed. It
 * then taps ArrayList and expects that page to load from the unpacked file under the app's
 * external Downloads folder, with the search box hidden.
 */
package com.ixvito.javaapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.webkit.WebView;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Test
    public void packagesThenClassesThenTheClassPage() throws Exception {
        HomeActivity home = AppStart.home();
        home.findViewById(R.id.btn_show_package_names).performClick();
        AppStart.idle(600);

        ListView packages = (ListView) home.findViewById(R.id.lv_show_packages);
        // Compared as sets, so the order of the rows is not part of the check.
        assertEquals(new HashSet<String>(Arrays.asList("java.lang", "java.util")),
                new HashSet<String>(AppStart.rows(packages)));
        AppStart.tap(packages, "java.util");

        ListView classes = (ListView) home.findViewById(R.id.lv_partial_class_content);
        assertEquals(new HashSet<String>(Arrays.asList("java.util.ArrayList", "java.util.List")),
                new HashSet<String>(AppStart.rows(classes)));
        AppStart.tap(classes, "java.util.ArrayList");

        WebView page = (WebView) home.findViewById(R.id.wv_content);
        File root = home.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The expected URL is "file:" followed directly by the absolute path, with no slashes
        // added in between.
        assertEquals("file:" + new File(root, "java/util/ArrayList.html").getAbsolutePath(),
                shadowOf(page).getLastLoadedUrl());
        assertFalse(home.findViewById(R.id.ll_search_box).isShown());
    }
}
