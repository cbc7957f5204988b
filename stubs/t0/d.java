// Stands for datatransport's SQLiteEventStore.Function over a cursor (R8 name t0.d): d = read the transport contexts of loadActiveContexts.
package t0;

import android.database.Cursor;
import java.util.ArrayList;

public interface d {
    d d = cursor -> {
        ArrayList<n0.b_2> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            contexts.add(new n0.b_2(cursor.getString(1), cursor.isNull(3) ? null : cursor.getBlob(3), cursor.getInt(2)));
        }
        return contexts;
    };

    Object a(Cursor cursor);
}
