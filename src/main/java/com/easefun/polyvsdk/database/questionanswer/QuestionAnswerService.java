/*
 * Persists the answer status of each question, grouped by video. save writes one row per examId
 * with the current time, and queryByVid returns every row for a video as PolyvQuestionAnswerVO
 * objects. deleteBefore removes rows older than a shift back from now. Each call opens the
 * database through the dbHelper built in the constructor at version 1.
 */
package com.easefun.polyvsdk.database.questionanswer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.easefun.polyvsdk.database.DatabaseDateFormat;
import com.easefun.polyvsdk.vo.PolyvQuestionAnswerVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 点播问题答题状态数据库存储
 */
public class QuestionAnswerService {

    // <editor-fold defaultstate="collapsed" desc="变量">
	public static final String DATABASE_NAME        = "polyv_sdk_question_answer.db";

	public QuestionAnswerDbHelper dbHelper          = null;
    // </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="构造函数">
	public QuestionAnswerService(Context context) {
		dbHelper = new QuestionAnswerDbHelper(context, DATABASE_NAME, null, 1);
	}
    // </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="查询相关">
	/**
	 * 查询指定视频的问题答题状态
	 */
    @NonNull
    public List<PolyvQuestionAnswerVO> queryByVid(@NonNull String vid) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // save_date is not read here; results carry only vid, examId and answerStatus.
        String[] columns = new String[] {
                "vid",
                "examId",
                "answerStatus",
        };

        String[] searchkeys = new String[] {
                vid
        };

        Cursor cursor = null;

        try {
            cursor = db.query(
                    "question_answer_table",
                    columns,
                    "vid = ?",
                    searchkeys,
                    null,
                    null,
                    null
            );

            int cursorCount = cursor.getCount();
            if (cursorCount == 0) {
                // No matching rows gives an empty list, never null, which keeps the @NonNull
                // return.
                return new ArrayList<>(0);
            }

            cursor.moveToFirst();
            List<PolyvQuestionAnswerVO> result = new ArrayList<>(cursorCount);
            do {
                // Every matching row is read in cursor order, and each one's vid equals the
                // queried one because the where clause filters on it.
                String dbVid = cursor.getString(cursor.getColumnIndex("vid"));

                String examId = cursor.getString(cursor.getColumnIndex("examId"));

                int answerStatus = cursor.getInt(cursor.getColumnIndex("answerStatus"));

                result.add(new PolyvQuestionAnswerVO(dbVid, examId, answerStatus));
            } while(cursor.moveToNext());

            return result;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="增改相关">
	/**
	 * 保存问题的答题状态
	 * 
	 * @param questionAnswerVO
	 *            不能为null
	 */
	public long save(@NonNull PolyvQuestionAnswerVO questionAnswerVO) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("vid", questionAnswerVO.getVid());
		values.put("examId", questionAnswerVO.getExamId());
        values.put("answerStatus", questionAnswerVO.getAnswerStatus());
        values.put("save_date", DatabaseDateFormat.getDateFormat().format(new Date()));

		long rowId;

		try {
			// examId is the primary key, so saving the same question again replaces its row, even
			// under a different vid; a failure returns -1.
			rowId = db.replace(
					"question_answer_table",
					null,
					values
			);
		} catch (Exception localException) {
			rowId = -1;
		}

		return rowId;
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="空间清理">
	/**
	 * 删除早于的指定时间的记录
	 * 
	 * @param shiftMonth
	 *            月数
	 * @param shiftDay
	 *            天数
	 * @param shiftHour
	 *            小时数
	 */
	public int deleteBefore(int shiftMonth, int shiftDay, int shiftHour) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		Calendar now = Calendar.getInstance();
		// Calendar is lenient, so fields shifted below zero roll over: at 02:00 on 1 January,
		// shiftDay 1 and shiftHour 3 give 23:00 on 30 December of the previous year.
		now.set(Calendar.MONTH, now.get(Calendar.MONTH) - shiftMonth);
		now.set(Calendar.DATE, now.get(Calendar.DATE) - shiftDay);
		now.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY) - shiftHour);

		String[] whereArg = new String[] {
            DatabaseDateFormat.getDateFormat().format(now.getTime())
		};

		int count;

		try {
			count = db.delete(
					"question_answer_table",
					"save_date < datetime(?)",
					whereArg
			);
		} catch (Exception localException) {
			// Errors count as zero rows deleted, so a 0 result does not tell a failure apart from
			// having nothing to delete.
			count = 0;
		}

		return count;
	}
	// </editor-fold>
}
