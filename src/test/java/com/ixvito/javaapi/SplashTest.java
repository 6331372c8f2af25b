package com.ixvito.javaapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.ixvito.javaapi.dao.ClassesDao;

import java.io.File;
import java.time.Duration;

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

    private String splashText(SplashAndUmcompressActivity splash) {
        return ((TextView) splash.findViewById(R.id.tv_splash_loading)).getText().toString();
    }

    @Test
    public void firstLaunchUnpacksIndexesAndOpensHome() throws Exception {
        AppStart.volumes(1L << 30);
        SplashAndUmcompressActivity splash = Robolectric.setupActivity(SplashAndUmcompressActivity.class);
        Intent next = AppStart.nextStarted(splash);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("欢迎使用JavaAPI", splashText(splash));
        File root = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        assertTrue(new File(root, "java/util/package-use.html").isFile());
        assertTrue(new File(root, "java/lang/class-use/String.html").isFile());
        assertEquals("java.lang.String", new ClassesDao(app).query("String").get(0).getFullClassName());
        assertEquals(4, new ClassesDao(app).query("java.").size());
        assertTrue(app.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("inited", false));
    }

    @Test
    public void firstLaunchWithoutRoomToastsAndKillsTheProcess() throws Exception {
        AppStart.volumes(200L * 1024 * 1024);
        SplashAndUmcompressActivity splash = Robolectric.setupActivity(SplashAndUmcompressActivity.class);

        assertEquals("安装本应用需要至少200M的空间，请清理空间后再进行安装", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Here the process lives on and its worker goes on: let it end before the next test.
        AppStart.nextStarted(splash);
    }

    @Test
    public void laterLaunchOpensHomeAfterTwoSeconds() {
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("inited", true).commit();
        SplashAndUmcompressActivity splash = Robolectric.setupActivity(SplashAndUmcompressActivity.class);

        assertEquals("正在初始化应用...", splashText(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "java").exists());
    }
}
