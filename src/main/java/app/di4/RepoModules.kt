/*
 * Registers the data layer with Koin: one shared realm Database plus factories for the remote and
 * local data sources and the repositories built on them. Each get() is resolved by the constructor
 * parameter type when the factory runs, so every requested type must be declared in some loaded
 * module. A factory builds a new object for each request, so each injection site gets its own
 * repositories and data sources, while every consumer shares the same Database.
 */
package app.di4

import account.repository.AccountRepositoryImpl
import account.repository.UserRepository
import app.domain.playlist.PlaylistRepository
import app.news.NewsRepository
import app.notification.NotificationRepositoryImpl
import app.post.PostRepositoryImpl
import chat2.ChatRepositoryImpl
import com.obtefen.police.mvvm.model.datasource.account.AccountLocalDataSource
import com.obtefen.police.mvvm.model.datasource.account.AccountRemoteDataSource
import com.obtefen.police.mvvm.model.datasource.chat.ChatRemoteDataSource
import com.obtefen.police.mvvm.model.datasource.common.CommonRemoteDataSource
import com.obtefen.police.mvvm.model.datasource.main.MainRemoteDataSource
import com.obtefen.police.mvvm.model.datasource.main.NotificationRemoteDataSource
import com.obtefen.police.mvvm.model.datasource.main.PostDataSourceImpl
import com.obtefen.police.mvvm.model.datasource.news.NewsRemoteDataSource
import com.obtefen.police.mvvm.model.datasource.playlist.PlayListRemoteDataSource
import com.obtefen.police.mvvm.model.datasource.rate.CompanyReviewDataSource
import com.obtefen.police.mvvm.model.datasource.rate.RateRemoteDataSource
import com.obtefen.police.mvvm.model.datasource.search.SearchHistoryDataSource
import feedback.FeedbackRepository
import org.koin.dsl.bind
import org.koin.dsl.module
import rate.RateRepository
import search.SearchRepository

val repoModule = module {

    // single keeps one Database object for the whole Koin context instead of building one per
    // request.
    single {
        com.obtefen.police.mvvm.model.data.realm.Database()
    }

    /*
    ACCOUNT
    */

    factory {
        AccountRemoteDataSource()
    }
    factory {
        AccountLocalDataSource()
    }
    // bind also registers this factory under UserRepository, so a request for either that type or
    // AccountRepositoryImpl yields a new AccountRepositoryImpl.
    factory {
        AccountRepositoryImpl(get(), get())
    } bind UserRepository::class


    /**
     * MESSAGE
     */
    factory {
        PostDataSourceImpl()
    }
    factory {
        MainRemoteDataSource()
    }
    // With no bind clause, this definition is found only when PostRepositoryImpl itself is
    // requested, not through an interface.
    factory {
        PostRepositoryImpl(get(), get());
    }

    factory {
        NotificationRemoteDataSource()
    }
    factory {
        NotificationRepositoryImpl(get(), get());
    }


    /**
     * CHAT
     */
    factory {
        ChatRemoteDataSource()
    }
    factory {
        ChatRepositoryImpl(get())
    }


    /**
     * Rate
     */
    factory {
        RateRemoteDataSource()
    }
    factory {
        CompanyReviewDataSource()
    }
    factory {
        RateRepository(get(), get())
    }

    factory {
        SearchHistoryDataSource()
    }
    factory {
        SearchRepository(get())
    }

    /**
    FEEDBACK
     */
    factory {
        FeedbackRepository(get())
    }

    /**
     * COMMON DATA
     */
    factory {
        CommonRemoteDataSource()
    }

    /**
     * PLAYLIST
     */
    factory {
        PlaylistRepository(get())
    }
    factory {
        PlayListRemoteDataSource()
    }


    /**
     * News
     */
    factory {
        NewsRepository(get())
    }
    factory {
        NewsRemoteDataSource()
    }
}
