package app.sync

/**
 * Map whose values are built on first access (made by CacheFactory.createLazyMap).
 */
interface LazyMap<K : Any, V>
