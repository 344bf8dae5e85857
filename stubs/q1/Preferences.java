// Stand-in for com.badlogic.gdx.Preferences over Android SharedPreferences; puts take effect on flush().
package q1;

import android.content.SharedPreferences;

public class Preferences {
    public final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public Preferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    private SharedPreferences.Editor edit() {
        if (editor == null)
            editor = prefs.edit();
        return editor;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /** putInteger */
    public Preferences c(String key, int value) {
        edit().putInt(key, value);
        return this;
    }

    public Preferences putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
        return this;
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void flush() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }
}
