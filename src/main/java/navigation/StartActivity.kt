package navigation

import android.content.Context

/** Starts clazz with params as extras, through the app's ActivityNavigator. */
fun Context.startActivity(clazz: Class<*>, vararg params: Pair<String, Any?>) =
    ActivityNavigator.startActivity(this, clazz, *params)
