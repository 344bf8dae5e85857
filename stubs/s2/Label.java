// Stand-in for com.badlogic.gdx.scenes.scene2d.ui.Label (root of the Label names): its text, sized from its font at construction; alignment and font scale are taken, as nothing is drawn.
package s2;

public class Label extends q2.b_2 {
    public static class LabelStyle {
        public z1.b_2 font;
        public y1.b_2 fontColor;

        public LabelStyle(z1.b_2 font, y1.b_2 fontColor) {
            this.font = font;
            this.fontColor = fontColor;
        }
    }

    private String text;

    public Label(CharSequence text, LabelStyle style) {
        setText(text);
        float width = 0;
        String[] lines = this.text.split("\n", -1);
        for (String line : lines) width = Math.max(width, style.font.measure(line));
        setSize(width, style.font.getLineHeight() * lines.length);
    }

    public String getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text.toString();
    }

    public void setText(int value) {
        setText(Integer.toString(value));
    }

    /** setText */
    public void k1(CharSequence text) {
        setText(text);
    }

    public void setAlignment(int alignment) {
    }

    /** setAlignment */
    public void f1(int alignment) {
        setAlignment(alignment);
    }

    public void setFontScale(float scale) {
        setFontScale(scale, scale);
    }

    public void setFontScale(float scaleX, float scaleY) {
    }

    /** setFontScale */
    public void h1(float scale) {
        setFontScale(scale, scale);
    }

    /** setFontScale(scaleX, scaleY) */
    public void i1(float scaleX, float scaleY) {
        setFontScale(scaleX, scaleY);
    }
}
