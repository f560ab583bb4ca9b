/*
 * Room database holding one table, request, with NOT NULL text columns formula, result and date
 * plus an auto-incremented integer id. createOpenHelper wires a RoomOpenHelper delegate at schema
 * version 1 that creates, drops and validates that table. The delegate also forwards create, open
 * and destructive-migration events to any registered callbacks. The invalidation tracker watches
 * the request table so that observable queries rerun after writes. requestDao lazily builds one
 * RoomRequestDao that all callers share.
 */
package com.talnevel.twelve.apps.voicecalculator.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class DataBase_Impl extends DataBase {
    /**
     * Declared volatile so the unlocked first read in requestDao sees a fully built instance that
     * another thread published.
     */
    private volatile RequestDao requestDaoInstance;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Registers request as the only table whose changes notify observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "request");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version. The two strings after the delegate are the identity hash
        // written in createAllTables and a legacy hash, which Room compares against
        // room_master_table when it opens the database.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `request` (`formula` TEXT NOT NULL, `result` TEXT NOT NULL, `date` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema identity under the fixed row id 42, where later opens look
                // for it.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2f9b5813e8efc6163b1ee94b43524ec9')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `request`");
                // mCallbacks may be null when no callbacks were registered, so every hook checks
                // it before looping.
                if (DataBase_Impl.this.mCallbacks != null) {
                    int size = DataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DataBase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (DataBase_Impl.this.mCallbacks != null) {
                    int size = DataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DataBase_Impl.this.mCallbacks.get(i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open connection on the database object and sets up change tracking on
                // it before the user callbacks see the database.
                DataBase_Impl.this.mDatabase = db;
                DataBase_Impl.this.internalInitInvalidationTracker(db);
                if (DataBase_Impl.this.mCallbacks != null) {
                    int size = DataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DataBase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Clears full-text-search sync triggers before a migration step runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected columns: the three TEXT columns are NOT NULL with primary-key position
                // 0, and id is nullable with primary-key position 1, matching the CREATE TABLE
                // statement.
                HashMap hashMap = new HashMap(4);
                hashMap.put("formula", new TableInfo.Column("formula", "TEXT", true, 0, null, 1));
                hashMap.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, 1));
                hashMap.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                TableInfo expected = new TableInfo("request", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(db, "request");
                // Any difference, such as a missing column or a changed type, fails validation.
                // The failure message then shows both the expected and the found table
                // descriptions.
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "request(com.talnevel.twelve.apps.voicecalculator.data.model.RequestEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "2f9b5813e8efc6163b1ee94b43524ec9", "22655c6e86f200daeef652dabb1c9405");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        // The helper gets the configured name and the RoomOpenHelper as its callback, so the
        // create, open and validate hooks above run when the database is first opened.
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public void clearAllTables() {
        // Deletes every row in one transaction and leaves the table and its schema in place.
        beginTransaction();
        try {
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `request`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public RequestDao requestDao() {
        RequestDao requestDao;
        // Double-checked locking: the fast path skips the lock once the DAO exists. The second
        // null check inside the lock stops two threads from each building a DAO.
        if (this.requestDaoInstance != null) {
            return this.requestDaoInstance;
        }
        synchronized (this) {
            if (this.requestDaoInstance == null) {
                this.requestDaoInstance = new RoomRequestDao(this);
            }
            requestDao = this.requestDaoInstance;
        }
        return requestDao;
    }
}
