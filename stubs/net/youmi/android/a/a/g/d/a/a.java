/*
 * Plain stand-in for the ad SDK's record cache: it keeps the latest record of each ad id.
 */
package net.youmi.android.a.a.g.d.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class a {
    private static final a instance = new a();

    private final Map<Integer, d> latest = new HashMap<Integer, d>();

    public static a a(Context context) {
        return instance;
    }

    public synchronized void a(d record) {
        latest.put(record.id, record);
    }
}
