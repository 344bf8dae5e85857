// Stand-in for com.badlogic.gdx.utils.viewport.Viewport: fits the world into the screen, letterboxed; h() is the world height, i() the width.
package x2;

import y1.OrthographicCamera;

public abstract class g_2 {
    public final OrthographicCamera camera = new OrthographicCamera();
    public float worldWidth, worldHeight;
    public int screenX, screenY, screenWidth, screenHeight;

    public g_2(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        n((int) worldWidth, (int) worldHeight, true);
    }

    public OrthographicCamera getCamera() {
        return camera;
    }

    /** getWorldHeight */
    public float h() {
        return worldHeight;
    }

    /** getWorldWidth */
    public float i() {
        return worldWidth;
    }

    /** update(screenWidth, screenHeight, centerCamera) */
    public void n(int width, int height, boolean centerCamera) {
        float scale = Math.min(width / worldWidth, height / worldHeight);
        screenWidth = Math.round(worldWidth * scale);
        screenHeight = Math.round(worldHeight * scale);
        screenX = (width - screenWidth) / 2;
        screenY = (height - screenHeight) / 2;
        camera.j = worldWidth;
        camera.k = worldHeight;
        if (centerCamera) {
            camera.positionX = worldWidth / 2f;
            camera.positionY = worldHeight / 2f;
        }
        camera.update();
    }

    public float toStageX(float screenX) {
        return camera.positionX + ((screenX - this.screenX) / screenWidth - 0.5f) * camera.j * camera.o;
    }

    public float toStageY(float screenY) {
        return camera.positionY + ((screenY - this.screenY) / screenHeight - 0.5f) * camera.k * camera.o;
    }
}
