// Stand-in for com.badlogic.gdx.math.Interpolation (root of the Interpolation names): a linear, h pow2In, j pow2Out, O swingOut.
package n2;

public abstract class d_2 {
    public static final d_2 a = new d_2() {
        public float apply(float t) {
            return t;
        }
    };
    public static final d_2 h = new d_2() {
        public float apply(float t) {
            return t * t;
        }
    };
    public static final d_2 j = new d_2() {
        public float apply(float t) {
            return 1 - (t - 1) * (t - 1);
        }
    };
    public static final d_2 O = new d_2() {
        public float apply(float t) {
            t--;
            return t * t * (3 * t + 2) + 1;
        }
    };

    public abstract float apply(float t);
}
