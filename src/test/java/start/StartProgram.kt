package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the backend stand-in, launches the manifest's launcher
 * activity under Robolectric, prints the texts on screen and saves a screenshot to
 * target/screenshot.png. Not part of the test run; `mvn test -Dtest=StartProgram` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @Test
    fun start() {
        val server = BackendServer().start()
        // The property is set before the activity is built, so anything that reads "fyq.baseUrl"
        // during launch sees this server's URL.
        System.setProperty("fyq.baseUrl", server.url)
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        println("Backend stand-in at ${server.url}; launching ${launcher.name}")
        Robolectric.buildActivity(launcher, launch).setup()
        // Thirty rounds of a 100 ms sleep followed by an idle give about three seconds for work
        // posted to the main thread to run.
        repeat(30) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val global = WindowManagerGlobal.getInstance()
        val roots = global.viewRootNames.map { global.getRootView(it) }
        roots.forEach { root -> printTexts(root) }
        // The last root is taken as the screen to capture; with no roots nothing is drawn.
        val top = roots.lastOrNull() ?: return
        // coerceAtLeast(1) keeps createBitmap from getting a zero width or height when the view
        // was never laid out.
        val bitmap = Bitmap.createBitmap(top.width.coerceAtLeast(1), top.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        top.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot saved to target/screenshot.png")
        server.stop()
    }

    private fun printTexts(view: View) {
        // A view that is not visible is skipped along with all of its children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  [${view.javaClass.simpleName}] ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
