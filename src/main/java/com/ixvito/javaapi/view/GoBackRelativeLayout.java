/*
 * A RelativeLayout that treats a rightward swipe as a back navigation through MiddleManager. The
 * press position is saved on ACTION_DOWN and kept across events. Each later move or release is
 * measured against it, and a downward drift of more than 20 pixels cancels the check for that
 * event.
 */
package com.ixvito.javaapi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.ixvito.javaapi.manager.MiddleManager;

public class GoBackRelativeLayout extends RelativeLayout {

    //按下时的坐标，需在多次触摸事件之间保留
    private float startx=0;
    private float starty=0;

    public GoBackRelativeLayout(Context context, AttributeSet attrs){
        super(context, attrs);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float endx = 0;
        float endy = 0;
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                startx = event.getX();
                starty = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                endx = event.getX();
                endy = event.getY();
                float dx = endx - startx;
                float dy = endy - starty;
                // dy is signed, so only downward drift stops handling: moving 30 px up gives dy =
                // -30 and passes. Returning false marks the event as not handled.
                if(dy > 20){
                    return false;
                }
                // This is checked on every move event as well as on release. A press at x=50
                // dragged to x=170 gives dx=120, so each such event calls goBack.
                if(dx > 100){
                    MiddleManager.getInstance().goBack();
                }
                System.out.println("dx:"+dx+",dy:"+dy);
                break;

        }
        return super.onTouchEvent(event);
    }
}
