/*
 * Static UI helpers: a confirmation dialog whose positive button ends the whole app, and a short
 * toast.
 */
package com.ixvito.javaapi.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.ixvito.javaapi.R;

public class PromptManager {
	private PromptManager() {
	}

	/**
	 * 退出程序对话框
	 * 
	 * @param context
	 */
	public static void showExitDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(R.drawable.ic_launcher);
		String title = context.getResources().getString(R.string.app_name);
		builder.setMessage("是否退出" + title + "?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			// Kills the app's own process at once rather than finishing activities, so nothing
			// after this runs.
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 结束应用程序
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		// A null listener means Cancel only closes the dialog.
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	public static void showMessageToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
