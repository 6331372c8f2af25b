/*
 * Plain stand-in for the ad SDK's record store: it keeps the records in memory.
 */
package net.youmi.android.a.a.g.d.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class b {
    private static final b instance = new b();

    private final List<d> records = new ArrayList<d>();

    public static b a(Context context) {
        return instance;
    }

    public synchronized void a(d record) {
        records.add(record);
    }
}
