// Stand-in for com.badlogic.gdx.math.Interpolation (middle name of the chain).
package n2;

public abstract class Interpolation extends d_2 {
}
