/*
 * Plain stand-in for the ad SDK's ad request: it contacts no server and serves no ad.
 */
package net.youmi.android.a.a.g.d;

import android.content.Context;

import net.youmi.android.a.a.e.g.b;

public class a_2 {

    public static String a(Context context, b source, int id) {
        return null;
    }
}
