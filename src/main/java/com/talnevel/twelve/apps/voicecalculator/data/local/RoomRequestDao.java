/*
 * Implements the request DAO on a RoomDatabase, using prepared SQL that is bound on each call.
 * insert and delete each run in their own transaction through adapters built in the constructor,
 * and deleteAll reuses one shared statement. getAll returns a Flowable that reruns SELECT * FROM
 * request whenever Room reports a change to the request table. The adapters map the entity's
 * fields to numbered parameters in the order formula, result, date, id.
 */
package com.talnevel.twelve.apps.voicecalculator.data.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.talnevel.twelve.apps.voicecalculator.data.model.RequestEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RoomRequestDao implements RequestDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<RequestEntity> __insertionAdapterOfRequestEntity;
    private final EntityDeletionOrUpdateAdapter<RequestEntity> __deletionAdapterOfRequestEntity;
    /**
     * This statement is pooled, so deleteAll must acquire it and release it after use for later
     * calls to reuse the compiled SQL.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public RoomRequestDao(RoomDatabase database) {
        this.__db = database;
        // Binds the four placeholders in column order and turns null values into SQL NULL. A null
        // id lets SQLite assign the next autoincrement key.
        this.__insertionAdapterOfRequestEntity = new EntityInsertionAdapter<RequestEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, RequestEntity requestEntity) {
                if (requestEntity.getFormula() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, requestEntity.getFormula());
                }
                if (requestEntity.getResult() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, requestEntity.getResult());
                }
                if (requestEntity.getDate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, requestEntity.getDate());
                }
                if (requestEntity.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, requestEntity.getId().intValue());
                }
            }

            @Override
            public String createQuery() {
                // Because of OR REPLACE, inserting an entity whose id already exists overwrites
                // that row instead of failing. For example, inserting id 3 again replaces the
                // formula, result and date of row 3.
                return "INSERT OR REPLACE INTO `request` (`formula`,`result`,`date`,`id`) VALUES (?,?,?,?)";
            }
        };
        this.__deletionAdapterOfRequestEntity = new EntityDeletionOrUpdateAdapter<RequestEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, RequestEntity requestEntity) {
                // Only the id is bound. A null id binds NULL, and `id = NULL` matches no row, so
                // nothing is deleted.
                if (requestEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, requestEntity.getId().intValue());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `request` WHERE `id` = ?";
            }
        };
        // The update adapter is built but never kept or used.
        new EntityDeletionOrUpdateAdapter<RequestEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, RequestEntity requestEntity) {
                if (requestEntity.getFormula() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, requestEntity.getFormula());
                }
                if (requestEntity.getResult() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, requestEntity.getResult());
                }
                if (requestEntity.getDate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, requestEntity.getDate());
                }
                if (requestEntity.getId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, requestEntity.getId().intValue());
                }
                if (requestEntity.getId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, requestEntity.getId().intValue());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `request` SET `formula` = ?,`result` = ?,`date` = ?,`id` = ? WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM request";
            }
        };
    }

    @Override
    public void deleteAll() {
        // Room's guard against running this blocking write inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it returns to the pool even if the delete throws.
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override
    public Flowable<List<RequestEntity>> getAll() {
        // One query object is acquired per getAll call and reused for every emission. Its release
        // is tied to the finalization of the callable, not to each run.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM request", 0);
        // The false flag means emissions do not run inside a transaction. The table array makes
        // the Flowable query again after each change to request, so subscribers receive a fresh
        // full list after every insert, delete or deleteAll.
        return RxRoom.createFlowable(this.__db, false, new String[]{"request"}, new Callable<List<RequestEntity>>() {
            @Override
            public List<RequestEntity> call() {
                // Each run opens a new cursor and closes it in finally, whether the mapping
                // succeeds or throws.
                Cursor cursor = DBUtil.query(RoomRequestDao.this.__db, query, false, null);
                try {
                    // Column indices are looked up by name once per run. A missing column throws
                    // rather than reading the wrong field.
                    int formulaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "formula");
                    int resultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "result");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // The list is sized to the row count, and an empty table yields an empty list,
                    // not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL id becomes a null Integer rather than 0.
                        arrayList.add(new RequestEntity(cursor.getString(formulaIndex), cursor.getString(resultIndex), cursor.getString(dateIndex), cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex))));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public void delete(RequestEntity requestEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the id and runs the DELETE. The transaction commits only if handle
            // returns without throwing.
            this.__deletionAdapterOfRequestEntity.handle(requestEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(RequestEntity requestEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // write back.
            this.__insertionAdapterOfRequestEntity.insert(requestEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
