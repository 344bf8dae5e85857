// Stand-in for com.badlogic.gdx.graphics.g2d.TextureAtlas: reads a libGDX atlas text file; each page image is a Texture.
package z1;

import java.util.ArrayList;
import java.util.List;

import q1.FileHandle;
import y1.Texture;

public class m_2 {
    public final List<n_2> regions = new ArrayList<>();

    public m_2(FileHandle packFile) {
        Texture page = null;
        n_2 region = null;
        for (String line : packFile.readString().split("\r?\n")) {
            String text = line.trim();
            if (text.isEmpty()) {
                page = null;
            } else if (page == null) {
                page = new y1.m_2(packFile.sibling(text));
                region = null;
            } else if (text.indexOf(':') < 0) {
                region = new n_2(page, 0, 0, 0, 0);
                region.name = text;
                regions.add(region);
            } else if (region != null) {
                String key = text.substring(0, text.indexOf(':')).trim();
                String[] v = text.substring(text.indexOf(':') + 1).split(",");
                if (key.equals("xy"))
                    region.setRegion(num(v[0]), num(v[1]), region.regionWidth, region.regionHeight);
                else if (key.equals("size"))
                    region.setRegion(region.regionX, region.regionY, num(v[0]), num(v[1]));
                else if (key.equals("bounds"))
                    region.setRegion(num(v[0]), num(v[1]), num(v[2]), num(v[3]));
            }
        }
    }

    private static int num(String value) {
        return Integer.parseInt(value.trim());
    }

    /** findRegion: the first region of that name, or null. */
    public n_2 g(String name) {
        for (n_2 region : regions)
            if (region.name.equals(name))
                return region;
        return null;
    }
}
