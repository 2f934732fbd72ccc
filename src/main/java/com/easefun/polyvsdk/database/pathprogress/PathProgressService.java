/*
 * Stores playback progress per path in the table defined by PathProgressDbHelper. save writes or
 * overwrites the row for a path, stamped with the current time. queryByPath and queryAll read rows
 * back into PolyvPathProgressVO objects with the save time in milliseconds, while deleteByPath and
 * deleteBefore remove rows by path or by age. All methods go through the shared dbHelper, which
 * the constructor creates at version 1, and the write methods turn exceptions into 0 or -1 results
 * instead of throwing.
 */
package com.easefun.polyvsdk.database.pathprogress;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.database.DatabaseDateFormat;
import com.easefun.polyvsdk.log.PolyvCommonLog;
import com.easefun.polyvsdk.vo.PolyvPathProgressVO;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 播放进度数据库存储
 */
public class PathProgressService {

    // <editor-fold defaultstate="collapsed" desc="变量">
	public static final String TAG                  = "PathProgressDatabaseService";
	public static final String DATABASE_NAME        = "polyv_sdk_path_progress.db";

	public PathProgressDbHelper dbHelper            = null;
    // </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="构造函数">
	public PathProgressService(Context context) {
		dbHelper = new PathProgressDbHelper(context, DATABASE_NAME, null, 1);
	}
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="通用方法">
    private long parseSaveDate(@NonNull String saveDateString){
	    // Returns 0 for an empty or null string and for an unparsable one, so a 0 save time means
	    // the date could not be read; otherwise it returns epoch milliseconds.
	    if (TextUtils.isEmpty(saveDateString)){
	        return 0;
        }

	    Date parseDate;
        try {
            parseDate = DatabaseDateFormat.getDateFormat().parse(saveDateString);
        } catch (ParseException e) {
            PolyvCommonLog.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
            return 0;
        }
        return parseDate.getTime();
    }
    // </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="查询相关">
	/**
	 * 查询视频路径对应的进度和保存日期
	 */
	public PolyvPathProgressVO queryByPath(String path) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String[] columns = new String[] {
				"path",
				"progress",
				"save_date"
		};

		String[] searchkeys = new String[] {
				path
		};

		Cursor cursor = null;

		try {
			cursor = db.query(
				"path_progress_table",
				columns,
				"path = ?",
				searchkeys,
				null,
				null,
				null
			);

			int cursorCount = cursor.getCount();
			if (cursorCount == 0) {
				// When no row exists for the path the result is null, not an empty object, so
				// callers must check.
				return null;
			}

			cursor.moveToFirst();
			int progress = cursor.getInt(cursor.getColumnIndex("progress"));

			String saveDateString = cursor.getString(cursor.getColumnIndex("save_date"));
			long parseSaveDate = parseSaveDate(saveDateString);

			// The path in the result is the argument, not the column value; since path is the
			// primary key, at most one row can match.
			return new PolyvPathProgressVO(path, progress, parseSaveDate);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="删除相关">
	/**
	 * 删除视频路径对应的进度和保存日期
	 */
	public int deleteByPath(String path) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		String[] searchkeys = new String[] {
				path
		};

		int count;

		try {
			count = db.delete(
					"path_progress_table",
					"path = ?",
					searchkeys
			);
		} catch (Exception e) {
			// A failure is reported as zero deleted rows, the same as when nothing matched.
			count = 0;
		}

		return count;
	}
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="查询相关">
	/**
	 * 查询所有视频路径对应的进度和保存日期
	 */
	public ArrayList<PolyvPathProgressVO> queryAll() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		String[] columns = new String[] {
				"path",
				"progress",
				"save_date"
		};

		Cursor cursor = null;

		try {
			cursor = db.query(
					"path_progress_table",
					columns,
					null,
					null,
					null,
					null,
					null
			);

			int cursorCount = cursor.getCount();
			if (cursorCount == 0) {
				// An empty table gives an empty list, never null.
				return new ArrayList<PolyvPathProgressVO>(0);
			}

			cursor.moveToFirst();
			ArrayList<PolyvPathProgressVO> result = new ArrayList<PolyvPathProgressVO>(cursorCount);
			do {
				String path = cursor.getString(cursor.getColumnIndex("path"));

				int progress = cursor.getInt(cursor.getColumnIndex("progress"));

				String saveDateString = cursor.getString(cursor.getColumnIndex("save_date"));
				long parseSaveDate = parseSaveDate(saveDateString);

				result.add(new PolyvPathProgressVO(path, progress, parseSaveDate));
			} while (cursor.moveToNext());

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
	 * 保存视频路径对应的进度
	 * 
	 * @param pathProgressVO
	 *            不能为null
	 */
	public long save(@NonNull PolyvPathProgressVO pathProgressVO) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("path", pathProgressVO.getPath());
		values.put("progress", pathProgressVO.getProgress());
		// The save time is always the moment of saving, never a value taken from the VO.
		values.put("save_date", DatabaseDateFormat.getDateFormat().format(new Date()));

		long rowId;

		try {
			// Because path is the primary key, replace overwrites an existing row for that path
			// instead of adding a second one; the result is the new row id, or -1 on failure.
			rowId = db.replace(
					"path_progress_table",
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
		// Calendar is lenient, so fields shifted below zero roll over: at 10:00 on 15 March,
		// shiftMonth 3 and shiftHour 12 give 22:00 on 14 December of the previous year.
		now.set(Calendar.MONTH, now.get(Calendar.MONTH) - shiftMonth);
		now.set(Calendar.DATE, now.get(Calendar.DATE) - shiftDay);
		now.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY) - shiftHour);

		// The cut-off is formatted with the same DatabaseDateFormat that save uses for save_date,
		// and rows saved earlier than it are removed.
		String[] whereArg = new String[] {
            DatabaseDateFormat.getDateFormat().format(now.getTime())
		};

		int count;

		try {
			count = db.delete(
					"path_progress_table",
					"save_date < datetime(?)",
					whereArg
			);
		} catch (Exception localException) {
			count = 0;
		}

		return count;
	}
	// </editor-fold>
}
