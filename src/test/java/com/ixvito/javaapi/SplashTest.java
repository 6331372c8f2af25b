/*
 * Covers the splash activity's four launch paths. A first launch unpacks the bundled pages,
 * indexes class names and opens home. A first launch whose unpack fails toasts, and the next
 * launch sets up again. One without enough free space toasts and kills the process. A later launch
 * waits two seconds and opens home without unpacking. The boolean inited in the config preferences
 * separates first launches from later ones; it is set after a successful setup and is still unset
 * after a failed one.
 */
package com.ixvito.javaapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.ixvito.javaapi.dao.ClassesDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static String splashText(Activity splash) {
        return ((TextView) splash.findViewById(R.id.tv_splash_loading)).getText().toString();
    }

    /** Records each text that the splash shows once its onCreate has returned. */
    private List<String> recordSplashTexts() {
        // The list is filled from the main thread as the splash changes its text, and is read only
        // after the test has driven the looper.
        final List<String> texts = new ArrayList<String>();
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // The watcher is added after onCreate, so the splash's own initial text is not
            // recorded; only changes from then on are.
            @Override
            public void onActivityPostCreated(Activity activity, Bundle state) {
                ((TextView) activity.findViewById(R.id.tv_splash_loading)).addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                    public void onTextChanged(CharSequence s, int start, int before, int count) { }
                    public void afterTextChanged(Editable s) {
                        // afterTextChanged sees the whole new text, so each change the splash
                        // makes adds one entry.
                        texts.add(s.toString());
                    }
                });
            }
            public void onActivityCreated(Activity activity, Bundle state) { }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        return texts;
    }

    @Test
    public void firstLaunchUnpacksIndexesAndOpensHome() throws Exception {
        AppStart.volumes(1L << 30);
        List<String> texts = recordSplashTexts();
        SplashAndUmcompressActivity splash = Robolectric.setupActivity(SplashAndUmcompressActivity.class);
        Intent next = AppStart.nextStarted(splash);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // 21 texts: 15 while unpacking (indices 0 to 14), the database notice at 15, four while
        // indexing (16 to 19), one for each of the four classes, and the welcome text at 20.
        assertEquals(21, texts.size());
        assertTrue(texts.subList(0, 15).contains("正在加载java/lang/String.html"));
        assertEquals("正在创建数据库，请再等待几秒", texts.get(15));
        assertTrue(texts.subList(16, 20).contains("正在索引java.lang.String"));
        assertEquals("欢迎使用JavaAPI", texts.get(20));
        File root = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        assertTrue(new File(root, "java/util/package-use.html").isFile());
        assertTrue(new File(root, "java/lang/class-use/String.html").isFile());
        assertEquals("java.lang.String", new ClassesDao(app).query("String").get(0).getFullClassName());
        assertEquals(4, new ClassesDao(app).query("java.").size());
        assertTrue(app.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("inited", false));
    }

    @Test
    public void firstLaunchThatCannotUnpackSaysSoAndSetsUpAgainOnTheNextLaunch() throws Exception {
        AppStart.volumes(1L << 30);
        // A plain file named java stands where the unpack needs a folder, so the first launch
        // fails.
        File blocker = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "java");
        blocker.createNewFile();
        // A row left by an earlier launch that was killed while indexing.
        new ClassesDao(app).insert("java.lang.String");
        SplashAndUmcompressActivity splash = Robolectric.setupActivity(SplashAndUmcompressActivity.class);
        // Polls the looper like AppStart.nextStarted but stops once the splash finishes, since a
        // failed launch starts no activity.
        for (int i = 0; i < 400 && !splash.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertTrue(splash.isFinishing());
        assertEquals("加载失败，请重新打开应用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(app.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("inited", false));

        blocker.delete();
        // With the blocker gone the next launch sets up again. The count stays at four, so the
        // leftover String row did not end up duplicated.
        AppStart.nextStarted(Robolectric.setupActivity(SplashAndUmcompressActivity.class));
        assertEquals(4, new ClassesDao(app).query("java.").size());
    }

    @Test
    public void firstLaunchWithoutRoomToastsAndKillsTheProcess() throws Exception {
        // Exactly 200 MiB free is expected to count as too little space.
        AppStart.volumes(200L * 1024 * 1024);
        Robolectric.setupActivity(SplashAndUmcompressActivity.class);

        assertEquals("安装本应用需要至少200M的空间，请清理空间后再进行安装", ShadowToast.getTextOfLatestToast());
        // The kill comes after the toast, on a delay that 500 ms of clock covers.
        AppStart.idle(500);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void laterLaunchOpensHomeAfterTwoSeconds() {
        // commit writes synchronously, so the flag is in place before the splash reads it.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("inited", true).commit();
        SplashAndUmcompressActivity splash = Robolectric.setupActivity(SplashAndUmcompressActivity.class);

        assertEquals("正在初始化应用...", splashText(splash));
        // Nothing has started at 1.9 s, and home starts once the clock reaches 2.0 s.
        AppStart.idle(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        AppStart.idle(100);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A later launch leaves the Downloads folder empty, so no unpacking took place.
        assertFalse(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "java").exists());
    }
}
