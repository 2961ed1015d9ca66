/*
 * Gives the app one shared writable SQLite database that stores search history and house browsing
 * history. getDatabase opens it on the first call through the nested open helper and keeps it in a
 * static field; openDatabase only forces that first open. The helper creates both tables on a
 * fresh install and, on a version change, drops and recreates them.
 */
package com.android.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.application.IApplication;

public class SQLiteHelpter {
    /**
     * Stays null until the first getDatabase call, then is reused for the life of the process.
     */
    private static SQLiteDatabase database;
    public static SQLiteDatabase getDatabase() {
        if(database == null){
            // Building the helper already opens the database in its constructor, so onCreate or
            // onUpgrade runs here before the field is set.
            database = new MySQLiteHelpter(IApplication.getContext()).getWritableDatabase();
        }
        return database;
    }

    public static void openDatabase() {
        SQLiteHelpter.getDatabase();
    }

    public static class MySQLiteHelpter extends SQLiteOpenHelper {

        public MySQLiteHelpter(Context context) {
            // Raising the version number passed here makes existing installs run onUpgrade, which
            // discards all stored history.
            super(context, "dfy_base.db", null, 14);


            // Opening here runs table creation or upgrade at once and switches the connection to
            // write-ahead logging, which lets reads proceed alongside a write.
            getWritableDatabase().enableWriteAheadLogging();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // SQLite does not enforce declared lengths such as varchar(150); they only select a
            // type affinity.
            db.execSQL(
                    "create table if not exists dfy_search_history (" +
                            " id integer primary key autoincrement, " +
                            "'name' varchar(150)," +
                            "'address' varchar(150), " +
                            "'lat' decimal(25), " +
                            "'lon' decimal(25), " +
                            "'relationId' varchar(150) , " +
                            "'child_map_level' int(11)," +
                            "'map_level' int(11) ," +
                            "'neighborhoodId' varchar(150)," +
                            "'m_t_type' int(11))"
            );
            createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (newVersion > oldVersion) {
                // Both tables are dropped before onCreate, because onCreate only creates tables
                // that do not exist yet.
                db.execSQL("drop table if exists dfy_search_history");
                db.execSQL("drop table if exists dfy_browser_history");
                onCreate(db);
            }
        }
    }

    /**
     * Called only from onCreate, right after the search history table is created.
     */
    private static void createTable(SQLiteDatabase db){
        db.execSQL(
                "create table if not exists dfy_browser_history (" +
                        " id integer primary key autoincrement, " +
                        "'time' integer, " +
                        "'orderid' varchar(150), " +
                        "'mainPic' varchar(150), " +
                        "'orderType' varchar(150), " +
                        "'sourcesType' varchar(150), " +
                        "'bedroomNum' varchar(150), " +
                        "'parlorNum' varchar(150), " +
                        "'toiletNum' varchar(150), " +
                        "'area' varchar(150), " +
                        "'price' varchar(150), " +
                        "'status' varchar(150), " +
                        "'districtName' varchar(150), " +
                        "'plateName' varchar(150), " +
                        "'neighborhoodName' varchar(150), " +
                        "'houseId' varchar(150), " +
                        "'source' varchar(150)," +
                        "'offlineDesc' varchar(150)," +
                        "'businessTypeSub' varchar(150))"


        );
    }
}
