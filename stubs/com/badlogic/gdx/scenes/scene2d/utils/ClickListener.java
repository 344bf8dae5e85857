// Stand-in for com.badlogic.gdx.scenes.scene2d.utils.ClickListener under its own name (leaf of the chain).
package com.badlogic.gdx.scenes.scene2d.utils;

public class ClickListener extends t2.d_2 {
}
