/*
 * These getValue operators let LazyValue and ValueProvider back by-delegated properties, and each
 * read invokes the function.
 */
package app.sync

import kotlin.reflect.KProperty

operator fun <T> LazyValue<out T>.getValue(thisRef: Any?, p: KProperty<*>): T {
  return this()
}

operator fun <T> ValueProvider<out T>.getValue(thisRef: Any?, p: KProperty<*>): T {
  return this()
}
