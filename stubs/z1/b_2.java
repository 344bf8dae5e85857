// Stand-in for com.badlogic.gdx.graphics.g2d.BitmapFont: fixed metrics, 20 px lines and 10 px per character.
package z1;

import q1.FileHandle;

public class b_2 {
    public b_2() {
    }

    public b_2(FileHandle fontFile) {
    }

    public float getLineHeight() {
        return 20f;
    }

    public float measure(CharSequence text) {
        return 10f * text.length();
    }

    public void dispose() {
    }
}
