// Stand-in for com.badlogic.gdx.utils.ObjectMap.
package u2;

import java.util.ArrayList;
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

    /** values: a snapshot, so entries can be removed while it is iterated. */
    public Iterable<V> x() {
        return new ArrayList<>(map.values());
    }

    /** findKey(value, identity) */
    public K f(V value, boolean identity) {
        for (Map.Entry<K, V> e : map.entrySet())
            if (identity ? e.getValue() == value : java.util.Objects.equals(e.getValue(), value))
                return e.getKey();
        return null;
    }
}
