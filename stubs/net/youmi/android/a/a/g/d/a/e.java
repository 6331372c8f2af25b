/*
 * Plain stand-in for the ad SDK's scheduler, which the SDK's task class f calls when it is done;
 * it schedules nothing.
 */
package net.youmi.android.a.a.g.d.a;

import android.content.Context;

public class e {
    private static final e instance = new e();

    public static e a(Context context) {
        return instance;
    }

    public void a() {
    }
}
