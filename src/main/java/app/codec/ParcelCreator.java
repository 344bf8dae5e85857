package app.codec;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.drive.zzga;
import com.google.android.gms.internal.drive.zzgo;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new zzga[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = m4.a_2.L(parcel);
        zzgo value = null;
        while (parcel.dataPosition() < end) {
            int header = m4.a_2.C(parcel);
            if (m4.a_2.v(header) != 2) {
                m4.a_2.K(parcel, header);
            } else {
                value = m4.a_2.o(parcel, header, zzgo.CREATOR);
            }
        }
        m4.a_2.u(parcel, end);
        return new zzga(value);
    }
}
