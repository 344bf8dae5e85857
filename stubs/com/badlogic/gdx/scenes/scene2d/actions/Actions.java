// Stand-in for com.badlogic.gdx.scenes.scene2d.actions.Actions under its own name (leaf of the chain).
package com.badlogic.gdx.scenes.scene2d.actions;

public class Actions extends r2.Actions {
}
