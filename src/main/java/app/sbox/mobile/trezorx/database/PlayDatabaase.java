/*
 * Declares the Room database that holds play entries, with playDataDao as its way into queries.
 * DatabaseProvider builds one shared instance named "playDatabase" with double-checked locking on
 * the single static provider, and later calls return that instance. Room.databaseBuilder creates
 * the concrete PlayDatabaase_Impl.
 */
package app.sbox.mobile.trezorx.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class PlayDatabaase extends RoomDatabase {

    public static final PlayDatabaase.DatabaseProvider provider = new PlayDatabaase.DatabaseProvider();

    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
     * built database.
     */
    public static volatile PlayDatabaase instance;

    public abstract PlayDataDao playDataDao();

    public static final class DatabaseProvider {

        public DatabaseProvider() {
            super();
        }

        // Builds the shared database once and hands out the same instance afterwards.
        public final PlayDatabaase getDatabase(Context context) {
            // Checking first without a lock means callers never block once the database exists.
            PlayDatabaase database = PlayDatabaase.instance;
            if (database != null) {
                return database;
            } else {
                synchronized (this) {
                    // Reading the field again inside the lock stops two racing threads from both
                    // building a database.
                    database = PlayDatabaase.instance;
                    if (database == null) {
                        // The application context is used so the database never holds on to the
                        // caller's possibly short-lived context.
                        Context appContext = context.getApplicationContext();
                        Object built = Room.databaseBuilder(appContext, PlayDatabaase.class, "playDatabase").build();
                        database = (PlayDatabaase) built;
                        PlayDatabaase.instance = database;
                    }

                    return database;
                }
            }
        }
    }
}
