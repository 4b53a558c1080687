package util

import android.content.Context
import app.prefs.getPref

/** Whether this is a debug run: the DEBUGGABLE setting the app writes at start. */
fun isDebuggable(context: Context): Boolean = getPref(context, "DEBUGGABLE", false)
