/*
 * A parcelable record of one play entry, holding an id, a type, a media id and a value. Its four
 * fields line up with the four columns of the playDataTable that PlayDatabaase_Impl creates. id
 * and value can be changed after construction, while type and mediaId are fixed. Adding a field
 * means updating both writeToParcel and createFromParcel.
 */
package app.sbox.mobile.trezorx.database;

import android.os.Parcel;
import android.os.Parcelable;

public final class PlayData implements Parcelable {

    public long id;

    public final String type;

    public final String mediaId;

    public String value;

    /**
     * Android looks up this static CREATOR field by name when it rebuilds a PlayData from a
     * Parcel.
     */
    public static final Parcelable.Creator<PlayData> CREATOR = new PlayDataCreator();

    public PlayData(long id, String type, String mediaId, String value)
    {
        super();
        this.id = id;
        this.type = type;
        this.mediaId = mediaId;
        this.value = value;
    }

    @Override
    public final int describeContents() {
        // Returns 0 because no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.id);
        out.writeString(this.type);
        out.writeString(this.mediaId);
        out.writeString(this.value);
    }

    // Reads the fields back in the order writeToParcel wrote them.
    public static final class PlayDataCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new PlayData(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new PlayData[size];
        }
    }
}
