/*
 * Plain stand-in for the ad SDK's ad record, which the SDK's task class f makes and stores.
 */
package net.youmi.android.a.a.g.d.a;

public class d {
    final String value;
    final int id;
    final long expiry;
    public String f;
    public long g;

    public d(long time, String value, int id, long expiry) {
        this.value = value;
        this.id = id;
        this.expiry = expiry;
    }

    /** A record holds a value and has not expired. */
    public boolean a() {
        return value != null && expiry > System.currentTimeMillis();
    }
}
