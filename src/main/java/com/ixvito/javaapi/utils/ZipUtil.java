/*
 * Zip packing and unpacking for a documentation bundle. The path-based uncompress writes each
 * entry at its name taken from the filesystem root. The stream-based uncompress extracts under a
 * destination directory, skips entries that resolve outside it, and reports every written file to
 * a static progress listener. That listener must be set before use, since it is called without a
 * null check. compress walks a file or directory tree into one archive, naming each entry by the
 * path part after "helpjdk\".
 */
package com.ixvito.javaapi.utils;

import com.ixvito.javaapi.listeners.ChangeSplashProgressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.commons.lang3.StringUtils;

public class ZipUtil {
    private final static String TAG = "ZipUtil";

    //进度改变监听器
    private static ChangeSplashProgressListener splashProgressListener;

    /**
     * 设置进度改变监听器
     * @param splashProgressListener 传递实参
     */
    public static void setSplashProgressListener(ChangeSplashProgressListener splashProgressListener) {
        ZipUtil.splashProgressListener = splashProgressListener;
    }

    /**
     * 防止外部实例化
     */
    private ZipUtil(){

    }

    /**
     * 对传入的dest字符串路径下的zip文件进行解压缩
     * @param dest
     */
    public static void uncompress(String dest) throws IOException {
        try (ZipFile zipFile = new ZipFile(new File(dest))) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // Names are resolved against "/", so "docs/a.html" is written to "/docs/a.html".
                File f = new File("/"+name);
                //判断父文件夹是否存在
                File fParent = new File(StringUtils.substringBefore(f.getAbsolutePath(),"/" + StringUtils.substringAfterLast(name, "/")));
                if(!fParent.exists()){
                    fParent.mkdirs();
                }
                try (InputStream is = zipFile.getInputStream(entry);
                     OutputStream fos = new FileOutputStream(f)) {
                    // Copies in 1024-byte chunks until read returns 0 or -1.
                    byte[] bs = new byte[1024];
                    int len = -1;
                    while((len = is.read(bs)) > 0){
                        fos.write(bs, 0, len);
                    }
                }
            }
        }
    }

    /**
     * 压缩单个文件
     * @param archive 压缩包路径
     * @param src 需要压缩的文件地址
     */
    public static void compress(String archive, String src){
        try (FileOutputStream fos = new FileOutputStream(archive);
             ZipOutputStream zos = new ZipOutputStream(fos)) {
            File f = new File(src);
            compressSingleFile(f, zos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void compressSingleFile(File f, ZipOutputStream zos){
        if(f.isDirectory()){
           // Directories get no entry of their own; only files are added.
           for(File file:f.listFiles()){
               compressSingleFile(file, zos);
           }
        }else {
            try (FileInputStream fis = new FileInputStream(f)) {
                // The marker uses a backslash, so it matches only Windows-style paths:
                // "C:\x\helpjdk\api\a.html" becomes entry "api\a.html".
                ZipEntry ze = new ZipEntry(StringUtils.substringAfter(f.getAbsolutePath(),"helpjdk\\"));
                zos.putNextEntry(ze);

                byte[] bs = new byte[1024];
                int len = -1;
                while ((len = fis.read(bs)) > 0) {
                    zos.write(bs, 0, len);
                }
            } catch (Exception e) {
                // A failure on one file is printed, and compression goes on with the next file.
                e.printStackTrace();
            }
        }
    }

    /**
     * 将输入流中的zip解压到dest目录，并通知进度监听器
     * @param is
     * @param dest
     */
    public static void uncompress(InputStream is, String dest) throws IOException {
        // Counts extracted files, so the listener receives 1 for the first.
        long count=0;
        try (ZipInputStream zis = new ZipInputStream(is)) {
            ZipEntry entry = null;
            byte[] bs = new byte[1024];
            int len = -1;
            File base = new File(dest);
            while ((entry = zis.getNextEntry()) != null) {
                String name = entry.getName();
                // Backslash separators, as written by compressSingleFile, become "/", so
                // "api\a.html" lands in an "api" subdirectory.
                name = StringUtils.replaceEachRepeatedly(name, new String[]{"\\"},new String[]{"/"});
                File f = new File(dest + File.separator+name);
                // Entries whose canonical path lies outside dest, such as "../x", are skipped
                // silently.
                if (!isInside(base, f)) {
                    continue;
                }
                //判断父文件夹是否存在
                File fParent = new File(StringUtils.substringBefore(f.getAbsolutePath(), File.separator + StringUtils.substringAfterLast(name, File.separator)));
                if (!fParent.exists()) {
                    fParent.mkdirs();
                }
                try (OutputStream fos = new FileOutputStream(f)) {
                    // ZipInputStream.read returns -1 at the end of the current entry, so this loop
                    // copies exactly one entry.
                    while ((len = zis.read(bs)) > 0) {
                        fos.write(bs, 0, len);
                    }
                    // Progress is reported after each file's bytes are written, with the running
                    // count and the normalized entry name.
                    splashProgressListener.changeProgress(++count);
                    splashProgressListener.changeText(name);
                }
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links. Appending the separator keeps "/data/app2"
     * from counting as inside "/data/app".
     */
    private static boolean isInside(File base, File f) throws IOException {
        String basePath = base.getCanonicalPath();
        String path = f.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return path.startsWith(prefix);
    }
}
