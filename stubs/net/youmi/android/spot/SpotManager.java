/*
 * Plain stand-in for the ad SDK's SpotManager: loading runs the SDK's own task class against the
 * stand-in source, which serves no ad; nothing is shown and no server is contacted.
 */
package net.youmi.android.spot;

import android.content.Context;

import net.youmi.android.a.a.e.g.b;
import net.youmi.android.a.a.g.d.a.f;

public class SpotManager {
    public static final int ANIM_ADVANCE = 2;

    private static SpotManager instance;

    private final Context context;

    private SpotManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SpotManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpotManager(context);
        }
        return instance;
    }

    public void loadSpotAds() {
        new f(context, new b(), 0).run();
    }

    public void setAnimationType(int animationType) {
    }
}
