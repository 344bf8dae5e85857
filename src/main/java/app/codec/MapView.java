/*
 * A type-parametered marker with no members; it is the result type of MapOps.emptyFrom.
 */
package app.codec;

public interface MapView<K, V> {
}
