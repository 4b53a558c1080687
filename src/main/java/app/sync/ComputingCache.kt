/*
 * Looks up a value by key, given a function that computes it.
 */
package app.sync

interface ComputingCache<K, V> {
    fun getOrCompute(key: K, compute: () -> V): V
}
