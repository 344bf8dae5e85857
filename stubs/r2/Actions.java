// Stand-in for com.badlogic.gdx.scenes.scene2d.actions.Actions (middle name of the chain: the readable names).
package r2;

import n2.d_2;

public class Actions extends a_2 {
    public static q2.a_2 alpha(float alpha, float duration, d_2 interpolation) {
        return c(alpha, duration, interpolation);
    }

    public static q2.a_2 delay(float duration) {
        return d(duration);
    }

    public static q2.a_2 moveBy(float amountX, float amountY, float duration, d_2 interpolation) {
        return f(amountX, amountY, duration, interpolation);
    }

    public static q2.a_2 moveTo(float x, float y, float duration, d_2 interpolation) {
        return g(x, y, duration, interpolation);
    }

    public static q2.a_2 parallel(q2.a_2... actions) {
        return new a_2.Parallel(actions);
    }

    public static q2.a_2 rotateBy(float amount, float duration, d_2 interpolation) {
        return l(amount, duration, interpolation);
    }

    public static q2.a_2 rotateTo(float rotation, float duration, d_2 interpolation) {
        return m(rotation, duration, interpolation);
    }

    public static q2.a_2 run(Runnable runnable) {
        return n(runnable);
    }

    public static q2.a_2 scaleBy(float amountX, float amountY, float duration, d_2 interpolation) {
        return o(amountX, amountY, duration, interpolation);
    }

    public static q2.a_2 scaleTo(float x, float y, float duration, d_2 interpolation) {
        return p(x, y, duration, interpolation);
    }

    public static q2.a_2 sequence(q2.a_2... actions) {
        return v(actions);
    }
}
