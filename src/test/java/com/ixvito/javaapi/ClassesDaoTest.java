package com.ixvito.javaapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixvito.javaapi.dao.ClassesDao;
import com.ixvito.javaapi.domain.JavaClassInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassesDaoTest {

    @Test
    public void queryFindsInsertedNamesByFragmentAtMostTwenty() {
        ClassesDao dao = new ClassesDao(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 25; i++) {
            assertTrue(dao.insert("java.lang.Thread" + i) > 0);
        }
        dao.insert("java.util.ArrayList");
        dao.insert("java.util.List");

        assertEquals(20, dao.query("Thread").size());
        List<JavaClassInfo> lists = dao.query("List");
        assertEquals(2, lists.size());
        for (JavaClassInfo info : lists) {
            assertTrue(info.getFullClassName().startsWith("java.util."));
        }
        assertTrue(dao.query("HashMap").isEmpty());
    }
}
