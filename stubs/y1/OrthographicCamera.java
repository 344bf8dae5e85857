// Stand-in for com.badlogic.gdx.graphics.OrthographicCamera (leaf name).
package y1;

public class OrthographicCamera extends j_2 {
}
