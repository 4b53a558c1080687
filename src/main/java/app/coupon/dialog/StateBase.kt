/*
 * Sealed root type that IndexState and ThemeStyle extend in this package.
 */
package app.coupon.dialog

sealed class StateBase
