/*
 * Builds the first menu screen, whose five buttons each ask the shared MiddleManager to switch to
 * a different container class. init also registers the TitleManager singleton as an observer of
 * MiddleManager before any button can be pressed. Four of the targets extend ShowPackages and
 * share its package list, and differ only in what a tapped package opens.
 */
package com.ixvito.javaapi.containers;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.ixvito.javaapi.R;
import com.ixvito.javaapi.manager.MiddleManager;
import com.ixvito.javaapi.manager.TitleManager;

public class FirstCategory extends BaseContainer {
    private Button btn_frame;
    private Button btn_tree;
    private Button btn_summary;
    private Button btn_usage;
    private Button btn_show_package_names;


    public FirstCategory(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = View.inflate(context, R.layout.category_first_sort, null);
        // These lookups need the view inflated on the line above, because findViewById delegates
        // to it.
        btn_show_package_names = (Button) findViewById(R.id.btn_show_package_names);
        btn_frame = (Button) findViewById(R.id.btn_frame);
        btn_summary = (Button) findViewById(R.id.btn_summary);
        btn_tree = (Button) findViewById(R.id.btn_tree);
        btn_usage = (Button) findViewById(R.id.btn_usage);

        // Observer registration happens in init, so it runs once for every FirstCategory
        // constructed.
        MiddleManager manager = MiddleManager.getInstance();
        manager.addObserver(TitleManager.getInstance());
    }

    @Override
    protected void setListener() {
        /*first category */
        btn_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Package list whose taps open, in ClassDetail, the file
                // FileUtil.getPackageFrameFile picks.
                MiddleManager.getInstance().changeContainer(ShowPackageFrame.class);
            }
        });
        btn_tree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Package list whose taps open, in ClassDetail, the file
                // FileUtil.getPackageTreeFile picks.
                MiddleManager.getInstance().changeContainer(ShowPackagesTree.class);
            }
        });
        btn_summary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Package list whose taps open, in ClassDetail, the file
                // FileUtil.getPackageSummaryFile picks.
                MiddleManager.getInstance().changeContainer(ShowPackageSummary.class);
            }
        });
        btn_usage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Package list whose taps open, in ClassDetail, the file
                // FileUtil.getPackageUseFile picks.
                MiddleManager.getInstance().changeContainer(ShowPackageUsage.class);
            }
        });
        btn_show_package_names.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain package list whose taps open ShowPartialClasses for that package's
                // directory.
                MiddleManager.getInstance().changeContainer(ShowPackages.class);
            }
        });
    }

}
