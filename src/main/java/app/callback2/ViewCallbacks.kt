package app.callback2

/** The view hooks: the same four as ListCallbacks. */
typealias ViewCallbacks = ListHooks
