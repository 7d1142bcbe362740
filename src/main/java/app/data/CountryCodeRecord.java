package app.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The user's stored profile values, handed between screens as a parcel and kept in table AA.
 */
@Entity(tableName = "AA")
public final class CountryCodeRecord implements Parcelable {
    @PrimaryKey
    @ColumnInfo(name = "a")
    public int id;
    public String countryCode;
    public String flagResId;
    public String phoneFormat;
    public String timeZone;
    public String dialCode;
    public String displayName;

    public CountryCodeRecord(int id, String countryCode, String flagResId, String phoneFormat, String timeZone, String dialCode, String displayName) {
        this.id = id;
        this.countryCode = countryCode;
        this.flagResId = flagResId;
        this.phoneFormat = phoneFormat;
        this.timeZone = timeZone;
        this.dialCode = dialCode;
        this.displayName = displayName;
    }

    public String getLocalizedName(Context context) {
        return this.displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.id);
        out.writeString(this.countryCode);
        out.writeString(this.flagResId);
        out.writeString(this.phoneFormat);
        out.writeString(this.timeZone);
        out.writeString(this.dialCode);
        out.writeString(this.displayName);
    }

    public static final Creator<CountryCodeRecord> CREATOR = new Creator<CountryCodeRecord>() {
        @Override
        public CountryCodeRecord createFromParcel(Parcel in) {
            return new CountryCodeRecord(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public CountryCodeRecord[] newArray(int size) {
            return new CountryCodeRecord[size];
        }
    };
}
