package app.ui.navigation

/** The shared navigator, under the name some callers import it by. */
val Navigator: Navigation.Navigator get() = Navigation.navigator
