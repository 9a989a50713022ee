package com.obtefen.police.mvvm.model.remoteconfig

import cd.e_2
import cd.k_2
import com.obtefen.police.R
import com.obtefen.police.mvvm.model.data.tag.TagData
import json.moshi
import kf.j0_2
import koin.KoinComponent
import org.koin.core.component.inject
import app.di6.UserSession

class RemoteConfigRepository : KoinComponent {
    // Default remote config instance of the default app, with the bundled defaults applied
    private val remoteConfig: e_2 = pb.e_2.b().let { app ->
        app.a()
        app.d.a(k_2::class.java).c()
    }.also {
        it.e(R.xml.remote_config_defaults)
    }
    private val defaultEntries = listOf(
        HomeEntryData(
            key = "hot",
            value = "hot",
            zhName = "熱門",
            enName = "HOT",
            paging = false
        ),
        HomeEntryData(
            key = "new",
            value = "new",
            zhName = "最新",
            enName = "NEWS",
            paging = true
        )
    )

    private val userInfoManager: UserSession by inject()

    companion object {
        private const val TOP_ENTRIES = "top_entries"
        private const val LAUNCH_POPOUT_WITH_VERSION = "launch_popout_with_version"
        private const val HOSPITAL_RATE_SWITCH = "hospital_rate_switch"
        private const val NEWS_TOP_ENTRIES = "news_top_entries"
        private const val NEWS_PAGE_ON = "news_page_on"
    }

    private var onFetchCompletedListener: (() -> Unit)? = null

    fun setOnFetchCompletedListener(listener: () -> Unit) {
        onFetchCompletedListener = listener
    }

    var appUpdateInfoData: AppUpdateInfoData? = null
        private set

    var enableNewsPage: Boolean = false
        private set

    /**
     * Holds the bundled entries until a successful fetch replaces them.
     */
    var homeEntries: List<HomeEntryData> = defaultEntries
        private set

    var newsEntries: List<TagData> = listOf()
        private set

    private fun onRemoteConfigFetched(result: r9.i_2) {
        // Only a successful fetch updates state or notifies the listener. On failure every field
        // keeps its prior value.
        if (result.m()) {
            try {
                val topEntriesJson = remoteConfig.c(TOP_ENTRIES)
                // A parse error gives an empty list, not the defaults. Only a null parse result
                // falls back to defaultEntries.
                val entries = try {
                    val entriesType = j0_2.d(HomeEntryData::class.java)
                    val adapter = moshi.b<List<HomeEntryData>>(entriesType)
                    adapter.a(topEntriesJson)
                } catch (e: Exception) {
                    listOf<HomeEntryData>()
                }
                homeEntries = entries ?: defaultEntries
            } catch (e: Exception) {
                e.printStackTrace()
                homeEntries = defaultEntries
            }

            try {
                val appInfoJson = remoteConfig.c(LAUNCH_POPOUT_WITH_VERSION)
                // Each key has its own try, so one bad value does not skip the later keys.
                appUpdateInfoData = try {
                    val appInfo = moshi.a(AppUpdateInfoData::class.java).a(appInfoJson)
                    appInfo
                } catch (e: Exception) {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val isFirstLaunch = remoteConfig.b(HOSPITAL_RATE_SWITCH)
                userInfoManager.isFirstLaunch = isFirstLaunch
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // When the switch is off, newsEntries is not cleared and keeps any list loaded
                // earlier.
                enableNewsPage = remoteConfig.b(NEWS_PAGE_ON)

                if (enableNewsPage) {
                    loadNewsEntries()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Runs after every field above is assigned, so the listener sees the fetched values.
            onFetchCompletedListener?.invoke()
        }
    }

    fun loadNewsEntries() {
        val emptyList = listOf<TagData>()
        try {
            val newsEntriesJson = remoteConfig.c(NEWS_TOP_ENTRIES)
            // A parse error or a null result leaves newsEntries empty rather than keeping the old
            // list.
            newsEntries = try {
                val topEntries = moshi.b<List<TagData>>(j0_2.d(TagData::class.java))
                    .a(newsEntriesJson)

                topEntries ?: emptyList
            } catch (e: Exception) {
                emptyList
            }
        } catch (e: Exception) {
            e.printStackTrace()
            newsEntries = emptyList
        }
    }


    /**
     * Returns at once and results arrive through the callback. Set the listener before the fetch
     * completes.
     */
    fun fetch() {
        remoteConfig.a().c { onRemoteConfigFetched(it) }
    }
}
