/*
 * Lists the item kinds; blank is what an empty Cell reports, and the lowercase names match the
 * tutorial board keys.
 */
package config;

/**
 * Item types in typeForIndex order. name() builds asset names, so the spelling matters.
 */
public enum FruitType {
    grape, banana, kiwi, orange, apple, strawberry, lemon, raspberry, blueberry,
    glass_fruit, jam, walnut, clock, blank
}
