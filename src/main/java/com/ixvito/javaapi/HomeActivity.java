/*
 * Hosts the main screen. On creation it hands the content area to MiddleManager, sets up
 * TitleManager with this activity, opens FirstCategory in the middle area, and then looks up the
 * search and info-box layouts. Other code can post message codes to the public handler to slide
 * the info box in, remove MiddleManager's last view, or hide the search or info box. Back presses
 * go to MiddleManager instead of the default behaviour.
 */
package com.ixvito.javaapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvito.javaapi.containers.FirstCategory;
import com.ixvito.javaapi.manager.AnimationManager;
import com.ixvito.javaapi.manager.MiddleManager;
import com.ixvito.javaapi.manager.TitleManager;

public class HomeActivity extends Activity {


    public static final int TRANSLATE_MIDDLE_VIEW = 1;
    public static final int SET_TITLE_GONE = 0;
    public static final int SET_INFOBOX_GONE = 2;
    public static final int SHOW_INFO_BOX = 3;

    private TitleManager titleManager;
    private RelativeLayout middleContainer;

    private LinearLayout ll_search_box;


    private LinearLayout ll_top_info;


    /**
     * Created while the activity is constructed on the main thread, so each message below changes
     * views on that thread.
     */
    public Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_INFO_BOX:
                    AnimationManager.translateUpIn(ll_top_info, HomeActivity.this, 500);
                    break;
                case TRANSLATE_MIDDLE_VIEW:
                    // Removes whatever view MiddleManager currently holds in lastView.
                    middleContainer.removeView(MiddleManager.getInstance().lastView);
                    break;
                case SET_TITLE_GONE:
                    try {
                        // Blocks the handler's thread for 100 ms before hiding. An interrupt only
                        // cuts the wait short.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ll_search_box.setVisibility(View.GONE);
                    break;
                case SET_INFOBOX_GONE:
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ll_top_info.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        middleContainer = (RelativeLayout) findViewById(R.id.rl_main_content);
        // Must come before init, because changeContainer there draws into this container.
        MiddleManager.getInstance().initMiddleContainer(middleContainer);
        init();
    }

    private void init() {
        titleManager = TitleManager.getInstance();
        titleManager.init(this);
        MiddleManager.getInstance().changeContainer(FirstCategory.class);

        // These two layouts are looked up only here. A SHOW_INFO_BOX, SET_TITLE_GONE or
        // SET_INFOBOX_GONE message handled before init would find null fields.
        ll_search_box = (LinearLayout) findViewById(R.id.ll_search_box);

        ll_top_info = (LinearLayout) findViewById(R.id.ll_info_box);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 监听返回键
     */
    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes the activity directly; MiddleManager decides
        // what going back means.
        MiddleManager.getInstance().goBack();
    }
}
