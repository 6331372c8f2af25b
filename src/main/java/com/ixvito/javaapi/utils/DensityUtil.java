/*
 * Converts density-independent pixels into whole pixels for the screen that the context reports.
 */
package com.ixvito.javaapi.utils;

import android.content.Context;

public class DensityUtil {

    private DensityUtil(){
    }

    //把dp换算成当前屏幕密度下的像素
    public static int dip2px(Context context, float dpValue){
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 3dp at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
