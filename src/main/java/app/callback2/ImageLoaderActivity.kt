package app.callback2

/** The base activity, which owns an imageLoader, under the name some dialogs cast to. */
typealias ImageLoaderActivity = BaseActivity<*>
