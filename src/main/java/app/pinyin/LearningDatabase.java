/*
 * Defines the on-device SQLite schema for candidate learning. One table counts how often each
 * candidate is selected or dismissed for an input under a schema id, and has an index for ranking;
 * a second table stores string key/value metadata.
 */
package app.pinyin;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import kotlin.jvm.internal.Intrinsics;

public final class LearningDatabase extends SQLiteOpenHelper {

    public LearningDatabase(Context context, String str, SQLiteDatabase.CursorFactory cursorFactory, int i) {
        super(context, str, cursorFactory, i);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        Intrinsics.checkNotNullParameter(sQLiteDatabase, "database");
        // The composite primary key allows one row per schema_id, input_value and candidate, so
        // inserting the same triple twice conflicts instead of adding a row.
        sQLiteDatabase.execSQL("CREATE TABLE candidate_learning(\n    schema_id TEXT NOT NULL,\n    input_value TEXT NOT NULL,\n    candidate TEXT NOT NULL,\n    pinyin_label TEXT NOT NULL,\n    selection_count INTEGER NOT NULL,\n    dismiss_count INTEGER NOT NULL,\n    last_selected_at INTEGER NOT NULL,\n    order_value INTEGER NOT NULL,\n    PRIMARY KEY(schema_id, input_value, candidate)\n)");
        // Lets the rows for one schema_id and input_value be read already ordered by
        // selection_count, with last_selected_at breaking ties, both descending.
        sQLiteDatabase.execSQL("CREATE INDEX candidate_learning_rank ON candidate_learning(schema_id, input_value, selection_count DESC, last_selected_at DESC)");
        sQLiteDatabase.execSQL("CREATE TABLE candidate_learning_metadata(key TEXT PRIMARY KEY, value TEXT NOT NULL)");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        Intrinsics.checkNotNullParameter(sQLiteDatabase, "database");
    }
}
