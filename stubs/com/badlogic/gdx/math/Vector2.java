// Stand-in for com.badlogic.gdx.math.Vector2 under its own name (leaf of the Vector2 names).
package com.badlogic.gdx.math;

public class Vector2 extends n2.Vector2 {
    public Vector2() {
    }

    public Vector2(float x, float y) {
        super(x, y);
    }
}
