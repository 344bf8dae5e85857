// Stand-in for com.badlogic.gdx.scenes.scene2d.ui.Image (root of the Image names s2.Image, s2.d_2): draws its region at its size.
package com.badlogic.gdx.scenes.scene2d.ui;

import y1.Texture;
import z1.n_2;

public class Image extends q2.b_2 {
    private n_2 region;

    public Image() {
    }

    public Image(n_2 region) {
        this.region = region;
        if (region != null) setSize(region.c(), region.b());
    }

    public Image(Texture texture) {
        this(new n_2(texture));
    }

    /** draw */
    @Override
    public void a0(z1.a_2 batch, float parentAlpha) {
        y1.b_2 c = N();
        batch.setColor(c.a, c.b, c.c, c.d * parentAlpha);
        if (region != null) batch.draw(region, getX(), getY(), getWidth() * getScaleX(), getHeight() * getScaleY());
    }
}
