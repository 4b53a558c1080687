/*
 * A function from P to R that also reports whether it accepts a parameter.
 */
package app.sync

interface FilterMapper<P, R> : (P) -> R {
  fun accepts(param: P): Boolean
}
