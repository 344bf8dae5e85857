// Stand-in for com.badlogic.gdx.graphics.Color under its own name (leaf of the Color names).
package com.badlogic.gdx.graphics;

public class Color extends y1.Color {
    public Color() {
    }

    public Color(float r, float g, float b, float a) {
        super(r, g, b, a);
    }
}
