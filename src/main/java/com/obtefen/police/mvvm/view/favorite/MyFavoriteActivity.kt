/*
 * Shows the favorites screen: a one-column list of recent favorite entities above a two-column
 * grid of playlist cards, both filled by observing PlaylistViewModel page states. refreshData asks
 * the view model to reload both lists, and the observers set up in onPostCreate put the loaded
 * data into the two adapters. Clicks come back through the PlaylistListener and
 * PlaylistEntityListener callbacks, which open other screens, comments, or one of two reused
 * dialogs whose close callbacks trigger another refresh. The adapters and dialogs are lateinit and
 * created in onViewCreated, so that hook must run before the others that read them.
 */
package com.obtefen.police.mvvm.view.favorite

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import app.auth.PlaylistViewModel
import app.core.extension.setSpacing
import app.core.extension.useGridLayoutManager
import app.dialog.post.FavoriteEntityActionDialog
import app.dialog.post.UpdatePlaylistDialog
import app.feed.PostType
import app.pages.PageState
import app.ui.dialog.BaseBindingChatFragment
import app.ui.lists.PlaylistCardAdapter
import app.ui.lists.PlaylistEntityAdapter
import app.ui.lists.PlaylistEntityListener
import app.ui.lists.PlaylistListener
import app.ui.navigation.Navigation
import com.obtefen.police.R
import com.obtefen.police.databinding.ActivityMyFavoriteBinding
import com.obtefen.police.mvvm.model.data.playlist.PlaylistData
import com.obtefen.police.mvvm.model.data.playlist.PlaylistEntityData
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyFavoriteActivity :
    BaseBindingChatFragment<ActivityMyFavoriteBinding>(),
    PlaylistListener,
    PlaylistEntityListener {

    //region Properties
    private lateinit var playlistEntityAdapter: PlaylistEntityAdapter
    private lateinit var playlistCardAdapter: PlaylistCardAdapter

    /**
     * Each dialog is built once and reused for every show, so callers reset its fields before
     * showing it.
     */
    private lateinit var updateFavoriteDialog: UpdatePlaylistDialog
    private lateinit var favoriteEntityActionDialog: FavoriteEntityActionDialog

    /**
     * Resolved through Koin on first access; the same instance serves both observers and
     * refreshData.
     */
    private val viewModel by viewModel<PlaylistViewModel>()
    //endregion

    override fun onViewCreated() {
        playlistEntityAdapter = PlaylistEntityAdapter(this)
        playlistCardAdapter = PlaylistCardAdapter(this)

        updateFavoriteDialog = UpdatePlaylistDialog().apply {
            hostFragmentManager = supportFragmentManager
        }

        favoriteEntityActionDialog = FavoriteEntityActionDialog().apply {
            hostFragmentManager = supportFragmentManager
        }

    }

    override fun onLoadData() {
        with(binding) {
            onThrottledClick(ivBack) {
                isBackPressEnabled()
            }

            onThrottledClick(cvGoAllLatestFavorite) {
                Navigation.navigator.startActivitySafely(
                    context = this@MyFavoriteActivity,
                    intent = Intent(this@MyFavoriteActivity, MyLatestFavoriteItemsActivity::class.java),
                    enterAnim = R.anim.anim_right_slide_in,
                    exitAnim = R.anim.anim_right_slide_out
                )
            }
        }

        // Both lists reload after the update dialog's positive action and after any dismissal of
        // the entity action dialog, so the screen shows what the dialog changed.
        updateFavoriteDialog.onPositiveCallback = {
            refreshData()
        }

        favoriteEntityActionDialog.onDismissCallback = {
            refreshData()
        }
    }

    override fun onSetupListeners() {
        with(binding) {

            //region Recyclerview latest favorite entities
            rvLatestFavoriteItems.run {
                useGridLayoutManager(spanCount = 1)
                adapter = playlistEntityAdapter
                setSpacing(start = 15, top = 15, gap = 15, bottom = 15)
            }
            //endregion

            //region Recyclerview playlist cards
            rvPlaylist.apply {
                layoutManager = GridLayoutManager(this@MyFavoriteActivity, 2).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // Position 0 returns 2 and fills the whole two-column row; positions 1 and
                        // 2 each return 1 and share the next row, and so on for later positions.
                        override fun getSpanSize(position: Int): Int {
                            // The first card fills the whole row
                            val spanSize = playlistCardAdapter.run { if (position == 0) 2 else 1 }
                            return if (spanSize == 1) 1 else 2
                        }
                    }
                }
                rvPlaylist.setSpacing(
                    start = 15,
                    top = 7,
                    end = 7,
                    gap = 15,
                    bottom = 15
                )
                adapter = playlistCardAdapter
            }
            //endregion
        }
    }

    override fun onPostCreate() {
        viewModel.playlists.observe(this) { pageState ->
            when (pageState) {
                is PageState.Loaded -> {
                    // The whole playlist is replaced and every card is redrawn; Loading and Failed
                    // states are ignored, so both lists keep their last loaded contents.
                    playlistCardAdapter.playlists = pageState.data
                    playlistCardAdapter.notifyDataSetChanged()
                }
                is PageState.Loading -> Unit
                is PageState.Failed -> Unit
            }
        }
        viewModel.playlistEntities.observe(this) { pageState ->
            when (pageState) {
                is PageState.Loaded -> {
                    playlistEntityAdapter.submitList(pageState.data)
                }
                is PageState.Loading -> Unit
                is PageState.Failed -> Unit
            }
        }
    }

    //region Helpers
    private fun refreshData() {
        // Only requests new data; results reach the adapters through the observers registered in
        // onPostCreate.
        viewModel.playLists()
        viewModel.latestFavorites(3)
    }
    //endregion

    //region Playlist interfaces
    override fun showEntityActions(playlistEntityData: PlaylistEntityData) {
        // Clearing playlist first stops a value left from an earlier show of the reused dialog
        // from applying to this entity.
        favoriteEntityActionDialog.playlist = null
        favoriteEntityActionDialog.entity = playlistEntityData
        favoriteEntityActionDialog.showSafely()
    }

    /**
     * Selection changes on a playlist are ignored on this screen.
     */
    override fun onPlaylistUpdate(playlistData: PlaylistData, selected: Boolean) = Unit

    override fun onPlaylistClick(playlistData: PlaylistData) {
        // The default playlist opens the unlisted-items screen with no extras; any other playlist
        // opens its detail screen and is passed under the intent_playlist_data key, so
        // PlaylistData must be Parcelable or Serializable.
        if (playlistData.isDefaultPlaylist) {
            Navigation.navigator.startActivitySafely(
                context = this,
                intent = Intent(this, MyUnlistedFavoriteItemActivity::class.java),
                enterAnim = R.anim.anim_right_slide_in,
                exitAnim = R.anim.anim_right_slide_out
            )
        } else {
            Navigation.navigator.startActivitySafely(
                context = this,
                intent = Intent(this, FavoriteDetailActivity::class.java).apply {
                    putExtra("intent_playlist_data", playlistData)
                },
                enterAnim = R.anim.anim_right_slide_in,
                exitAnim = R.anim.anim_right_slide_out
            )
        }
    }

    override fun showUpdateDialog() {
        // Null clears any playlist left on the reused dialog from a previous show.
        updateFavoriteDialog.playlistData = null
        updateFavoriteDialog.showSafely()
    }

    override fun onPostClick(playlistEntityData: PlaylistEntityData) = with (playlistEntityData.paramId) {
        // Only PostType.Post opens comments, with paramId used as the post id; a missing post
        // falls back to an empty category and is treated as anonymous. Other types do nothing.
        return@with when (playlistEntityData.type) {
            PostType.Post -> Navigation.navigator.openComments(
                context = this@MyFavoriteActivity,
                category = playlistEntityData.post?.category ?: "",
                postId = this@with,
                isAnonymousPost = playlistEntityData.post?.isAnonymous ?: true
            )
            else -> Unit
        }
    }
    //endregion

    override fun onStart() {
        super.onStart()
        // Reloads on every start, so returning from the detail, comments or list screens shows
        // current data.
        refreshData()
    }
}
