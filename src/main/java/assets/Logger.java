package assets;

/**
 * The debug log.
 */
public class Logger {
    public void c(String msg) {
        System.out.println(msg);
    }
}
