/*
 * Defines path_progress_table, one row per path string (primary key, declared length 120) with an
 * integer progress and a save timestamp, and creates it when the database is first opened. A
 * version change up or down drops the table and recreates it empty, so all stored progress is
 * lost.
 */
package com.easefun.polyvsdk.database.pathprogress;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

/**
 * 播放进度数据库帮助类
 * 
 */
public class PathProgressDbHelper extends SQLiteOpenHelper {
    // <editor-fold defaultstate="collapsed" desc="变量">
	public static final String CREATE_TABLE_SQL =
			"create table if not exists " +
			"path_progress_table" + " (" +
			"path" + String.format(Locale.US, " varchar(%d)", 120) + " primary key not null," +
			"progress" + " integer not null," +
			"save_date" + " timestamp not null" +
			")";

	public static final String DROP_TABLE_SQL =
			"DROP TABLE IF EXISTS " +
			"path_progress_table";
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="构造函数">
	public PathProgressDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
    // </editor-fold>

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_SQL);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(DROP_TABLE_SQL);
		onCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Recreating through onCreate keeps the schema in the single CREATE_TABLE_SQL statement.
		db.execSQL(DROP_TABLE_SQL);
		onCreate(db);
	}

}
