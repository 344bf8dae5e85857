// Stand-in for com.badlogic.gdx.scenes.scene2d.Touchable under its own name (middle of the chain).
package com.badlogic.gdx.scenes.scene2d;

public interface Touchable extends q2.Touchable {
}
