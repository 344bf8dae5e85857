package app.screen;

import l2.p_2;

public class SharedPools {
    /**
     * One shared instance, created when the class loads, with 1000 passed to its constructor.
     */
    public static p_2 pool = new p_2(1000);

    public static p_2 getPool() {
        return pool;
    }
}
