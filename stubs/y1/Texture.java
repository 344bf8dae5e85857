// Stand-in for com.badlogic.gdx.graphics.Texture: no GPU; it knows its size (a PNG file's from its IHDR header).
package y1;

import q1.FileHandle;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class Texture {
    public enum TextureFilter {Nearest, Linear}

    public int width, height;

    public Texture(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Texture(k_2 pixmap) {
        this(pixmap.getWidth(), pixmap.getHeight());
    }

    public Texture(FileHandle file) {
        try (InputStream in = file.read()) {
            DataInputStream data = new DataInputStream(in);
            data.skipNBytes(16);
            width = data.readInt();
            height = data.readInt();
        } catch (IOException e) {
            throw new UncheckedIOException("Couldn't load file: " + file.path(), e);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
