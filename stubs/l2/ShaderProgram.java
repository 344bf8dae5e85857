// Stand-in for com.badlogic.gdx.graphics.glutils.ShaderProgram: no GPU; it "compiles" sources that have a main.
package l2;

public class ShaderProgram {
    private final String log;

    public ShaderProgram(String vertexShader, String fragmentShader) {
        if (vertexShader == null || vertexShader.isEmpty())
            log = "Vertex shader is empty";
        else if (fragmentShader == null || fragmentShader.isEmpty())
            log = "Fragment shader is empty";
        else if (!vertexShader.contains("main"))
            log = "Vertex shader has no main";
        else
            log = "";
    }

    /** isCompiled */
    public boolean Y() {
        return log.isEmpty();
    }

    /** getLog */
    public String V() {
        return log;
    }
}
