package app.fyq

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

/** The obfuscated name h of DataStore's MutablePreferences.remove. */
internal fun <T> MutablePreferences.h(key: Preferences.Key<T>) = remove(key)
