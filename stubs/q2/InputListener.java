// Stand-in for com.badlogic.gdx.scenes.scene2d.InputListener: b enter, c exit, d keyDown, e keyTyped, f keyUp, g mouseMoved, h scrolled, i touchDown, j touchDragged, k touchUp.
package q2;

public class InputListener implements d_2 {
    public boolean handle(InputEvent event) {
        n2.k_2 p = event.toCoordinates(event.listenerActor);
        switch (event.type) {
            case touchDown:
                return i(event, p.l, p.m, event.pointer, event.button);
            case touchDragged:
                j(event, p.l, p.m, event.pointer);
                return true;
            default:
                k(event, p.l, p.m, event.pointer, event.button);
                return true;
        }
    }

    public void b(InputEvent event, float x, float y, int pointer, Actor fromActor) {
    }

    public void c(InputEvent event, float x, float y, int pointer, Actor toActor) {
    }

    public boolean d(InputEvent event, int keycode) {
        return false;
    }

    public boolean e(InputEvent event, char character) {
        return false;
    }

    public boolean f(InputEvent event, int keycode) {
        return false;
    }

    public boolean g(InputEvent event, float x, float y) {
        return false;
    }

    public boolean h(InputEvent event, float x, float y, int amount) {
        return false;
    }

    public boolean i(InputEvent event, float x, float y, int pointer, int button) {
        return false;
    }

    public void j(InputEvent event, float x, float y, int pointer) {
    }

    public void k(InputEvent event, float x, float y, int pointer, int button) {
    }
}
