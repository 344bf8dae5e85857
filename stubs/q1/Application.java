// Stand-in for com.badlogic.gdx.Application.
package q1;

public interface Application {
    Preferences getPreferences(String name);
}
