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
import com.obtefen.desla.mvvm.model.datasource.BillingDataSource
import com.obtefen.desla.mvvm.model.datasource.ChatDataSource
import com.obtefen.desla.mvvm.model.datasource.DatingRemoteDataSource
import com.obtefen.desla.mvvm.model.datasource.UserDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

object AppModules {
    /**
     * Koin resolves get() only when an instance is created. So a definition may depend on one
     * declared in any module of this list.
     */
    val MODULES: List<Module> = listOf(
            org.koin.dsl.module { single { DatingApiProvider(get()) } },
            org.koin.dsl.module {

                // single: one instance is shared by every consumer in the container.
                single { DatingUserInfoRepository() }
                // factory: a new instance is built on every injection.
                factory { DatingRemoteDataSource() }
                factory { UserDataSource() }
                // Each get() is looked up by parameter type. A missing definition fails when this
                // factory first runs, not at startup.
                factory { DatingUserRepository(get()) }
                factory { BillingDataSource() }
                factory { DatingBillingRepository(get()) }

                single { AuthHeaderProvider() }

                factory { ChatDataSource() }
                factory { DatingChatRepository(get()) }
            },
            org.koin.dsl.module { single { DeslaConstants(get()) } },
            org.koin.dsl.module {

                // These are all factories, so each injection creates a new instance.
                factory { DatingViewModel() }
                factory { DatingViewModel2(get()) }
                factory { CompanyViewModel(get()) }

                factory { StickerStore(get()) }
                factory { RegistrationViewModel() }

                factory { DatingAccountViewModel(get()) }
                factory { DatingPhotoViewModel(get()) }
                factory { DatingChatViewModel(get()) }
                factory { DatingFilterViewModel(get()) }
                factory { DatingPaymentViewModel(get()) }
            },
            org.koin.dsl.module { single { NotificationChannelConfig(androidContext()) } },
            org.koin.dsl.module { single { BillingCenter() } }
        )
}
