/*
 * Shows a pack image, a clickable link area and a four-column grid of 40 stickers for the sticker
 * pack that a StickerStore view model publishes. onRefresh sets both the view model and the
 * adapter, so it must run before onRemove, which attaches the adapter to the list, and before
 * onExpand, which observes the store. Taps come back from the adapter through onValueChanged and
 * go to whichever listener was set last.
 */
package com.obtefen.desla.mvvm.view.chat

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelStoreOwner
import com.obtefen.desla.databinding.ViewDatingChatStickerBinding
import com.obtefen.police.R
import com.torletia.base.mvvm.model.data.chat.StickerData
import chat.OpenStickerLineAction
import app.chat.ui.StickerAdapter
import app.chat.ui.ValueListener
import app.ui.BaseView
import ui.decoration.SpacingItemDecoration
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.core.extension.dpToPx
import app.core.extension.useGridLayoutManager
import sticker.Sticker
import app.pages.PageState
import strings.leftPad
import app.billing2.StickerStore
import app.callback2.BaseBindingView.Companion.loadImageRes
import app.callback2.BaseBindingView.Companion.setThrottledClick

class DatingChatStickerView constructor(context: Context,attrs: AttributeSet) : BaseView<ViewDatingChatStickerBinding>(context, attrs), ValueListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Called with the tapped sticker; while it is null, taps are ignored.
     */
    var onStickerClickListener: ((Sticker) -> Unit)? = null
    private lateinit var viewModel: StickerStore
    private lateinit var chatStickerAdapter: StickerAdapter

    override fun onAdd() {
    }

    override fun onRemove() {
        // Four-column grid with 5 dp spacing converted to pixels.
        useGridLayoutManager(4, binding.rvStickers)
        binding.rvStickers.adapter = chatStickerAdapter
        binding.rvStickers.addItemDecoration(SpacingItemDecoration(baseActivity!!.dpToPx(5), false))
    }

    override fun onRefresh() {
        val activity = baseActivity!!
        // The view model is owned by the hosting activity's store
        viewModel = activity.getViewModel()
        // The view passes itself to the adapter as its ValueListener, so sticker taps arrive in
        // onValueChanged.
        chatStickerAdapter = StickerAdapter(this)
    }

    override fun onExpand() {
        // Observes with the activity as lifecycle owner; any state other than Loaded leaves the
        // current list unchanged.
        viewModel.stickers.observe(baseActivity!!) {
            when(it) {
                is PageState.Loaded -> onLoadSuccess(it.data)

                else ->{}
            }
        }
    }

    private fun onLoadSuccess(data: StickerData) {
        // The value picked is a drawable resource id, not a URL: pack ids 1 and 3 get their own
        // icons, and any other id gets the placeholder.
        val stickerLogoUrl = when (data.id) {
            "1" -> R.mipmap.icon_sticker_2
            "3" -> R.mipmap.icon_sticker_1
            else -> R.drawable.icon_dating_avatar_placeholder
        }

        loadImageRes(binding.ivStickerLineLink, stickerLogoUrl)
        setThrottledClick(binding.flLineLink, OpenStickerLineAction(this, data))

        // Each sticker pack holds 40 images
        val stickers = ArrayList<Sticker>(40)
        // Names come from index + 1: i = 0 gives 1, left-padded to width 2, followed by .png, and
        // i = 39 gives 40 followed by .png; each name is appended to both data.folderUrl and
        // data.folder.
        for (i in 0 until 40) {
            stickers.add(
                Sticker(
                    data.folderUrl.plus(getStickerFileName(i)),
                    data.folder.plus(getStickerFileName(i))
                )
            )
        }
        chatStickerAdapter.stickers = stickers
        chatStickerAdapter.notifyDataSetChanged()
    }

    override fun getLifeCycleObserver(): LifecycleObserver? = null

    private fun getStickerFileName(index: Int): String {
        return (1 + index).toString().leftPad(2).plus(".png")
    }

    override fun getLayoutHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getLayoutWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onValueChanged(data: Sticker) {
        onStickerClickListener?.invoke(data)
    }

    fun setOnClickStickerListener(listener: (Sticker) -> Unit) {
        onStickerClickListener = listener
    }
}
