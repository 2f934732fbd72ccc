/*
 * Defines question_answer_table, one row per examId (primary key, declared length 20) holding its
 * vid (declared length 40), an integer answerStatus and a save timestamp, and creates it on first
 * open. A version change in either direction drops the table and recreates it empty, discarding
 * every stored answer state.
 */
package com.easefun.polyvsdk.database.questionanswer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

/**
 * 点播问题答题状态数据库帮助类
 * 
 */
public class QuestionAnswerDbHelper extends SQLiteOpenHelper {
    // <editor-fold defaultstate="collapsed" desc="变量">
	public static final String CREATE_TABLE_SQL =
			"create table if not exists " +
			"question_answer_table" + " (" +
            "examId" + String.format(Locale.US, " varchar(%d)", 20) + " primary key not null," +
            "vid" + String.format(Locale.US, " varchar(%d)", 40) + " not null," +
            "answerStatus" + " integer not null," +
			"save_date" + " timestamp not null" +
			")";

	public static final String DROP_TABLE_SQL =
			"DROP TABLE IF EXISTS " +
			"question_answer_table";
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="构造函数">
	public QuestionAnswerDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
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
		db.execSQL(DROP_TABLE_SQL);
		// Recreating through onCreate keeps the schema in the single CREATE_TABLE_SQL statement.
		onCreate(db);
	}

}
