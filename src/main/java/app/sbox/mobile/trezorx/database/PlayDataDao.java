package app.sbox.mobile.trezorx.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Rows of playDataTable. The implementation is the hand-written PlayDataDao_Impl.
 */
@Dao
public interface PlayDataDao {

    @Query("SELECT * FROM playDataTable WHERE type = :key")
    List<PlayData> getByKey(String key);

    // Returns the new row id.
    @Insert
    long insert(PlayData playData);

    @Update
    void update(PlayData playData);
}
