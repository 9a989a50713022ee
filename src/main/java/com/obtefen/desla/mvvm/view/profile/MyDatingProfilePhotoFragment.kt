/*
 * Shows and edits the user's dating profile photos: a completion banner, a free-form photo
 * gallery, three mandatory photo slots and a row of card frames to choose from. Every edit goes to
 * the shared DatingAccountViewModel through update, while all rendering reads the profile held by
 * DatingRepository. updateUi re-renders everything from that profile on start, when the fragment
 * is shown again, in initViews and whenever updateState reports Loaded. updateUi uses the lateinit
 * adapter, so onSkip must have run before the first call.
 */
package com.obtefen.desla.mvvm.view.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseSheetFragment
import app.dating.ui.CardFrameAdapter
import cardframe.CardFrameListener
import com.obtefen.desla.databinding.FragmentMyDatingProfilePhotoItemBinding
import com.obtefen.police.R
import dating.CompletionLevel
import ui.decoration.SpacingItemDecoration
import app.core.extension.dpToPx
import app.core.extension.useHorizontalLayoutManager
import dating2.PhotoFrame
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.inject
import app.dating.DatingRepository
import app.pages.PageState
import app.billing2.DatingAccountViewModel
import app.billing2.update

class MyDatingProfilePhotoFragment : BaseSheetFragment<FragmentMyDatingProfilePhotoItemBinding>(), CardFrameListener {
    private val viewModel by sharedViewModel<DatingAccountViewModel>()
    private val userViewModel by inject<DatingRepository>()

    /**
     * Assigned in onSkip and read in onFinish and updateUi; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var datingCardFrameAdapter: CardFrameAdapter

    override fun onReset() = Unit

    override fun onHiddenChanged(hidden: Boolean) {
        // Re-renders from the repository's current profile each time the fragment is shown again.
        if (hidden == false) {
            updateUi()
        }
    }

    override fun onStart() {
        super.onStart()
        updateUi()
    }

    override fun onSelect() = with(binding) {
        datingPhotoView.setOnUploadFinishedListener { imageUrls ->
            // Only the file name (last path segment) of each stored media URL is kept
            val imageUrlsToKeep = userViewModel.profile?.medias?.mapNotNull {
                it.split("/").lastOrNull()
            }?.toMutableList() ?: mutableListOf()
            // New names are appended without removing duplicates, so stored "dir/a.jpg" plus an
            // upload of "b.jpg" sends ["a.jpg", "b.jpg"].
            imageUrlsToKeep.addAll(imageUrls)
            viewModel.update(medias = imageUrlsToKeep)
        }
        datingPhotoView.setOnRemoveFileListenerListener { imageUrl ->
            val imageUrlsToRemove = listOf(imageUrl)
            val imageUrlsToKeep = userViewModel.profile?.medias?.mapNotNull {
                it.split("/").lastOrNull()
            }?.toMutableList() ?: mutableListOf()
            // removeAll matches exact strings, so an entry is dropped only when the callback
            // passes the bare file name, and every equal occurrence is removed.
            imageUrlsToKeep.removeAll(imageUrlsToRemove)
            viewModel.update(medias = imageUrlsToKeep)
        }
        datingMandatoryPhotoView.setOnUploadFinishedListener { photoType, imageUrls ->
            when (photoType) {
                DatingMandatoryPhotoView.PhotoType.Work -> viewModel.update(workPhoto = imageUrls.firstOrNull())
                DatingMandatoryPhotoView.PhotoType.Daily -> viewModel.update(dailyPhoto = imageUrls.firstOrNull())
                DatingMandatoryPhotoView.PhotoType.Hobby -> viewModel.update(hobbyPhoto = imageUrls.firstOrNull())
            }
        }
    }

    override fun onFinish() = with(binding) {
        datingPhotoView.uploadPhotoAfterSelected = true
        datingMandatoryPhotoView.uploadPhotoAfterSelected = true
        rvCardFrame.useHorizontalLayoutManager()
        rvCardFrame.adapter = datingCardFrameAdapter
        // Items are spaced 10 dp apart, converted to pixels; the !! throws if the fragment has no
        // activity.
        rvCardFrame.addItemDecoration(SpacingItemDecoration(baseActivity!!.dpToPx(10), false))
    }

    override fun onSkip() {
        datingCardFrameAdapter = CardFrameAdapter(this)
    }

    override fun onClear() {
        // The observer is tied to the view lifecycle; only Loaded refreshes the UI, and Loading
        // and Failed change nothing.
        viewModel.updateState.observe(viewLifecycleOwner) {
            when (it) {
                is PageState.Loading -> Unit
                is PageState.Loaded -> {
                    updateUi()
                }
                is PageState.Failed -> Unit
            }
        }
    }

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(inflater, container, savedInstanceState)
        updateUi()
    }

    private fun updateUi() = with(binding) {
        val user = userViewModel.profile
        // A null profile passes a null exposure to CompletionLevel.from.
        val completionLevel = CompletionLevel.from(user?.exposure)
        tvInfoCompletionTitle.text = resources.getString(R.string.dating_profile_info_completion_result, getString(completionLevel.emojiAndTitle))
        // Good uses blue text on a light grey background; Bad (red) and Normal (orange)
        // backgrounds use white text.
        tvInfoCompletionTitle.setTextColor(baseActivity!!.getColor(if (completionLevel == CompletionLevel.Good) R.color.color_2e6cb7 else android.R.color.white))
        tvInfoCompletionTitle.setBackgroundColor(
            baseActivity!!.getColor(
                when (completionLevel) {
                    CompletionLevel.Bad -> R.color.color_ff7e7e
                    CompletionLevel.Normal -> R.color.color_ff9900
                    else -> R.color.color_f6f6f6
                }
            )
        )
        tvInfoCompletionDescription.text = getString(completionLevel.description)
        tvInfoCompletionDescription.setTextColor(baseActivity!!.getColor(if (completionLevel == CompletionLevel.Good) R.color.color_2e6cb7 else R.color.color_ff5305))
        // The gallery gets the stored media strings unchanged, whereas the update callbacks send
        // only file names.
        datingPhotoView.viewModel.updatePhotos((user?.medias ?: emptyList()).toMutableList())
        datingMandatoryPhotoView.updateWorkPhoto(user?.workPhoto)
        datingMandatoryPhotoView.updateDailyPhoto(user?.dailyPhoto)
        datingMandatoryPhotoView.updateHobbyPhoto(user?.hobbyPhoto)
        // The real-photo hint shows only when a main photo is set.
        llRealPhotoHint.visibility = if (user?.mainPhoto.isNullOrEmpty()) View.GONE else View.VISIBLE
        datingCardFrameAdapter.run {
            // The adapter always receives every PhotoFrame value, and the whole list is redrawn.
            cardFrames = PhotoFrame.values().toList()
            notifyDataSetChanged()
        }
    }

    override fun selectCardFrame(cardFrame: PhotoFrame) {
        // The picked frame is only forwarded; the screen redraws once updateState reports Loaded.
        viewModel.update(photoFrame = cardFrame)
    }
}
