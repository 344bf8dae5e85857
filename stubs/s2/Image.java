// Stand-in for com.badlogic.gdx.scenes.scene2d.ui.Image (middle name of the chain).
package s2;

import y1.Texture;
import z1.n_2;

public class Image extends com.badlogic.gdx.scenes.scene2d.ui.Image {
    public Image() {
    }

    public Image(n_2 region) {
        super(region);
    }

    public Image(Texture texture) {
        super(texture);
    }
}
