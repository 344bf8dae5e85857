// Stand-in for com.badlogic.gdx.Files: internal files are the Android app's assets.
package q1;

import android.content.res.AssetManager;

public class Files {
    public final AssetManager assets;

    public Files(AssetManager assets) {
        this.assets = assets;
    }

    public FileHandle internal(String path) {
        return new FileHandle(path, assets);
    }
}
