/*
 * Writes each message as one line to standard output.
 */
package assets;

/**
 * The debug log.
 */
public class Logger {
    public void log(String msg) {
        System.out.println(msg);
    }
}
