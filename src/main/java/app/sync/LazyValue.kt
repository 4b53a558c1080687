/*
 * A no-argument function producing T that reports whether it is initialized.
 */
package app.sync

interface LazyValue<T> : () -> T {
  fun isInitialized(): Boolean
}
