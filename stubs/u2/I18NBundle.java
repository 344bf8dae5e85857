// Stand-in for com.badlogic.gdx.utils.I18NBundle: a UTF-8 .properties file; a missing key gives ???key???.
package u2;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Properties;

import q1.FileHandle;

public class I18NBundle {
    private final Properties properties = new Properties();

    public I18NBundle(FileHandle file) {
        try (Reader reader = new InputStreamReader(file.read(), StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException("Error reading file: " + file, e);
        }
    }

    public String get(String key) {
        String value = properties.getProperty(key);
        return value != null ? value : "???" + key + "???";
    }

    /** get */
    public String f(String key) {
        return get(key);
    }

    public String format(String key, Object... args) {
        return new MessageFormat(get(key), Locale.ROOT).format(args);
    }
}
