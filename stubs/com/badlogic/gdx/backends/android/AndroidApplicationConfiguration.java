// Stand-in for com.badlogic.gdx.backends.android.AndroidApplicationConfiguration: the settings that AndroidLauncher hands in.
package com.badlogic.gdx.backends.android;

/**
 * Empty here; libGDX's class carries public settings fields.
 */
public class AndroidApplicationConfiguration {
}
