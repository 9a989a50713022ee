/*
 * Fetches Firebase Remote Config and turns its values into app state: home entries, update popup
 * info, a flag written to UserSession, a news page switch and news tags. fetch() activates the
 * fetched values and hands the task to onRemoteConfigFetched, which reads each key in its own try
 * block so one bad value does not stop the rest. Only a successful task changes state and calls
 * the listener; until then the properties keep their initial values. Set the listener before
 * calling fetch() to be sure of being notified.
 */
package com.obtefen.police.mvvm.model.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obtefen.police.R
import com.obtefen.police.mvvm.model.data.tag.TagData
import app.core.extension.moshi
import com.squareup.moshi.Types
import koin.KoinComponent
import org.koin.core.component.inject
import app.di6.UserSession

class RemoteConfigRepository : KoinComponent {
    // Default remote config instance of the default app, with the bundled defaults applied
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance().also {
        // The defaults are set without waiting; the bundled XML supplies values for keys the fetch
        // does not provide.
        it.setDefaultsAsync(R.xml.remote_config_defaults)
    }
    /**
     * Used until a fetch succeeds, and afterwards only when top_entries parses to null or the
     * outer block throws.
     */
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

        /** The fetch's completion handed on to [onRemoteConfigFetched] (the task's result is its Boolean). */
        @Suppress("UNCHECKED_CAST")
        fun onTaskComplete(repository: RemoteConfigRepository, task: Task<*>) = repository.onRemoteConfigFetched(task as Task<Boolean>)
    }

    private var onFetchCompletedListener: (() -> Unit)? = null

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    fun setOnFetchCompletedListener(listener: () -> Unit) {
        onFetchCompletedListener = listener
    }

    var appUpdateInfoData: AppUpdateInfoData? = null
        private set

    var enableNewsPage: Boolean = false
        private set

    var homeEntries: List<HomeEntryData> = defaultEntries
        private set

    var newsEntries: List<TagData> = listOf()
        private set

    private fun onRemoteConfigFetched(result: Task<Boolean>) {
        if (result.isSuccessful) {
            try {
                val topEntriesJson = remoteConfig.getString(TOP_ENTRIES)
                // A parse exception, such as from an empty or malformed string, gives an empty
                // list, so homeEntries can end up empty rather than falling back to the defaults.
                val entries = try {
                    val entriesType = Types.newParameterizedType(List::class.java, HomeEntryData::class.java)
                    val adapter = moshi.adapter<List<HomeEntryData>>(entriesType)
                    adapter.fromJson(topEntriesJson)
                } catch (e: Exception) {
                    listOf<HomeEntryData>()
                }
                homeEntries = entries ?: defaultEntries
            } catch (e: Exception) {
                e.printStackTrace()
                homeEntries = defaultEntries
            }

            try {
                val appInfoJson = remoteConfig.getString(LAUNCH_POPOUT_WITH_VERSION)
                // A parse failure or a JSON null sets this to null, clearing any value from an
                // earlier fetch.
                appUpdateInfoData = try {
                    val appInfo = moshi.adapter(AppUpdateInfoData::class.java).fromJson(appInfoJson)
                    appInfo
                } catch (e: Exception) {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Firebase getBoolean returns false when neither the fetch nor the defaults give
                // this key a value.
                val isFirstLaunch = remoteConfig.getBoolean(HOSPITAL_RATE_SWITCH)
                userInfoManager.isFirstLaunch = isFirstLaunch
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                enableNewsPage = remoteConfig.getBoolean(NEWS_PAGE_ON)

                // When the switch is off, newsEntries keeps whatever it held before.
                if (enableNewsPage) {
                    loadNewsEntries()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Called after all four blocks, on the thread that runs the task's completion
            // listener, which for addOnCompleteListener without an executor is the main thread.
            onFetchCompletedListener?.invoke()
        }
    }

    /**
     * Reads the already activated values without a new fetch; a parse error or a null result
     * leaves newsEntries empty.
     */
    fun loadNewsEntries() {
        val emptyList = listOf<TagData>()
        try {
            val newsEntriesJson = remoteConfig.getString(NEWS_TOP_ENTRIES)
            newsEntries = try {
                val topEntries = moshi.adapter<List<TagData>>(Types.newParameterizedType(List::class.java, TagData::class.java))
                    .fromJson(newsEntriesJson)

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
     * The task's Boolean result is never read; onRemoteConfigFetched checks only isSuccessful.
     */
    fun fetch() {
        remoteConfig.fetchAndActivate().addOnCompleteListener { onRemoteConfigFetched(it) }
    }
}
