// Stand-in for com.badlogic.gdx.scenes.scene2d.InputEvent under its own name (leaf of the chain).
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent extends q2.f_2 {
}
