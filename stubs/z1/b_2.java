// Stand-in for com.badlogic.gdx.graphics.g2d.BitmapFont: fixed metrics, 20 px lines and 10 px per character.
package z1;

public class b_2 {
    public float getLineHeight() {
        return 20f;
    }

    public float measure(CharSequence text) {
        return 10f * text.length();
    }
}
