// Stand-in for the Play services Drive class zzga, which holds an optional zzgo.
package com.google.android.gms.internal.drive;

public class zzga {
    private final zzgo value;

    public zzga(zzgo value) {
        this.value = value;
    }

    public zzgo getValue() {
        return value;
    }
}
