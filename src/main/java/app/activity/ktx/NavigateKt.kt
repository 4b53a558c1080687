package app.activity.ktx

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import app.nav.ActivityNavigator
import com.jalratix.fangyouquan.main.widgetKTX.withRecordAudioPermission

/** Starts the screen with the pairs as its extras. */
@JvmName("launchActivityOf")
fun Context.launchActivity(clazz: Class<*>, vararg params: Pair<String, Any?>) =
    ActivityNavigator.startActivity(this, clazz, params)

fun launchActivity(context: Context, clazz: Class<*>, vararg params: Pair<String, Any?>) =
    ActivityNavigator.startActivity(context, clazz, params)

fun Activity.hideKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

fun AppCompatActivity.requestAudioPermission(block: () -> Unit) = withRecordAudioPermission(this, block)

/** Picks images (or takes one with the camera) once storage may be written; see requestStoragePermission. */
fun AppCompatActivity.pickImages(showCamera: Boolean, block: (List<String>, Int) -> Unit) =
    requestStoragePermission(showCamera, block = block)
