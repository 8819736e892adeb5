/*
 * Runs the three PlayDataDao operations against a RoomDatabase. Insert and update each go through
 * a prepared-statement adapter inside a transaction, and getByKey maps each cursor row of a pooled
 * query into a PlayData. The adapters are built once in the constructor and reused on every call.
 */
package app.sbox.mobile.trezorx.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class PlayDataDao_Impl implements PlayDataDao {

    public final RoomDatabase __db;

    public final EntityInsertionAdapter<PlayData> __insertionAdapterOfPlayData;

    public final EntityDeletionOrUpdateAdapter<PlayData> __updateAdapterOfPlayData;

    public PlayDataDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfPlayData = new EntityInsertionAdapter<PlayData>(db) {
            @Override
            public final String createQuery() {
                // With INSERT OR ABORT, a constraint conflict fails the statement and rolls it
                // back, and the failure reaches the caller as an exception from insert.
                return "INSERT OR ABORT INTO `playDataTable` (`id`,`type`,`mediaId`,`value`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, PlayData entity) {
                // An id of 0 is bound as NULL through nullif, so the row gets a new id.
                statement.bindLong(1, entity.id);
                statement.bindString(2, entity.type);
                statement.bindString(3, entity.mediaId);
                statement.bindString(4, entity.value);
            }
        };
        this.__updateAdapterOfPlayData = new EntityDeletionOrUpdateAdapter<PlayData>(db) {
            @Override
            public final String createQuery() {
                // The id is written back onto itself, so the row keeps its key. An entity whose id
                // matches no row changes nothing.
                return "UPDATE OR ABORT `playDataTable` SET `id` = ?,`type` = ?,`mediaId` = ?,`value` = ? WHERE `id` = ?";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, PlayData entity) {
                // Parameter 5 is the WHERE key, and it holds the same id as parameter 1.
                statement.bindLong(1, entity.id);
                statement.bindString(2, entity.type);
                statement.bindString(3, entity.mediaId);
                statement.bindString(4, entity.value);
                statement.bindLong(5, entity.id);
            }
        };
    }

    @Override
    public final long insert(PlayData playData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The returned value is the rowid that SQLite assigned, which the caller can keep in
            // the entity for later update calls.
            long id = __insertionAdapterOfPlayData.insertAndReturnId(playData);
            // Success is marked only after the insert returns. If the insert throws,
            // endTransaction in the finally block rolls back.
            __db.setTransactionSuccessful();
            return id;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final void update(PlayData playData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfPlayData.handle(playData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final List<PlayData> getByKey(String key) {
        // acquire takes a pooled statement with one argument slot, and release in the finally
        // block hands it back to the pool.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM playDataTable WHERE type = ?", 1);
        // A null key binds NULL, and type = NULL is never true in SQL, so the result list comes
        // back empty.
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor reads directly from the database, with no copy and no cancellation signal.
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Columns are looked up by name once, so the column order of SELECT * does not matter.
            // A missing column throws.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int mediaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaId");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            List<PlayData> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new PlayData(cursor.getLong(idIndex), cursor.getString(typeIndex),
                        cursor.getString(mediaIdIndex), cursor.getString(valueIndex)));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
