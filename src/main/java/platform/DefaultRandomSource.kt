package platform

import random.DefaultRandom

/**
 * The platform's default random source, which Random2.Default draws from.
 */
object DefaultRandomSource {
    fun impl(): DefaultRandom = DefaultRandom()
}
