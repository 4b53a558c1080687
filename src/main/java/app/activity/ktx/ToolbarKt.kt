package app.activity.ktx

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

/*
 * Setting the screen's toolbar up as its action bar with a title and the back arrow, under the
 * names the screens call it by. Each goes to setupActionBarTitle or setActionBarTitle.
 */
fun AppCompatActivity.initToolbar(title: CharSequence? = null) = setupActionBarTitle(title)
fun AppCompatActivity.initToolbar(@StringRes title: Int) = setupActionBarTitle(getString(title))
fun initToolbar(activity: AppCompatActivity, @StringRes title: Int? = null) =
    activity.setupActionBarTitle(title?.let { activity.getString(it) })
fun AppCompatActivity.initToolbarRes(@StringRes title: Int) = setupActionBarTitle(getString(title))
fun AppCompatActivity.setupToolbar(title: CharSequence? = null) = setupActionBarTitle(title)
fun AppCompatActivity.setupToolbar(@StringRes title: Int) = setupActionBarTitle(getString(title))
fun setupToolbar(activity: AppCompatActivity, @StringRes title: Int? = null, showBack: Boolean = true) =
    activity.setupActionBarTitle(title?.let { activity.getString(it) }, showBack)
fun AppCompatActivity.buildDefaultAppBar(@StringRes title: Int, isWhiteBack: Boolean = true) =
    setupActionBarTitle(getString(title))
fun AppCompatActivity.initTitle(title: CharSequence?) = setupActionBarTitle(title)
fun initTitle(activity: AppCompatActivity, @StringRes title: Int) = activity.setupActionBarTitle(activity.getString(title))
fun AppCompatActivity.initActionBar() = setupActionBarTitle()
fun AppCompatActivity.applyTitle(@StringRes title: Int) = setupActionBarTitle(getString(title))
@JvmName("setTitleResOf")
fun AppCompatActivity.setTitleRes(@StringRes title: Int) = setupActionBarTitle(getString(title))
fun setTitleRes(activity: AppCompatActivity, @StringRes title: Int) = activity.setupActionBarTitle(activity.getString(title))
fun setupActionBarTitle(activity: AppCompatActivity, title: CharSequence?) = activity.setupActionBarTitle(title)

/** A title on a toolbar already set up; a screen's toolbar not yet set up (the favorites', the personnel's) is set up with it. */
@JvmName("setToolbarTitleOf")
fun AppCompatActivity.setToolbarTitle(title: CharSequence?) =
    if (supportActionBar == null) setupActionBarTitle(title) else setActionBarTitle(title)
@JvmName("setToolbarTitleResOf")
fun AppCompatActivity.setToolbarTitle(@StringRes title: Int) = setToolbarTitle(getString(title))
fun setToolbarTitle(activity: AppCompatActivity, title: CharSequence?) = activity.setActionBarTitle(title)
fun setToolbarTitle(activity: AppCompatActivity, @StringRes title: Int) = activity.setActionBarTitle(activity.getString(title))
fun AppCompatActivity.updateActionBarTitle(title: CharSequence?) = setActionBarTitle(title)
fun setActionBarTitle(activity: AppCompatActivity, title: CharSequence?) = activity.setActionBarTitle(title)
