package app.game;

import app.screen.AssetFactory;
import q2.e_2;
import s2.d_2;
import s2.g_2;
import z1.m_2;

public class TileView extends e_2 {

    public d_2 tile;
    public g_2 label;

    /**
     * The label's offset is computed once here from the tile's geometry. Nothing in this class
     * recomputes it when the tile changes later.
     */
    public TileView(m_2 atlas, String tileName, String text, z1.b_2 color) {
        tile = AssetFactory.createImage(atlas, tileName);

        // The label color comes from the caller. The second style argument is passed as null.
        g_2.a_2 randomDialogStyle = new g_2.a_2(color, null);
        this.label = new g_2(text, randomDialogStyle);
        this.S0(tile.o0(), tile.f0());
        this.L0(1);
        this.c1(tile);
        this.c1(label);
        label.f1(1);
        // center the label on the tile
        label.N0((float) tile.p0() + (float) tile.o0() / 2 - label.o0() / 2.0f,
                (float) tile.r0() + (float) tile.f0() / 2 - label.f0() / 2.0f);
    }

    public void setLabelPosition(float dx, float dy){
        label.z0(dx, dy);
    }

    public void setLabelScale(float value) {
        label.h1(value);
    }

    public void setLabelSize(float dx, float dy) {
        label.i1(dx, dy);
    }
}
