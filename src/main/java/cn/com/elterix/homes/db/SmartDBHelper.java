/*
 * Opens the SQLite database file start.db at schema version 1 through the platform
 * SQLiteOpenHelper; onCreate and onUpgrade create and migrate nothing, so the database starts with
 * no tables.
 */
package cn.com.elterix.homes.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SmartDBHelper extends SQLiteOpenHelper {

    private static final String TAG = SmartDBHelper.class.getSimpleName();
    public static final String DBNAME = "start.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the old and new versions the
     * next time the database is opened.
     */
    public static final int VERSION = 1;

    private static SmartDBHelper mInstance = null;


    /**
     * Creating the helper does not touch the file; SQLiteOpenHelper opens or creates it on the
     * first getReadableDatabase or getWritableDatabase call.
     */
    public SmartDBHelper(Context context) {
        super(context, DBNAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //跟新版本时候用到
    }
}
