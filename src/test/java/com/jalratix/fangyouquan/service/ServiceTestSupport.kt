package com.jalratix.fangyouquan.service

import android.app.IntentService
import android.content.Intent
import backend.BackendServer
import com.jalratix.fangyouquan.main.ui.LauncherActivity
import com.jalratix.fangyouquan.main.ui.logIn
import com.jalratix.fangyouquan.main.ui.startBackend
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** Runs the next started [type] service's work on its worker thread, as the system would. */
private fun <S : IntentService> runStarted(type: Class<S>, handle: S.(Intent) -> Unit) {
    val intent = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }.first { it.component?.className == type.name }
    val service = Robolectric.buildIntentService(type, intent).create().get()
    thread { service.handle(intent) }.join()
}

/**
 * A first start as a user makes it: picks [city] in the city list and logs in as [mobile] (login saves the
 * employee through SaveEmpInfoService); then the next start (privacy agreed) sends PUSH_INIT, and AppInitService
 * restores the city and that employee into the older screens' settings.
 */
fun pickCityLogInAndStartAgain(city: String, mobile: String, password: String): BackendServer {
    val server = pickCityAndLogIn(city, mobile, password)
    runStarted(SaveEmpInfoService::class.java) { onHandleIntent(it) }
    Robolectric.buildActivity(LauncherActivity::class.java).setup()
    runStarted(AppInitService::class.java) { onHandleIntent(it) }
    return server
}

/** A first start up to the home: picks [city] in the city list and logs in as [mobile]. */
fun pickCityAndLogIn(city: String, mobile: String, password: String): BackendServer {
    val server = startBackend(cityChosen = true, city = city)
    logIn(mobile, password)
    return server
}
