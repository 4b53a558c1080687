/*
 * Context extensions read and write configuration through ConfigCache, with a fixed default per
 * key. The file also declares a preferences DataStore named "LocationData", which getPref and
 * putPref do not use.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/*
 * 是否是 DEBUG
 */
val Context.isDebuggable get() = ConfigCache.get("DEBUGGABLE", false)

/**
 * 名为 LocationData 的 DataStore
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "LocationData")

/**
 * 获取保存的配置项
 */
fun <T> Context.getPref(key: String, default: T): T {
    return ConfigCache.get(key, default)
}

/**
 * 保存配置项
 */
fun <T> Context.putPref(key: String, value: T) {
    ConfigCache.put(key, value)
}

val Context.token get() = ConfigCache.get("TOKEN", "")

val Context.versionCode get() = ConfigCache.get("VERSION_CODE", 0)

val Context.versionName get() = ConfigCache.get("VERSION_NAME", "1.0.0")

val Context.wxAppId get() = ConfigCache.get("WX_APP_ID", "")

/**
 * JvmName is required here, since this function and the getPref extension would otherwise share
 * one JVM signature of Context, String and Object.
 */
@JvmName("getPrefOf")
fun <T> getPref(app: Context, key: String, defaultValue: T): T = app.getPref(key, defaultValue)

@JvmName("putPrefOf")
fun <T> putPref(context: Context, key: String, value: T) = context.putPref(key, value)

/**
 * The token property's getter already compiles to getToken(Context), so this function needs a
 * different JVM name.
 */
@JvmName("tokenOf")
fun Context.getToken() = token

@JvmName("versionCodeOf")
fun Context.getVersionCode() = versionCode

@JvmName("versionNameOf")
fun Context.getVersionName() = versionName
