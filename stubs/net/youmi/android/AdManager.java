/*
 * Plain stand-in for the ad SDK's AdManager: it takes the app's settings and contacts no server.
 */
package net.youmi.android;

import android.content.Context;

public class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance(Context context) {
        return instance;
    }

    public void init(String appId, String appSecret, boolean testMode) {
    }

    public void setUserDataCollect(boolean collect) {
    }
}
