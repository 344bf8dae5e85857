/*
 * Rebuilds a zzga from a safe-parcel. It reads field headers up to the end position given by the
 * object header, keeps field id 2 as a zzgo, skips every other field, and wraps the result.
 * newArray supplies typed zzga arrays.
 */
package app.codec;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.drive.zzga;
import com.google.android.gms.internal.drive.zzgo;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new zzga[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when field 2 is absent, so zzga then receives null; if field 2 appears more
        // than once, the last one read wins.
        zzgo value = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                value = SafeParcelReader.createParcelable(parcel, header, zzgo.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzga(value);
    }
}
