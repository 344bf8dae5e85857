// Stand-in for com.badlogic.gdx.scenes.scene2d.ui.Label (root of the Label names): text, alignment, font scale; sized from its font at construction.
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

    private final LabelStyle style;
    private String text;
    private int alignment = 8;
    private float fontScaleX = 1, fontScaleY = 1;

    public Label(CharSequence text, LabelStyle style) {
        this.style = style;
        setText(text);
        float width = 0;
        String[] lines = this.text.split("\n", -1);
        for (String line : lines) width = Math.max(width, style.font.measure(line));
        setSize(width, style.font.getLineHeight() * lines.length);
    }

    public LabelStyle getStyle() {
        return style;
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

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /** setAlignment */
    public void f1(int alignment) {
        setAlignment(alignment);
    }

    public float getFontScaleX() {
        return fontScaleX;
    }

    public float getFontScaleY() {
        return fontScaleY;
    }

    public void setFontScale(float scale) {
        setFontScale(scale, scale);
    }

    public void setFontScale(float scaleX, float scaleY) {
        fontScaleX = scaleX;
        fontScaleY = scaleY;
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
