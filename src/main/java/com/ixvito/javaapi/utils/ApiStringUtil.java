/*
 * Maps between documentation file paths and dotted class names. One direction keeps the path after
 * "Download/" and swaps slashes for dots. The other rebuilds a path from a class name by turning
 * dots into slashes one at a time from the left until a matching .html file exists.
 */
package com.ixvito.javaapi.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class ApiStringUtil {

    private ApiStringUtil(){
    }
    //通过文件名获得包名
    public static String getPackageNameByFile(File file){
        String path = file.getAbsolutePath();
        String dest = StringUtils.substringAfter(path, "Download/");
        // The ".html" suffix is kept, so "java/util/Map.html" gives "java.util.Map.html" and
        // callers strip it.
        dest = StringUtils.replaceEach(dest, new String[]{"/"}, new String[]{"."});
        return dest;
    }

    //通过类名获取对应的文件
    public static File getCorrespondingFile(String className, Context context){
        int count = 0;
        File parent = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // Only the first dot is replaced, so "java.util.Map.Entry" first tries
        // "java/util.Map.Entry.html". The loop then yields "java/util/Map.Entry.html", where the
        // last dot stays in place.
        String temp = StringUtils.replace(className , ".", "/", 1);
        File file = new File(parent.getAbsolutePath() + "/"+ temp + ".html");

        while(!file.exists()){
            System.out.println(file.getAbsolutePath());
            temp = StringUtils.replace(temp , ".", "/", 1);
            file = new File(parent.getAbsolutePath() + "/"+ temp + ".html");
            count++;
            // The loop stops after 16 further attempts and returns null. Once no dots remain, each
            // replacement changes nothing, so this cap is the only way out.
            if(count > 15){
                file = null;
                break;
            }
        }
        return file;
    }
}
