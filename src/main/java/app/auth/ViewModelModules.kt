package app.auth

import org.koin.dsl.module

/**
 * Every binding is a factory, so each injection builds a new instance. CareerInfoViewModel and
 * SearchHistoryViewModel resolve their repository through get().
 */
val viewModelModule = module {
    factory { AccountViewModelFactory() }
    factory { CareerInfoViewModel(get()) }
    factory { EmptyViewModelFactory() }
    factory { ServiceViewModelFactory() }
    factory { SecondServiceViewModelFactory() }
    factory { NotificationViewModelFactory() }
    factory { UserViewModelFactory() }
    factory { BannerViewModelFactory() }
    factory { SearchViewModelFactory() }
    factory { SurveyViewModelFactory() }
    factory { BlankViewModelFactory() }
    factory { SearchHistoryViewModel(get()) }
    factory { ServiceListViewModelFactory() }
    factory { SimpleViewModelFactory() }
    factory { RepositoryViewModelFactory() }
    factory { ChatStickerViewModel() }
    factory { PlaylistViewModel() }
    factory { ViewModelCreator() }
    factory { HomeViewModelFactory() }
}
