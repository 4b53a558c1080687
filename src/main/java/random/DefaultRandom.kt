/*
 * A Random that delegates to the instance an ImplStorage returns.
 */
package random

import java.util.Random

class DefaultRandom : AbstractRandom() {

    private val implStorage = ImplStorage()

    override fun impl(): Random {
        return implStorage.get()
    }
}
