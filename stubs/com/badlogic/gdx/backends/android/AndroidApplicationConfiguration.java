// Stand-in for com.badlogic.gdx.backends.android.AndroidApplicationConfiguration: plain settings.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public int r = 8, g = 8, b = 8, a = 0;
    public int depth = 16, stencil = 0, numSamples = 0;
    public boolean useAccelerometer = true, useGyroscope = false, useCompass = true;
    public boolean useImmersiveMode = false, useWakelock = false, hideStatusBar = true;
}
