/*
 * Lists package directories found under the app's external Downloads files folder. A tap opens
 * ShowPartialClasses for the chosen directory, passed under "packageDir". The list is read once in
 * init, which the base constructor runs before setListener and setAdapter, so both can rely on
 * allDirectories. Subclasses reuse the list and adapter and override only setListener.
 */
package com.ixvito.javaapi.containers;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvito.javaapi.R;
import com.ixvito.javaapi.manager.MiddleManager;
import com.ixvito.javaapi.utils.ApiStringUtil;
import com.ixvito.javaapi.utils.FileUtil;

import java.io.File;
import java.util.List;

public class ShowPackages extends BaseContainer {
    protected ListView lv_show_packages;
    protected List<File> allDirectories;
    protected LinearLayout ll_loading;

    public ShowPackages(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = View.inflate(context, R.layout.show_packages, null);
        lv_show_packages = (ListView) findViewById(R.id.lv_show_packages);
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);

        // getExternalFilesDir returns null when shared storage is not available.
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        allDirectories = FileUtil.getAllDirectories(externalFilesDir);
        // Drops the last entry of the returned list, so 5 directories found give 4 rows. An empty
        // list makes the index -1, which standard lists reject with IndexOutOfBoundsException.
        allDirectories.remove(allDirectories.size() - 1);

        // The list is loaded synchronously above, so the loading panel is hidden before the screen
        // is first shown.
        ll_loading.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setAdapter() {
        // Rows reuse convertView and keep a ViewHolder in its tag, so findViewById runs only when
        // a row is first inflated.
        lv_show_packages.setAdapter(new BaseAdapter() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view;
                ViewHolder holder;

                if (convertView != null) {
                    view = convertView;
                    holder = (ViewHolder) view.getTag();
                } else {
                    view = View.inflate(context, R.layout.package_list_item, null);
                    holder = new ViewHolder();
                    holder.tv_package_name = (TextView) view.findViewById(R.id.tv_package_name);
                    view.setTag(holder);
                }
                // Row n always shows entry n of allDirectories, turned into a label by
                // ApiStringUtil.getPackageNameByFile.
                holder.tv_package_name.setText(ApiStringUtil.getPackageNameByFile(allDirectories.get(position)));
                return view;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                // Returns the position rather than the File, so click handlers index
                // allDirectories themselves.
                return position;
            }

            @Override
            public int getCount() {
                return allDirectories.size();
            }

            class ViewHolder {
                TextView tv_package_name;
            }
        });
    }

    @Override
    protected void setListener() {
        lv_show_packages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The directory itself goes under "packageDir", which ShowPartialClasses reads in
                // its onresume.
                File file = allDirectories.get(position);
                bundle.putSerializable("packageDir", file);
                MiddleManager.getInstance().changeContainer(ShowPartialClasses.class, bundle);
            }
        });
    }
}
