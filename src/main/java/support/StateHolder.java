/*
 * Holds one Room query callback in a public field that stays null until set.
 */
package support;

import androidx.room.RoomDatabase;

public final class StateHolder {

    public RoomDatabase.QueryCallback state;
}
