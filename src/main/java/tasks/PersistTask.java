/*
 * Writer task that first makes sure learning data is loaded. It then writes either its single
 * entry or everything drained from the ListHolder shared through update. All rows are inserted
 * inside one SQLite transaction.
 */
package tasks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.pinyin.CandidateLearning;
import app.pinyin.Entry;
import app.pinyin.PendingUpdate;

import holders.ListHolder;

import java.util.Collections;
import java.util.List;

/**
 * Writer-thread task (kind 3) that stores one learning entry. An update recorded before loading
 * finished first waits for the load, which merged it with the stored row; the first such task then
 * writes all merged rows.
 */
public final class PersistTask implements Runnable {
    public final Context context;
    public final PendingUpdate update;
    public final Entry entry;
    public final int kind;

    public PersistTask(Context context, PendingUpdate update, Entry entry, int kind) {
        this.context = context;
        this.update = update;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Loading runs first, so rows merged during the load are already in the holder before it
        // is drained.
        CandidateLearning.loadFromDisk(context);
        List rows = Collections.singletonList(entry);
        if (update != null) {
            // Under CandidateLearning.lock the rows are taken and the holder is emptied in one
            // step. A later task sharing this update therefore finds an empty list, and entry is
            // not used when update is present.
            synchronized (CandidateLearning.lock) {
                ListHolder holder = update.pending;
                rows = holder.items;
                holder.items = Collections.emptyList();
            }
        }
        // An empty list, such as one drained by an earlier task, writes nothing.
        if (rows.isEmpty()) {
            return;
        }
        // dbLock serializes writers on the shared database.
        synchronized (CandidateLearning.dbLock) {
            SQLiteDatabase db = CandidateLearning.database.getWritableDatabase();
            // The batch is all-or-nothing: if insertRow throws, endTransaction runs without
            // setTransactionSuccessful and every row is rolled back.
            db.beginTransaction();
            try {
                for (Object row : rows) {
                    CandidateLearning.insertRow(db, (Entry) row);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
