package app.link

/**
 * Banner redirects outside the app scheme are opened by [LinkOpener].
 */
typealias LinkRouter = LinkOpener
