// Stand-in for com.badlogic.gdx.ApplicationListener.
package q1;

public interface ApplicationListener {
    void create();

    void resize(int width, int height);

    void render();

    void pause();

    void resume();

    void dispose();
}
