// Stand-in for com.badlogic.gdx.graphics.glutils.FrameBuffer: no GPU; its colour texture only has the size.
package l2;

import y1.Pixmap;
import y1.m_2;

public class FrameBuffer {
    public final m_2 colorTexture;

    public FrameBuffer(Pixmap.Format format, int width, int height, boolean hasDepth) {
        colorTexture = new m_2(width, height);
    }

    /** begin */
    public void L() {
    }

    public void end() {
    }

    /** getColorBufferTexture */
    public m_2 O() {
        return colorTexture;
    }

    public void dispose() {
    }
}
