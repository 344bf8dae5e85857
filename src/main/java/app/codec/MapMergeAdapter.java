/*
 * Implements MapOps for maps that arrive as plain Object and are cast to MutableMap. asMap returns
 * the cast map itself, freeze marks it immutable in place, and mergeFrom folds a second map into
 * the first.
 */
package app.codec;

import java.util.Iterator;
import java.util.Map;

public final class MapMergeAdapter implements MapOps {
    @Override
    public final MapView<?, ?> emptyFrom(Object obj) {
        throw new NoSuchMethodError();
    }

    @Override
    public final int sizeOf(int i, Object obj, Object obj2) {
        MutableMap mutableMap = (MutableMap) obj;
        if (mutableMap.isEmpty()) {
            return 0;
        }
        Iterator iterator = mutableMap.entrySet().iterator();
        if (!iterator.hasNext()) {
            return 0;
        }
        Map.Entry next = (Map.Entry) iterator.next();
        next.getKey();
        next.getValue();
        throw new NoSuchMethodError();
    }

    @Override
    public final Map<?, ?> asMap(Object obj) {
        return (MutableMap) obj;
    }

    @Override
    public final Object freeze(Object obj) {
        ((MutableMap) obj).makeImmutable();
        return obj;
    }

    @Override
    public final Object mergeFrom(Object obj, Object obj2) {
        MutableMap mutableMap = (MutableMap) obj;
        MutableMap mutableMap2 = (MutableMap) obj2;
        if (!mutableMap2.isEmpty()) {
            if (!mutableMap.isMutable()) {
                mutableMap = mutableMap.mutableCopy();
            }
            mutableMap.mergeFrom(mutableMap2);
        }
        return mutableMap;
    }
}
