/*
 * Only an alias; LinkNavigator is app.link.LinkOpener itself.
 */
package link

typealias LinkNavigator = app.link.LinkOpener
