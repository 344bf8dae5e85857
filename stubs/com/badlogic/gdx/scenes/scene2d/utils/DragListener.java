// Stand-in for com.badlogic.gdx.scenes.scene2d.utils.DragListener under its own name (leaf of the chain).
package com.badlogic.gdx.scenes.scene2d.utils;

public class DragListener extends t2.f_2 {
}
