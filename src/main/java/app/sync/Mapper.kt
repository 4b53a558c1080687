/*
 * A function from P to R, the type that CacheFactory.memoize returns.
 */
package app.sync

interface Mapper<P, R> : (P) -> R
