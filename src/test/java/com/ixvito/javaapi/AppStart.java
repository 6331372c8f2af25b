package com.ixvito.javaapi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

/** Starts the app from its launcher activity, as its user does. */
final class AppStart {

    private AppStart() {
    }

    /** The device's data and external volumes, each with the given free bytes. */
    static void volumes(long freeBytes) {
        int blocks = (int) (freeBytes / ShadowStatFs.BLOCK_SIZE);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks, blocks, blocks);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), blocks, blocks, blocks);
    }

    /** Runs the main thread's messages until the activity starts another one. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started");
    }

    /** A first launch with room to spare, then the home screen that the splash opens. */
    static HomeActivity home() throws InterruptedException {
        volumes(1L << 30);
        Activity splash = Robolectric.setupActivity(SplashAndUmcompressActivity.class);
        return Robolectric.buildActivity(HomeActivity.class, nextStarted(splash)).setup().get();
    }

    /** Lets the main thread's clock run on, as the slides and delayed messages need. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The texts of a list's rows. */
    static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return texts;
    }

    /** Taps the row that shows the text. */
    static void tap(ListView list, String text) {
        int position = rows(list).indexOf(text);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        idle(600);
    }
}
