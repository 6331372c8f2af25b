/*
 * Base for screens that each own one inflated view. The constructor calls init, setListener and
 * setAdapter in that order, so init must assign view first. Because this runs inside the super
 * call, a subclass field with an initializer would be reset after init. The bundle is set from
 * outside and is read by subclasses in onresume.
 */
package com.ixvito.javaapi.containers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseContainer {
    protected Context context;
    protected View view;

    private Bundle bundle;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public BaseContainer(Context context) {
        this.context = context;
        init();
        setListener();
        setAdapter();
    }

    /*初始化一些对象*/
    protected abstract void init();

    /*适配器*/
    protected void setAdapter() {
    }

    /*设置监听器*/
    protected abstract void setListener();

    /*自己填充的findViewById方法*/
    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    /*返回需要展示的试图*/
    public View getView() {
        // Each call resets the view's layout params so it fills its parent in both directions.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        return view;
    }

    public void pause() {

    }

    public void onresume() {
    }


}
