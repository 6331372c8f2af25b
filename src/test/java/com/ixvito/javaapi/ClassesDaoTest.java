/*
 * Checks the class-name store in two ways. The first inserts names straight through the DAO and
 * queries them by fragment. The second unpacks the bundled archive into the external Downloads
 * folder, then runs the device test's create and insert steps in that order and counts the names
 * they indexed.
 */
package com.ixvito.javaapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.ixvito.javaapi.dao.ClassesDao;
import com.ixvito.javaapi.domain.JavaClassInfo;
import com.ixvito.javaapi.listeners.ChangeSplashProgressListener;
import com.ixvito.javaapi.test.DBTest;
import com.ixvito.javaapi.utils.ZipUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassesDaoTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void queryFindsInsertedNamesByFragmentAtMostTwenty() {
        ClassesDao dao = new ClassesDao(app);
        for (int i = 0; i < 25; i++) {
            // insert returns a positive row id for each new name; all 25 names differ, so none
            // hits the unique column.
            assertTrue(dao.insert("java.lang.Thread" + i) > 0);
        }
        dao.insert("java.util.ArrayList");
        dao.insert("java.util.List");

        // All 25 Thread names match, but a query returns at most 20 rows.
        assertEquals(20, dao.query("Thread").size());
        // The fragment matches anywhere in the name: "List" finds both java.util.ArrayList and
        // java.util.List, and nothing in java.lang.
        List<JavaClassInfo> lists = dao.query("List");
        assertEquals(2, lists.size());
        for (JavaClassInfo info : lists) {
            assertTrue(info.getFullClassName().startsWith("java.util."));
        }
        assertTrue(dao.query("HashMap").isEmpty());
    }

    @Test
    public void deviceTestOpensTheDatabaseAndIndexesEveryUnpackedClassPage() throws Exception {
        // uncompress reports progress and entry names to this static listener; here the reports
        // are simply discarded.
        ZipUtil.setSplashProgressListener(new ChangeSplashProgressListener() {
            @Override
            public void changeProgress(long currProgress) {
            }

            @Override
            public void changeText(String message) {
            }
        });
        ZipUtil.uncompress(app.getAssets().open("jdkapi6.zip"),
                app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
        // The device test reads its context from the value handed in through setContext, so that
        // call must come before testDBCreate and insert.
        DBTest test = new DBTest();
        test.setContext(app);

        test.testDBCreate();
        test.insert();

        // The bundled archive yields four class names starting with "java.", and "Array" picks out
        // ArrayList alone.
        assertEquals(4, new ClassesDao(app).query("java.").size());
        assertEquals("java.util.ArrayList", new ClassesDao(app).query("Array").get(0).getFullClassName());
    }
}
