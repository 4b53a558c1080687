/*
 * A no-argument function producing T that can also serve as a delegated property.
 */
package app.sync

interface ValueProvider<T> : () -> T
