/*
 * Same type as app.link.LinkOpener, which link.LinkNavigator also names.
 */
package links

typealias LinkOpener = app.link.LinkOpener
