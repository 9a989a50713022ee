/*
 * Declares the Koin module that tells the container how to build each view model, mixing factory
 * objects passed as definition with inline lambdas. Lambdas calling get() take their constructor
 * argument from bindings in other modules at creation time, so a missing binding fails only when
 * that view model is first requested.
 */
package app.auth

import facebook.FacebookViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Every binding is a view model, built once per ViewModelStore. CareerInfoViewModel and
 * SearchHistoryViewModel resolve their repository through get().
 */
val viewModelModule = module {
    viewModel(definition = AccountViewModelFactory)
    viewModel { CareerInfoViewModel(get()) }
    viewModel(definition = EmptyViewModelFactory.instance)
    viewModel(definition = ServiceViewModelFactory.instance)
    viewModel(definition = SecondServiceViewModelFactory.instance)
    viewModel(definition = NotificationViewModelFactory.instance)
    viewModel(definition = accountViewModelFactory)
    viewModel(definition = bannerViewModelFactory)
    viewModel(definition = searchViewModelFactory)
    viewModel(definition = surveyViewModel)
    viewModel(definition = BlankViewModelFactory)
    viewModel { SearchHistoryViewModel(get()) }
    viewModel(definition = TabViewModelFactory)
    viewModel(definition = SimpleViewModelFactory)
    viewModel(definition = RepositoryViewModelFactory)
    // Takes no constructor arguments because it resolves its repository itself, lazily, on first
    // use.
    viewModel { ChatStickerViewModel() }
    viewModel { PlaylistViewModel() }
    viewModel(definition = ViewModelCreator1)
    viewModel(definition = HomeViewModelFactory)
    viewModel { FacebookViewModel() }
}
