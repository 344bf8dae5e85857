// Stand-in for com.badlogic.gdx.Gdx: the engine's global services, set by the backend.
package q1;

import y1.GL20;

public class Gdx {
    public static Application a;
    public static Graphics b;
    public static Audio c;
    public static Input d;
    public static Files e;
    public static GL20 g;
}
