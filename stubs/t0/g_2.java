// Stands for datatransport's SQLiteEventStore (R8 name t0.g_2): a = getDb, k = tryWithCursor.
package t0;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class g_2 {
    public final j_2 b;

    public g_2(j_2 schemaManager) {
        this.b = schemaManager;
    }

    public SQLiteDatabase a() {
        // A locked database is not retried here, unlike datatransport's getDb.
        return b.getWritableDatabase();
    }

    public static Object k(Cursor cursor, d function) {
        try {
            return function.a(cursor);
        } finally {
            cursor.close();
        }
    }
}
