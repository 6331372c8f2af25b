/*
 * Shows one local HTML page in a WebView. onresume reads the File stored under "targetClass" in
 * the bundle and loads it as a file: URL, so the bundle must be set before onresume runs.
 * webviewGoBack steps back through the WebView's history.
 */
package com.ixvito.javaapi.containers;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ixvito.javaapi.R;

import java.io.File;
import java.util.Random;

import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

public class ClassDetail extends BaseContainer {
    private WebView wv_content;

    public ClassDetail(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = View.inflate(context, R.layout.class_detail_info, null);
        wv_content = (WebView) findViewById(R.id.wv_content);

    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onresume() {
        File file = (File) getBundle().getSerializable("targetClass");
        wv_content.loadUrl("file:" + file.getAbsolutePath());
        // nextInt(100) gives 0 to 99, so only 81 to 99 (19 values in 100) add a banner. Each
        // resume that passes this check adds one more AdView to adLayout.
        int i = new Random().nextInt(100);

        if (i > 80) {
            AdView adView = new AdView(context, AdSize.FIT_SCREEN);
            LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
            adLayout.addView(adView);
        }
    }

    /**
     * Returns true only when the WebView is on screen and has history to go back to. Otherwise it
     * does nothing and returns false.
     */
    public boolean webviewGoBack() {
        if (wv_content.isShown()) {
            if (wv_content.canGoBack()) {
                wv_content.goBack();
                return true;
            }
        }
        return false;
    }
}
