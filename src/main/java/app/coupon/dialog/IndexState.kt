/*
 * Holds one integer as a StateBase subtype, settable only inside the class.
 */
package app.coupon.dialog

class IndexState protected constructor() : StateBase() {
    var value: Int = 0
        private set
}
