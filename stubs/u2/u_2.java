// Stand-in for com.badlogic.gdx.utils.ObjectMap.
package u2;

import java.util.LinkedHashMap;
import java.util.Map;

public class u_2<K, V> {
    private final Map<K, V> map = new LinkedHashMap<>();

    /** put */
    public V o(K key, V value) {
        return map.put(key, value);
    }

    /** remove */
    public V s(K key) {
        return map.remove(key);
    }

    /** values: live; an entry is removed while it is iterated only through the iterator. */
    public Iterable<V> x() {
        return map.values();
    }
}
