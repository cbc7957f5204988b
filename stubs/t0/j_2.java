// Stands for datatransport's SchemaManager (R8 name t0.j_2): the open helper of the event store (schema not carried).
package t0;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class j_2 extends SQLiteOpenHelper {
    public j_2(int schemaVersion, Context context, String dbName) {
        super(context, dbName, null, schemaVersion);
    }

    /**
     * Both callbacks are empty, whereas datatransport's SchemaManager creates and migrates the
     * tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
