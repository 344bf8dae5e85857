// Stand-in for com.badlogic.gdx.scenes.scene2d.utils.ScissorStack: no GPU clipping; it keeps the stack of areas.
package t2;

import n2.j_2;

import java.util.ArrayDeque;

public class k_2 {
    private static final ArrayDeque<j_2> stack = new ArrayDeque<>();

    /** calculateScissors: the area, as is */
    public static void b(y1.a_2 camera, n2.Matrix4 transform, j_2 area, j_2 scissor) {
        scissor.b(area.x, area.y, area.width, area.height);
    }

    /** pushScissors: false for an empty area */
    public static boolean e(j_2 scissor) {
        if (scissor.width <= 0 || scissor.height <= 0) return false;
        stack.push(scissor);
        return true;
    }

    /** popScissors */
    public static j_2 d() {
        return stack.pop();
    }
}
