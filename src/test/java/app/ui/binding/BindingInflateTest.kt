package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.Robolectric
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import java.io.File

/**
 * Every view-binding class in the build inflates its layout and binds it: the layout holds each view
 * the class looks up, with the id and type it casts to.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class BindingInflateTest(private val className: String) {

    companion object {
        /** The packages the code keeps its view-binding classes in. */
        private val PACKAGES = listOf(
            "app.ui.binding", "com.jalratix.fangyouquan.main.databinding", "com.jalratix.fangyouquan.core.databinding",
            "databinding", "binding", "viewbinding"
        )

        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun bindings(): List<Array<Any>> {
            val loader = BindingInflateTest::class.java.classLoader!!
            val names = PACKAGES.flatMap { pkg ->
                loader.getResources(pkg.replace('.', '/')).toList().filter { it.protocol == "file" }
                    .flatMap { File(it.toURI()).list()!!.toList() }
                    .filter { Regex("Binding\\d*\\.class$").containsMatchIn(it) }
                    .map { "$pkg." + it.removeSuffix(".class") }
            }
            return names.distinct()
                .filter { ViewBinding::class.java.isAssignableFrom(Class.forName(it, false, loader)) }
                .sorted()
                .map { arrayOf<Any>(it) }
        }
    }

    @Test
    fun inflatesAndBinds() {
        // An activity of the app's theme, as screens inflate in: a fragment host needs its activity.
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)
        val type = Class.forName(className)
        // The class's own inflating method, whatever its name (PhoneFormBinding: inflateWithGroup).
        val inflate = type.methods.firstOrNull {
            it.returnType == type && it.parameterTypes.size == 3 && it.parameterTypes[1] == ViewGroup::class.java
        }
        val binding = if (inflate != null) {
            inflate.invoke(null, inflater, parent, false)
        } else {
            // A class with bind() only is bound to the layout named after it (FlexTagBinding: flex_tag).
            val base = type.simpleName.replace(Regex("Binding(\\d*)$"), "$1")
                .replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
            val resources = context.resources
            val id = listOf(base + "_view", base).map { resources.getIdentifier(it, "layout", context.packageName) }
                .first { it != 0 }
            type.getMethod("bind", android.view.View::class.java).invoke(null, inflater.inflate(id, parent, false))
        }
        assertTrue(binding is ViewBinding)
        assertNotNull((binding as ViewBinding).root)
    }
}
