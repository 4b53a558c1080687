package b0

// AndroidX collection's ArrayMap under the short name the code uses.
typealias a_2<K, V> = androidx.collection.ArrayMap<K, V>
