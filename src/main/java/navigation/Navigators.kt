/*
 * Getters, not stored values: each read returns whatever Navigation.navigator holds at that
 * moment.
 */
package navigation

import app.ui.navigation.Navigation

/** The shared app navigator, under the names callers import it by. */
val Navigator: Navigation.Navigator get() = Navigation.navigator

val LinkNavigator: Navigation.Navigator get() = Navigation.navigator

val ActivityNavigator: Navigation.Navigator get() = Navigation.navigator
