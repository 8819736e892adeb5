/*
 * Implements PlayDatabaase for Room. createOpenHelper wires a delegate that creates, validates and
 * prepares the single playDataTable schema at version 1, then hands it to the configured SQLite
 * open helper factory. onOpen stores the opened database and starts the invalidation tracker
 * before the registered callbacks run. clearAllTables empties the table inside a transaction, then
 * checkpoints and vacuums. playDataDao lazily creates one DAO, and every caller shares it.
 */
package app.sbox.mobile.trezorx.database;

import android.content.Context;


import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class PlayDatabaase_Impl extends PlayDatabaase {

    /**
     * Volatile so the double-checked creation in playDataDao publishes a fully constructed DAO.
     */
    public volatile PlayDataDao_Impl _playDataDao;

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 is the schema version, which RoomOpenHelper compares with the version on disk to
        // decide whether to create, migrate or just open.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                SupportSQLiteDatabase database = db;
                // This schema must agree with the column map checked in onValidateSchema. Changing one without
                // the other makes the check fail when the database is opened.
                database.execSQL("CREATE TABLE IF NOT EXISTS `playDataTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `mediaId` TEXT NOT NULL, `value` TEXT NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash, which is checked on later opens against the
                // first hash passed to RoomOpenHelper below.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd212e190b98a1adfc80d73ede220105c')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `playDataTable`");
                List<? extends RoomDatabase.Callback> callbacks = PlayDatabaase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // This loop only null-checks each callback and calls nothing on it;
                        // onCreate below does the same.
                        Objects.requireNonNull(PlayDatabaase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = PlayDatabaase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(PlayDatabaase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // The database is stored on the instance before internalInitInvalidationTracker and the callbacks are called
                // with it.
                PlayDatabaase_Impl.this.mDatabase = db;
                PlayDatabaase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = PlayDatabaase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Every callback gets the database only after the tracker has been set up
                        // with it.
                        PlayDatabaase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the table found on disk with the expected columns.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> map = new HashMap<>(4);
                // The arguments are name, type, notNull, primary key position, default value and
                // created-from; only id has a primary key position (1), and the others have 0.
                map.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                map.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 0, null, 1));
                map.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
                // No foreign keys and no indices are expected, so an index on disk would make the
                // comparison fail.
                HashSet<TableInfo.ForeignKey> set = new HashSet<>(0);
                HashSet<TableInfo.Index> set1 = new HashSet<>(0);
                TableInfo expected = new TableInfo("playDataTable", map, set, set1);
                TableInfo found = TableInfo.read(db, "playDataTable");
                // A mismatch returns a failed result that carries both table descriptions, and
                // RoomOpenHelper then refuses to open the database.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false,
                            "playDataTable(app.sbox.mobile.trezorx.database.PlayData).\n Expected:\n" + expected
                            + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d212e190b98a1adfc80d73ede220105c", "07db490ebae31b25992c8e133dd000b4");
        Context context = config.context;
        String name = config.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The two false flags leave out the no-backup directory and data-loss recovery.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false);
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // Only playDataTable is tracked, and the empty maps mean there are no shadow tables and no
        // views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "playDataTable");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are defined, so a version change needs a migration supplied another
        // way.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        // The DAO is registered with an empty list because it needs no type converters.
        map.put(PlayDataDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final void clearAllTables() {
        // This throws when called on the main thread, unless main-thread queries were allowed.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `playDataTable`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The WAL checkpoint runs after the transaction ends so that VACUUM can reclaim the
            // freed pages.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final PlayDataDao playDataDao() {
        // After the DAO exists, callers skip the lock entirely.
        if (_playDataDao != null) {
            return _playDataDao;
        }
        synchronized (this) {
            if (_playDataDao == null) {
                _playDataDao = new PlayDataDao_Impl(this);
            }
            return _playDataDao;
        }
    }
}
