/*
 * Pins MapMergeAdapter's behaviour. Merging into a mutable map fills and returns that map, and
 * asMap and freeze hand back the same map, with freeze making it immutable. Merging into a frozen
 * map returns a new map of both and leaves the original alone. An empty map sizes to zero.
 */
package app.codec;

import static org.junit.Assert.*;

import org.junit.Test;

public class MapMergeAdapterTest {
    @Test
    public void mergesFreezesAndSizesEmpty() {
        MapMergeAdapter ops = new MapMergeAdapter();
        MutableMap<String, Integer> a = new MutableMap<>();
        MutableMap<String, Integer> b = new MutableMap<>();
        assertSame(a, ops.mergeFrom(a, b));
        b.put("k", 1);
        assertSame(a, ops.mergeFrom(a, b));
        assertEquals(1, (int) a.get("k"));
        assertSame(a, ops.asMap(a));
        assertSame(a, ops.freeze(a));
        assertFalse(a.isMutable());
        b.put("j", 2);
        MutableMap<?, ?> merged = (MutableMap<?, ?>) ops.mergeFrom(a, b);
        assertNotSame(a, merged);
        assertEquals(2, merged.size());
        assertEquals(1, a.size());
        assertEquals(0, ops.sizeOf(1, new MutableMap<>(), null));
    }
}
