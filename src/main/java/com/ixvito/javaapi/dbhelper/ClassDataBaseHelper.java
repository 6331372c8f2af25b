/*
 * Creates the SQLite file classes.db at schema version 1 with one table, classes, holding one
 * class name per row. The unique classname column rejects a second row for the same name.
 */
package com.ixvito.javaapi.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 类名索引数据库，表classes保存每个类的全名
 */
public class ClassDataBaseHelper extends SQLiteOpenHelper {

	public ClassDataBaseHelper(Context context) {
		super(context, "classes.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table classes (_id integer primary key autoincrement, classname varchar(200) unique)");
	}

	/**
	 * The version passed to the constructor is always 1, so the framework never has an older
	 * schema to upgrade here.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
