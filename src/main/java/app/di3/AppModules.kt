/*
 * Collects the app's Koin definitions into the MODULES list, which is loaded into a Koin container
 * so consumers can resolve these types through get(), injection or a viewModel lookup. The
 * definitions are split across several small modules, but get() resolves across every loaded
 * module. As a result, DatingApiProvider and DeslaConstants depend on whichever other definition
 * supplies their constructor argument. Lookups are lazy, so a missing definition surfaces at first
 * resolution, not when the list is loaded.
 */
package app.di3

import app.billing.BillingCenter
import app.billing2.DatingAccountViewModel
import app.billing2.DatingChatViewModel
import app.billing2.DatingFilterViewModel
import app.billing2.DatingPaymentViewModel
import app.billing2.DatingPhotoViewModel
import app.billing2.DatingViewModel
import app.billing2.DatingViewModel2
import app.billing2.CompanyViewModel
import app.billing2.RegistrationViewModel
import app.billing2.StickerStore
import app.dating.repository.DatingBillingRepository
import app.dating.repository.DatingChatRepository
import app.dating.repository.DatingUserRepository
import app.net.headers.AuthHeaderProvider
import app.notify.NotificationChannelConfig
import com.obtefen.desla.constants.DeslaConstants
import com.obtefen.desla.mvvm.model.api.DatingApiProvider
import com.obtefen.desla.mvvm.model.data.realm.DatingUserInfoRepository
import com.obtefen.desla.mvvm.model.datasource.DatingRemoteDataSource
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object AppModules {
    val MODULES: List<Module> = listOf(
            org.koin.dsl.module { single { DatingApiProvider(get()) } },
            org.koin.dsl.module {

                // single builds one DatingUserInfoRepository on first lookup and hands the same
                // instance to every later caller, while the factory lines below create a new
                // object on each resolution.
                single { DatingUserInfoRepository() }
                factory { DatingRemoteDataSource() }
                // Named provider values replace inline lambdas here, and each is passed as the
                // definition function that Koin invokes on every resolution.
                factory(definition = CacheDataSourceProvider)
                factory(definition = CombinedRepositoryProvider)
                factory(definition = NetworkDataSourceProvider)
                factory(definition = NetworkRepositoryProvider)

                // As a single, AuthHeaderProvider is one instance shared by every consumer in this
                // container.
                single { AuthHeaderProvider() }

                factory(definition = LocalDataSourceProvider)
                factory(definition = LocalRepositoryProvider)
            },
            org.koin.dsl.module { single { DeslaConstants(get()) } },
            org.koin.dsl.module {

                // These are all view models, one per ViewModelStore.
                viewModel(definition = DatingViewModelProvider)
                viewModel(definition = DatingViewModel2Provider)
                viewModel(definition = CompanyViewModelProvider)

                viewModel(definition = StickerStoreProvider)
                viewModel(definition = SectionViewModelProvider)

                viewModel(definition = DatingAccountViewModelProvider)
                viewModel(definition = DatingPhotoViewModelProvider)
                viewModel(definition = DatingChatViewModelProvider)
                viewModel(definition = DatingFilterViewModelProvider)
                viewModel(definition = DatingPaymentViewModelProvider)
            },
            org.koin.dsl.module { single { NotificationChannelConfig(androidApplication()) } },
            org.koin.dsl.module { single(definition = ApplicationSingletonProvider) }
        )
}
