// Stand-in for com.badlogic.gdx.scenes.scene2d.ui.Label (leaf name of the chain; a_2 is its LabelStyle).
package s2;

public class g_2 extends Label {
    public static class a_2 extends LabelStyle {
        public a_2(z1.b_2 font, y1.b_2 fontColor) {
            super(font, fontColor);
        }
    }

    public g_2(CharSequence text, LabelStyle style) {
        super(text, style);
    }
}
