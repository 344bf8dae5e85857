// Stand-in for com.badlogic.gdx.files.FileHandle: an internal file, read from the app's assets.
package q1;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class FileHandle {
    public final String path;
    public final AssetManager assets;

    public FileHandle(String path, AssetManager assets) {
        this.path = path;
        this.assets = assets;
    }

    public String path() {
        return path;
    }

    public FileHandle parent() {
        int i = path.lastIndexOf('/');
        return new FileHandle(i < 0 ? "" : path.substring(0, i), assets);
    }

    public FileHandle child(String name) {
        return new FileHandle(path.isEmpty() ? name : path + "/" + name, assets);
    }

    public FileHandle sibling(String name) {
        return parent().child(name);
    }

    public InputStream read() {
        try {
            return assets.open(path);
        } catch (IOException e) {
            throw new UncheckedIOException("Error reading file: " + path, e);
        }
    }

    private byte[] readBytes() {
        try (InputStream in = read()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException("Error reading file: " + path, e);
        }
    }

    public String readString() {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }
}
