/*
 * Stores and looks up class names in the classes table through ClassDataBaseHelper: insert adds
 * one name per call, and query does a substring match and wraps each hit in a JavaClassInfo. Each
 * method gets its own database handle from the shared helper.
 */
package com.ixvito.javaapi.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixvito.javaapi.dbhelper.ClassDataBaseHelper;
import com.ixvito.javaapi.domain.JavaClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据操作类
 */
public class ClassesDao {
	private ClassDataBaseHelper helper;

	public ClassesDao(Context context) {
		helper = new ClassDataBaseHelper(context);
	}

	/**
	 * 插入一个类名到数据库中
	 * @param className 类名
	 * @return 插入操作的id
	 */
	public long insert(String className) {
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("classname", className);
		// SQLiteDatabase.insert returns the new row ID, or -1 if the insert fails.
		long id = db.insert("classes", null, values);
		return id;
	}

	/**
	 * 模糊匹配查询
	 * @param keyWord 关键字
	 * @return 返回关键字的匹配结果
	 */
	public List<JavaClassInfo> query(String keyWord) {
		SQLiteDatabase db = helper.getReadableDatabase();
		// The keyword is wrapped as %keyword%, so any name containing it matches, and the limit
		// "0,20" means offset 0 and at most 20 rows; a % or _ in the keyword also acts as a
		// wildcard.
		Cursor cursor = db.query("classes", new String[] { "classname" },
				"classname like ?",
				new String[] { "%" + keyWord + "%" }, null, null, null,
				"0,20");
		List<JavaClassInfo> list = new ArrayList<JavaClassInfo>();
		while (cursor.moveToNext()) {
			String className = cursor.getString(0);
			JavaClassInfo javaClassInfo = new JavaClassInfo(className);
			list.add(javaClassInfo);
		}
		cursor.close();
		db.close();
		return list;
	}

}
