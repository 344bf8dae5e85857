// Stand-in for com.badlogic.gdx.graphics.Texture (leaf name).
package y1;

import q1.FileHandle;

public class m_2 extends Texture {
    public m_2(int width, int height) {
        super(width, height);
    }

    public m_2(k_2 pixmap) {
        super(pixmap);
    }

    public m_2(FileHandle file) {
        super(file);
    }
}
