package com.talnevel.twelve.apps.voicecalculator.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public final class DataBase_Impl extends DataBase {
    private volatile RequestDao requestDaoInstance;

    @Override
    protected InvalidationTracker e() {
        // Only the request table is tracked; the getAll stream names this same table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "request");
    }

    @Override
    protected b.n.a.c_2 f(DatabaseConfiguration configuration) {
        // Schema version 1.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void a(b.n.a.b_2 db) {
                // Only id may be null: a null id lets SQLite assign the next AUTOINCREMENT value,
                // while the three text columns reject null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `request` (`formula` TEXT NOT NULL, `result` TEXT NOT NULL, `date` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must equal the first hash passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2f9b5813e8efc6163b1ee94b43524ec9')");
            }

            @Override
            public void b(b.n.a.b_2 db) {
                // Drops the table with all saved requests, then runs each registered callback.
                db.execSQL("DROP TABLE IF EXISTS `request`");
                if (DataBase_Impl.this.h != null) {
                    int size = DataBase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DataBase_Impl.this.h.get(i)).b(db);
                    }
                }
            }

            @Override
            protected void c(b.n.a.b_2 db) {
                if (DataBase_Impl.this.h != null) {
                    int size = DataBase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DataBase_Impl.this.h.get(i)).a(db);
                    }
                }
            }

            @Override
            public void d(b.n.a.b_2 db) {
                DataBase_Impl.this.a = db;
                DataBase_Impl.this.o(db);
                if (DataBase_Impl.this.h != null) {
                    int size = DataBase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) DataBase_Impl.this.h.get(i)).c(db);
                    }
                }
            }

            @Override
            public void e(b.n.a.b_2 db) {
            }

            @Override
            public void f(b.n.a.b_2 db) {
                DBUtil.a(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult g(b.n.a.b_2 db) {
                HashMap hashMap = new HashMap(4);
                hashMap.put("formula", new TableInfo.Column("formula", "TEXT", true, 0, null, 1));
                hashMap.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, 1));
                hashMap.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
                // These columns must match the CREATE TABLE above. Any difference, such as id
                // becoming NOT NULL, fails validation with the Expected/Found message.
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                TableInfo expected = new TableInfo("request", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.a(db, "request");
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "request(com.talnevel.twelve.apps.voicecalculator.data.model.RequestEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "2f9b5813e8efc6163b1ee94b43524ec9", "22655c6e86f200daeef652dabb1c9405");
        b.n.a.c_2.b_2.a_2 builder = b.n.a.c_2.b_2.a(configuration.b);
        builder.c(configuration.c);
        builder.b(openHelper);
        return configuration.a.a(builder.a());
    }

    @Override
    public RequestDao requestDao() {
        RequestDao requestDao;
        // The unsynchronized read relies on the volatile field. The second check inside the lock
        // keeps racing callers from building two DAOs.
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
