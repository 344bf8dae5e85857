// Stand-in for com.badlogic.gdx.Input: holds the input processor the backend feeds.
package q1;

public class Input {
    public InputProcessor processor;
    public boolean catchBackKey;

    /** setInputProcessor */
    public void o(InputProcessor processor) {
        this.processor = processor;
    }

    public InputProcessor getInputProcessor() {
        return processor;
    }

    /** setCatchBackKey */
    public void c(boolean catchBack) {
        catchBackKey = catchBack;
    }
}
