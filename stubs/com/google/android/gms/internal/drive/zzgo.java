// Stand-in for the Play services Drive class zzgo: an empty SafeParcelable.
package com.google.android.gms.internal.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public class zzgo implements Parcelable {
    public static final Parcelable.Creator<zzgo> CREATOR = new Parcelable.Creator<zzgo>() {
        public zzgo createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            parcel.setDataPosition(end);
            return new zzgo();
        }

        public zzgo[] newArray(int size) {
            return new zzgo[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(0xFFFF4F45);
        parcel.writeInt(0);
    }
}
