/*
 * An insertion-ordered map that can be frozen once. After makeImmutable, put, putAll, remove and
 * clear throw UnsupportedOperationException, and nothing turns mutability back on.
 */
package app.codec;

import java.util.LinkedHashMap;
import java.util.Map;

public class MutableMap<K, V> extends LinkedHashMap<K, V> {
    private boolean mutable = true;

    public MutableMap() {
    }

    public MutableMap(Map<? extends K, ? extends V> map) {
        super(map);
    }

    public boolean isMutable() {
        return mutable;
    }

    public void makeImmutable() {
        mutable = false;
    }

    /**
     * The copy starts mutable even when this map is frozen, so copying is the way to change a
     * frozen map's contents.
     */
    public MutableMap<K, V> mutableCopy() {
        return new MutableMap<>(this);
    }

    /**
     * Goes through putAll, so merging into a frozen map throws; entries from other replace equal
     * keys.
     */
    public void mergeFrom(MutableMap<K, V> other) {
        putAll(other);
    }

    private void check() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public V put(K key, V value) {
        check();
        return super.put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        check();
        super.putAll(map);
    }

    @Override
    public V remove(Object key) {
        check();
        return super.remove(key);
    }

    @Override
    public void clear() {
        check();
        super.clear();
    }
}
