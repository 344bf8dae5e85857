// Stand-in for com.badlogic.gdx.graphics.Color (root of the Color names): a, b, c, d are r, g, b, a.
package y1;

public class b_2 {
    public float a, b, c, d;

    public b_2() {
    }

    public b_2(float r, float g, float b, float a) {
        this.a = r;
        this.b = g;
        this.c = b;
        this.d = a;
    }
}
