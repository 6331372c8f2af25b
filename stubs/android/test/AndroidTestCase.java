/*
 * Stand-in for the platform's android.test.AndroidTestCase, which Robolectric's android-all lacks.
 * It keeps the Context that the runner hands in, as the first commit's DBTest needs.
 */
package android.test;

import android.content.Context;

import junit.framework.TestCase;

public class AndroidTestCase extends TestCase {
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
