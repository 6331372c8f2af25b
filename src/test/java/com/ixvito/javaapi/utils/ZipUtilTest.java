/*
 * Round-trips small archives through ZipUtil in a temporary folder, without Android. compress
 * names each entry by the part of its path that follows the folder named helpjdk. The one-argument
 * uncompress writes each entry at its name taken from the filesystem root. The stream form writes
 * under a given folder, treating backslashes as separators and skipping entries that climb out of
 * it. For each entry it writes, it reports a running count and then the entry's name to the static
 * progress listener.
 */
package com.ixvito.javaapi.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixvito.javaapi.listeners.ChangeSplashProgressListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void zip(ZipOutputStream zos, String name, String text) throws IOException {
        zos.putNextEntry(new ZipEntry(name));
        zos.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void compressNamesEntriesAfterTheHelpjdkFolder() throws Exception {
        // The trailing backslash is part of the folder's name on this filesystem, and the expected
        // entry names begin with the slash that follows it.
        File src = folder.newFolder("helpjdk\\");
        write(new File(src, "java/lang/String.html"), "String");
        write(new File(src, "index.html"), "index");
        File archive = new File(folder.getRoot(), "api.zip");

        // The archive path comes first, then the folder to pack.
        ZipUtil.compress(archive.getPath(), src.getPath());

        List<String> names = new ArrayList<String>();
        try (ZipFile zip = new ZipFile(archive)) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                names.add(entry.getName());
            }
        }
        Collections.sort(names);
        // Sorted, because the order in which entries are written is not part of the check.
        assertEquals(Arrays.asList("/index.html", "/java/lang/String.html"), names);
    }

    @Test
    public void uncompressArchiveFileUnpacksUnderTheRoot() throws Exception {
        File dest = folder.newFolder("out");
        File archive = new File(folder.getRoot(), "api.zip");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(archive))) {
            // The entry name is dest's absolute path without its leading slash, so unpacking from
            // the root puts the file inside dest.
            zip(zos, dest.getAbsolutePath().substring(1) + "/java/util/List.html", "List");
        }

        ZipUtil.uncompress(archive.getPath());

        assertEquals("List", read(new File(dest, "java/util/List.html")));
    }

    @Test
    public void uncompressStreamUnpacksIntoDestAndReportsEachEntry() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(bytes)) {
            zip(zos, "java/lang/String.html", "String");
            // Backslash separators are expected to land in the same nested folders as a slash
            // path.
            zip(zos, "java\\util\\List.html", "List");
            // This entry climbs above dest; the check below expects nothing written beside it.
            zip(zos, "../outside.html", "outside");
        }
        final List<String> reported = new ArrayList<String>();
        // The listener is static state on ZipUtil, so this test sets its own just before
        // unpacking.
        ZipUtil.setSplashProgressListener(new ChangeSplashProgressListener() {
            @Override
            public void changeProgress(long currProgress) {
                reported.add(String.valueOf(currProgress));
            }

            @Override
            public void changeText(String message) {
                reported.add(message);
            }
        });
        File dest = folder.newFolder("dest");

        ZipUtil.uncompress(new ByteArrayInputStream(bytes.toByteArray()), dest.getPath());

        assertEquals("String", read(new File(dest, "java/lang/String.html")));
        assertEquals("List", read(new File(dest, "java/util/List.html")));
        assertFalse(new File(folder.getRoot(), "outside.html").exists());
        // Count then name for each written entry, counting from 1; the escaping entry adds no
        // report.
        assertEquals(Arrays.asList("1", "java/lang/String.html", "2", "java/util/List.html"), reported);
    }
}
