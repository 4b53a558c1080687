/*
 * Declares factory methods for the sync package's types: computing caches, lazy values with a
 * fallback or default, mappers built by memoize and createFilterMapper, lazy maps, providers, and
 * a compute call returning T directly.
 */
package app.sync

interface CacheFactory {
  fun <K : Any, V> createCache(): ComputingCache<K, V>

  fun <T : Any> createLazy(initializer: () -> T): LazyValue<T>

  fun <T : Any> createLazyWithFallback(
    initializer: () -> T,
    failureHandler: (Boolean) -> T,
    updateHandler: (T) -> Unit
  ): LazyValue<T>

  fun <T : Any> createLazyWithDefault(initializer: () -> T, defaultValue: T): LazyValue<T>

  fun <K : Any, V> memoize(compute: (K) -> V): Mapper<K, V>

  fun <K : Any, V> createFilterMapper(compute: (K) -> V): FilterMapper<K, V>

  fun <K : Any, V> createLazyMap(): LazyMap<K, V>

  fun <T : Any> createProvider(compute: () -> T): ValueProvider<T>

  fun <T : Any> compute(compute: () -> T): T
}
