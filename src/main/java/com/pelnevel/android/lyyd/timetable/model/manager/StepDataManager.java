/*
 * Reads and writes the logged-in user's step rows through the app database helper and sends them
 * to the server. Every read goes through query, which maps the cursor's four columns onto
 * StepDataEntity objects ordered by id. insertStep writes the new row id back to the entity, and
 * updateStep and deleteStep match on that id. A row must therefore be inserted or read before it
 * can be changed or removed. Reads are scoped by the session user id and today's date string, both
 * worked out anew on each call.
 */
package com.pelnevel.android.lyyd.timetable.model.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.DBYBG3_SQLiteOpenHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.JsonCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.LifeManagerSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DBUtil;
import com.pelnevel.android.lyyd.timetable.api.TimetableApi;
import com.pelnevel.android.lyyd.timetable.step.entity.StepDataEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stores the daily step counts in the app's SQLite database (ybg3.db, table step_data, one row
 * per user and day) and uploads them.
 */
public class StepDataManager {

    private static final String TABLE = DBYBG3_SQLiteOpenHelper.TABLE_STEP;

    /** The app's database (ybg3.db), whose helper AppInitializer registers with DBUtil. */
    private static SQLiteDatabase db() {
        return DBUtil.getWritableDatabase(DBYBG3_SQLiteOpenHelper.DB_NAME);
    }

    private static String today() {
        // Formats the current time in the default time zone as a four-digit year, month and day
        // joined by hyphens. step_date lookups depend on this exact text.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String userId() {
        String id = LifeManagerSession.getUserId();
        // With no session id, lookups match rows whose curUserid is the empty string.
        return id == null ? "" : id;
    }

    private List<StepDataEntity> query(String selection, String[] args) {
        List<StepDataEntity> list = new ArrayList<>();
        Cursor cursor = db().query(TABLE, null, selection, args, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                StepDataEntity entity = new StepDataEntity();
                entity.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                entity.setCurUserid(cursor.getString(cursor.getColumnIndexOrThrow("curUserid")));
                entity.setStep_date(cursor.getString(cursor.getColumnIndexOrThrow("step_date")));
                entity.setStep_count(cursor.getString(cursor.getColumnIndexOrThrow("step_count")));
                list.add(entity);
            }
        } finally {
            // Closed in finally so the cursor is released even when getColumnIndexOrThrow throws
            // for a missing column.
            cursor.close();
        }
        return list;
    }

    /** Today's rows of the logged-in user (normally one or none). */
    public List<StepDataEntity> queryCurrentSteps() {
        return query("step_date = ? AND curUserid = ?", new String[]{today(), userId()});
    }

    /** All stored rows of the logged-in user. */
    public List<StepDataEntity> queryStepsToUpload() {
        return query("curUserid = ?", new String[]{userId()});
    }

    public void insertStep(StepDataEntity entity) {
        ContentValues values = new ContentValues();
        values.put("curUserid", entity.getCurUserid());
        values.put("step_date", entity.getStep_date());
        values.put("step_count", entity.getStep_count());
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, and that value becomes
        // the entity's id.
        entity.setId(db().insert(TABLE, null, values));
    }

    public void updateStep(StepDataEntity entity) {
        ContentValues values = new ContentValues();
        values.put("step_count", entity.getStep_count());
        // Only step_count changes. A row's user and date stay as first inserted.
        db().update(TABLE, values, "id = ?", new String[]{String.valueOf(entity.getId())});
    }

    public void deleteStep(StepDataEntity entity) {
        db().delete(TABLE, "id = ?", new String[]{String.valueOf(entity.getId())});
    }

    /** Sends the rows as a JSON array of {step_date, step_count}. */
    public void uploadSteps(List<StepDataEntity> list, JsonCallback<String> callback) {
        JsonArray array = new JsonArray();
        // The list must not be null. An empty list sends an empty array.
        for (StepDataEntity entity : list) {
            JsonObject object = new JsonObject();
            object.addProperty("step_date", entity.getStep_date());
            object.addProperty("step_count", entity.getStep_count());
            array.add(object);
        }
        new TimetableApi().uploadSteps(array.toString(), callback);
    }
}
