/*
 * Click handler that empties both history tables, then asks each history list to reload through
 * the refresh listeners the two fragments register on the activity.
 */
package app.history.ui.parts;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.pellavan.ui.history.ActivityTranferHistory;

public class ClearHistoryListener implements View.OnClickListener {
    public final ActivityTranferHistory activity;
    public ClearHistoryListener(ActivityTranferHistory activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
        db.delete("receiveHistory", null,null);
        db.close();

        // The database was closed after the first delete, so a fresh handle is taken for the
        // second table.
        db = activity.dbHelper.getWritableDatabase();
        db.delete("sendHistory", null,null);
        db.close();

        activity.sendListener.refresh();
        activity.receiveListener.refresh();

    }
}
