/*
 * Declares operations on maps passed as plain Objects: an empty view, a size, a Map view, freezing
 * and merging.
 */
package app.codec;

import java.util.Map;

public interface MapOps {
    MapView<?, ?> emptyFrom(Object obj);

    int sizeOf(int i, Object obj, Object obj2);

    Map<?, ?> asMap(Object obj);

    Object freeze(Object obj);

    Object mergeFrom(Object obj, Object obj2);
}
