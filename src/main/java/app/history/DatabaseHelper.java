/*
 * Creates and opens the SQLite file TransferHistory.db at schema version 1. It has two tables with
 * the same columns, receiveHistory and sendHistory, and each row has an autoincrement id. onCreate
 * builds both tables. onUpgrade drops both tables and rebuilds them, so any version change
 * discards every stored row.
 */
package app.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "TransferHistory.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {

        // fileSize and fileVideoDuration are text columns, so numeric values become strings when
        // they are stored here.
        sQLiteDatabase.execSQL("create table if not exists receiveHistory (id integer primary key autoincrement, fileName text, filePath text, fileSize text, fileType integer, " +
                "filePackageName text, fileVideoDuration text, fileMimeType text );");
        sQLiteDatabase.execSQL("create table if not exists sendHistory (id integer primary key autoincrement, fileName text, filePath text, fileSize text, fileType integer, " +
                "filePackageName text, fileVideoDuration text, fileMimeType text );");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS receiveHistory");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS sendHistory");
        onCreate(sqLiteDatabase);

    }
}
