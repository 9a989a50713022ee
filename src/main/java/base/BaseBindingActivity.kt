/*
 * Both aliases name the same class, so they can be used interchangeably in any type position.
 */
package base

/** The binding activity base under the names some screens import it by. */
typealias BaseBindingActivity<VB> = app.callback2.BaseActivity<VB>

typealias BaseActivity<VB> = app.callback2.BaseActivity<VB>
