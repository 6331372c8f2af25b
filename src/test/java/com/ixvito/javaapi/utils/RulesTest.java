/*
 * Builds a small tree of empty files under the external Downloads folder and checks FileUtil and
 * ApiStringUtil against it. It covers which folders count as page folders, which files count as
 * class pages, and how files and class names map to dotted names and back again.
 */
package com.ixvito.javaapi.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final File root = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

    /**
     * Creates an empty file at a path under root, making its parent folders first; only names and
     * locations matter to these checks.
     */
    private File page(String path) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    @Test
    public void fileUtilFindsPageFoldersAndClassPages() throws Exception {
        page("index.html");
        File string = page("java/lang/String.html");
        page("java/lang/package-frame.html");
        page("java/lang/doc-files/Figure.html");
        page("java/lang/class-use/String.html");
        page("java/notes/readme.txt");
        File lang = string.getParentFile();

        List<File> dirs = FileUtil.getAllDirectories(root);

        // java/lang and root come back, in that order; java, java/notes, java/lang/doc-files and
        // java/lang/class-use do not.
        assertEquals(Arrays.asList(lang, root), dirs);
        // Only String.html counts as a class page: package-frame.html and the files in subfolders
        // are left out.
        assertArrayEquals(new File[] {string}, FileUtil.getClassHtmls(lang));
        assertEquals(new File(lang, "package-frame.html"), FileUtil.getPackageFrameFile(lang));
        // A plain file gives null rather than an empty list.
        assertNull(FileUtil.getAllDirectories(string));
    }

    @Test
    public void apiStringUtilMapsPathsAndClassNames() throws Exception {
        File list = page("java/util/List.html");
        File entry = page("java/util/Map.Entry.html");

        // For a file, the dotted name keeps the .html suffix; for a folder it is just the package
        // name.
        assertEquals("java.util.List.html", ApiStringUtil.getPackageNameByFile(list));
        assertEquals("java.util", ApiStringUtil.getPackageNameByFile(list.getParentFile()));
        assertEquals(list, ApiStringUtil.getCorrespondingFile("java.util.List", context));
        // A nested class keeps its dot in the file name, so java.util.Map.Entry maps to
        // Map.Entry.html; a name with no file gives null.
        assertEquals(entry, ApiStringUtil.getCorrespondingFile("java.util.Map.Entry", context));
        assertNull(ApiStringUtil.getCorrespondingFile("java.util.Nothing", context));
    }
}
