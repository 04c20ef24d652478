/*
 * Opens the app's local SQLite database and creates the step_data table on first use.
 * SQLiteOpenHelper calls onCreate for a new file and onUpgrade when DB_VERSION is higher than the
 * stored version.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 应用本地数据库 ybg3.db
 * <p>
 * 表 step_data：计步记录（每个用户每天一行）
 * <ul>
 * <li>id 自增主键</li>
 * <li>step_date 日期（yyyy-MM-dd）</li>
 * <li>step_count 步数（文本）</li>
 * <li>curUserid 用户id</li>
 * </ul>
 */
public class DBYBG3_SQLiteOpenHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "ybg3.db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on installs that already have the
     * database.
     */
    public static final int DB_VERSION = 1;

    public static final String TABLE_STEP = "step_data";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_STEP_DATE = "step_date";
    public static final String COLUMN_STEP_COUNT = "step_count";
    public static final String COLUMN_USER_ID = "curUserid";

    public DBYBG3_SQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this same statement run again from onUpgrade without error; the step
        // count column holds text, not a number.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_STEP + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_STEP_DATE + " TEXT, "
                + COLUMN_STEP_COUNT + " TEXT, "
                + COLUMN_USER_ID + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rerunning the create statement leaves an existing step_data table and its rows as they
        // are.
        onCreate(db);
    }
}
