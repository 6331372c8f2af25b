/*
 * Checks the home screen as first shown. The search box is visible and its search button starts
 * disabled. The five category buttons all appear in the middle area. The options menu holds a
 * settings item that the activity reports as handled.
 */
package com.ixvito.javaapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void homeShowsSearchBoxFirstCategoryAndSettings() throws Exception {
        HomeActivity home = AppStart.home();

        assertTrue(home.findViewById(R.id.et_title_find).isShown());
        assertFalse(home.findViewById(R.id.image_btn_search).isEnabled());
        View middle = home.findViewById(R.id.rl_main_content);
        for (int id : new int[] {R.id.btn_show_package_names, R.id.btn_frame, R.id.btn_tree,
                R.id.btn_summary, R.id.btn_usage}) {
            assertTrue(middle.findViewById(id).isShown());
        }

        // A PopupMenu supplies a real Menu for the activity to inflate into, because the test
        // calls onCreateOptionsMenu directly instead of opening the action bar.
        Menu menu = new PopupMenu(home, middle).getMenu();
        assertTrue(home.onCreateOptionsMenu(menu));
        MenuItem settings = menu.findItem(R.id.action_settings);
        assertEquals("设置", settings.getTitle().toString());
        assertTrue(home.onOptionsItemSelected(settings));
    }
}
