// Stand-in for com.badlogic.gdx.graphics.g2d.Batch (second name).
package z1;

public interface Batch extends a_2 {
}
