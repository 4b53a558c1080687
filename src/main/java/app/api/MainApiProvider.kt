package app.api

import app.fyq.ApiClient

/** The one MainApi the view models share, made on first use. */
object MainApiProvider {
    @get:JvmName("mainApiValue")
    private val mainApi by lazy { ApiClient.create(MainApi::class.java) }

    fun getMainApi(): MainApi = mainApi
}
