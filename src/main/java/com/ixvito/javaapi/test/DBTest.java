/*
 * Android instrumentation tests for the class database. testDBCreate opens a writable database and
 * closes it. insert walks the unpacked documentation under the app's external Downloads directory,
 * turns each class page's path into a dotted class name, and stores it through ClassesDao.
 */
package com.ixvito.javaapi.test;

import android.os.Environment;
import android.test.AndroidTestCase;

import com.ixvito.javaapi.dao.ClassesDao;
import com.ixvito.javaapi.dbhelper.ClassDataBaseHelper;
import com.ixvito.javaapi.utils.ApiStringUtil;
import com.ixvito.javaapi.utils.FileUtil;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DBTest extends AndroidTestCase{

    public void testDBCreate(){
        ClassDataBaseHelper db = new ClassDataBaseHelper(getContext());
        db.getWritableDatabase();
        db.close();
    }

    /**
     * The name lacks the "test" prefix, so the JUnit 3 runner behind AndroidTestCase does not run
     * it on its own; it has to be called directly.
     */
    public void insert(){
        File root = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Only directories that directly hold at least one .html file come back here.
        List<File> directories = FileUtil.getAllDirectories(root);
        ClassesDao dao = new ClassesDao(getContext());
        File[] classes = null;
        for(File temp : directories){
            classes = FileUtil.getClassHtmls(temp);
            for(File file : classes){
                // For example, ".../Download/java/lang/String.html" becomes
                // "java.lang.String.html", and cutting at ".html" leaves "java.lang.String".
                String className = StringUtils.substringBefore(ApiStringUtil.getPackageNameByFile(file), ".html");
                dao.insert(className);
            }
        }
    }
}
