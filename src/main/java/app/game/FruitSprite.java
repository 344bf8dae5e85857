/*
 * A scene Group that draws one atlas region at a fixed point, clipped to a rectangle, so scaling
 * reveals less of the region instead of resizing it. The constructor takes the region's pixel size
 * and clips to the full area. shrink, setScale and resetScale resize the clip from that corner.
 * draw applies the clip through the scissor stack, using the SceneManager camera.
 */
package app.game;

import app.screen.SceneManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class FruitSprite extends Group {

    public TextureRegion region;
    public Rectangle scissors, clipArea;
    /**
     * Own position and size fields; draw and the clip read these, not the actor's bounds.
     */
    public float x, y, width, height;
    public float scaleX = 1f, scaleY = 1f;

    public FruitSprite(float x, float y, TextureAtlas atlas, String name) {
        region = atlas.findRegion(name);
        width = region.getRegionWidth();
        height = region.getRegionHeight();
        this.x = x;
        this.y = y;
        scissors = new Rectangle();
        clipArea = new Rectangle(x, y, width, height);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // draw the region clipped to the scaled area; what was drawn before is flushed unclipped
        batch.flush();
        // Turns clipArea from local coordinates into screen coordinates using the camera and the
        // batch transform.
        ScissorStack.calculateScissors(SceneManager.getCamera(), batch.getTransformMatrix(), clipArea, scissors);
        // pushScissors returns false for an empty area, and then the region is skipped completely.
        if (ScissorStack.pushScissors(scissors)) {
            batch.draw(region, x, y);
            // The flush stays inside the clipped branch, so the region is drawn before the scissors
            // are popped.
            batch.flush();
            ScissorStack.popScissors();
        }
    }

    /**
     * Reduces the scale fields by the given steps. With width 80 and scaleX 1, shrink(0.25f, 0)
     * leaves a clip 60 wide.
     */
    public void shrink(float dx, float dy){
        scaleX -= dx;
        scaleY -= dy;
        clipArea.set(x, y, width * scaleX, height * scaleY);
    }

    public void setScale(float scaleX, float scaleY){
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        clipArea.set(x, y, width * scaleX, height * scaleY);
    }

    public void resetScale(float scaleX, float scaleY){
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        clipArea.set(x, y, width * scaleX, height * scaleY);
    }

}
