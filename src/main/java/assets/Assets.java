package assets;

import app.MainGame;
import z1.m_2;

/**
 * The shared atlas and the running application, set at the start.
 */
public class Assets {
    public static m_2 atlas;
    public static MainGame game;
}
