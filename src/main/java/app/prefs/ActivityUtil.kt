package app.prefs

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.activity.ktx.launchActivity
import app.activity.ktx.setActionBarTitle
import app.activity.ktx.setupActionBarTitle
import app.nav.StatusBarUtils

/**
 * The screens' one-line set-ups: the toolbar with its title (a string resource or a text) and back
 * button, the status bar, and opening a screen with extras.
 */
object ActivityUtil {
    private fun text(activity: AppCompatActivity, title: Any?): CharSequence? =
        if (title is Int) activity.getString(title) else title as CharSequence?

    fun navigate(context: Context, clazz: Class<*>, vararg params: Pair<String, Any?>) =
        context.launchActivity(clazz, *params)

    fun setupTitleBar(activity: AppCompatActivity, title: Any? = null, showBack: Boolean = true) =
        activity.setupActionBarTitle(text(activity, title), showBack)

    fun setTitleBar(activity: AppCompatActivity, title: Any?) = setupTitleBar(activity, title)
    fun initToolbar(activity: AppCompatActivity, title: Any? = null) = setupTitleBar(activity, title)
    fun initTitle(activity: AppCompatActivity, title: Any?) = setupTitleBar(activity, title)
    fun setTitle(activity: AppCompatActivity, title: Any?) = setupTitleBar(activity, title)
    fun setTitleRes(activity: AppCompatActivity, title: Int) = setupTitleBar(activity, title)
    fun setup(activity: AppCompatActivity) = setupTitleBar(activity)
    fun setupTitle(activity: AppCompatActivity, title: Any?, showBack: Boolean = true) = setupTitleBar(activity, title, showBack)
    fun setPageName(activity: AppCompatActivity, title: Any?, showBack: Boolean = true) = setupTitleBar(activity, title, showBack)
    fun setStatusBarColor(activity: AppCompatActivity, title: Any?, showBack: Boolean = true) = setupTitleBar(activity, title, showBack)

    /** A title on a toolbar already set up (a pager's "2/5"); a screen's toolbar not yet set up is set up with it. */
    fun setToolbarTitle(activity: AppCompatActivity, title: Any?) =
        if (activity.supportActionBar == null) setupTitleBar(activity, title) else activity.setActionBarTitle(text(activity, title))

    /** Without a colour the status bar turns transparent; with one it takes that colour. */
    fun setStatusBar(activity: AppCompatActivity, colorRes: Int? = null, showBack: Boolean = true) {
        if (colorRes == null) StatusBarUtils.setTransparentStatusBar(activity)
        else activity.window.statusBarColor = ContextCompat.getColor(activity, colorRes)
    }
}

fun showLoading(activity: AppCompatActivity, title: CharSequence?) = ActivityUtil.setupTitleBar(activity, title)
@JvmName("showLoadingOf")
fun AppCompatActivity.showLoading(title: CharSequence?) = ActivityUtil.setupTitleBar(this, title)
fun AppCompatActivity.initTitleBar(title: Int) = ActivityUtil.setupTitleBar(this, title)
fun putPreference(context: Context, key: String, value: Any) = putPref(context, key, value)
