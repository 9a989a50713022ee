/*
 * Abstract view model base for the app's view models. It adds nothing to its parent.
 */
package app.viewmodel;

import app.core.CoreViewModel;

public abstract class BaseViewModel extends CoreViewModel {

}
