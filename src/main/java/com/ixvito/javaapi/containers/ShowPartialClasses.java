/*
 * Lists the class pages of one package directory and opens a tapped one in ClassDetail. Nothing is
 * loaded at construction. onresume reads the directory under "packageDir", asks
 * FileUtil.getClassHtmls for its files, then installs a fresh adapter and click listener. The list
 * therefore follows the bundle given at each resume, and the bundle must be set before onresume
 * runs.
 */
package com.ixvito.javaapi.containers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvito.javaapi.R;
import com.ixvito.javaapi.manager.MiddleManager;
import com.ixvito.javaapi.utils.ApiStringUtil;
import com.ixvito.javaapi.utils.FileUtil;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class ShowPartialClasses extends BaseContainer {
    private ListView lv_partial_classes_content;
    private File[] listFiles;

    public ShowPartialClasses(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        view = View.inflate(context, R.layout.show_partial_classes, null);
        lv_partial_classes_content = (ListView) findViewById(R.id.lv_partial_class_content);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onresume() {
        // getBundle returns null until setBundle has been called, and this cast expects the File
        // that ShowPackages stores.
        File file = (File) getBundle().getSerializable("packageDir");
        // The adapter and the click listener both read this array, so row n and a tap on row n
        // refer to the same file.
        listFiles = FileUtil.getClassHtmls(file);
        lv_partial_classes_content.setAdapter(new BaseAdapter() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view;
                ViewHolder holder;

                // A recycled row already carries its ViewHolder in the tag, so only a new row is
                // inflated and looked up.
                if (convertView != null) {
                    view = convertView;
                    holder = (ViewHolder) view.getTag();
                } else {
                    view = View.inflate(context, R.layout.package_list_item, null);
                    holder = new ViewHolder();
                    holder.tv_package_name = (TextView) view.findViewById(R.id.tv_package_name);
                    view.setTag(holder);
                }
                /*strip the .html suffix*/
                String target = StringUtils.substringBefore(ApiStringUtil.getPackageNameByFile(listFiles[position]), ".html");
                // substringBefore cuts from the first ".html" onward, so "ArrayList.html" shows as
                // "ArrayList". A name without ".html" is shown whole.
                holder.tv_package_name.setText(target);
                return view;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                // Returns the position, not the File; the click listener indexes listFiles itself.
                return position;
            }

            @Override
            public int getCount() {
                // The row count follows the array loaded at the latest resume.
                return listFiles.length;
            }

            class ViewHolder {
                TextView tv_package_name;
            }
        });

        lv_partial_classes_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The class page goes under "targetClass", the key ClassDetail reads in its
                // onresume to load it.
                File targetFile = listFiles[position];
                Bundle bundle = new Bundle();
                bundle.putSerializable("targetClass", targetFile);
                MiddleManager.getInstance().changeContainer(ClassDetail.class, bundle);
            }
        });
    }


}
