// Stand-in for com.badlogic.gdx.scenes.scene2d.ui.Image (leaf name of the chain).
package s2;

import y1.Texture;
import z1.n_2;

public class d_2 extends Image {
    public d_2() {
    }

    public d_2(n_2 region) {
        super(region);
    }

    public d_2(Texture texture) {
        super(texture);
    }
}
