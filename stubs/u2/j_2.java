// Stand-in for com.badlogic.gdx.utils.I18NBundle (leaf name).
package u2;

import q1.FileHandle;

public class j_2 extends I18NBundle {
    public j_2(FileHandle file) {
        super(file);
    }
}
