/*
 * Keeps the ShowPackages list and adapter and replaces only the tap handling. The tapped directory
 * is mapped by FileUtil.getPackageTreeFile to one page, which ClassDetail receives under
 * "targetClass".
 */
package com.ixvito.javaapi.containers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixvito.javaapi.manager.MiddleManager;
import com.ixvito.javaapi.utils.FileUtil;

import java.io.File;

public class ShowPackagesTree extends ShowPackages {

    public ShowPackagesTree(Context context) {
        super(context);
    }

    @Override
    protected void setListener() {
        lv_show_packages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes allDirectories directly, because the adapter draws row n from
                // that same list.
                File file = allDirectories.get(position);
                File targetFile = FileUtil.getPackageTreeFile(file);
                bundle.putSerializable("targetClass", targetFile);
                MiddleManager.getInstance().changeContainer(ClassDetail.class, bundle);

            }
        });
    }
}
