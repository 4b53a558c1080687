package navigation

/** The app's ActivityNavigator under the package some screens import it from. */
internal typealias ActivityNavigator = app.nav.ActivityNavigator
