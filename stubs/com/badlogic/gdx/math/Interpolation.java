// Stand-in for com.badlogic.gdx.math.Interpolation under its own name (leaf of the Interpolation names).
package com.badlogic.gdx.math;

public abstract class Interpolation extends n2.Interpolation {
}
