// Stand-in for an unidentified com.badlogic.gdx.utils class; the files only construct it.
package u2;

public class j0_2 {
}
