/*
 * Provides a sticker picker that shows a grid of 40 stickers from one folder, plus a tappable link
 * image. onRefresh takes the view model from the host activity and creates the adapter. onRemove
 * puts that adapter into a four-column grid with spacing. onExpand observes the sticker state and,
 * when it loads, fills the link image, its click action and the grid. Taps in the adapter come
 * back through onValueChanged and go to the listener set with setOnClickStickerListener. Both
 * lateinit fields are set only in onRefresh, so it must run before onRemove or onExpand, and every
 * step needs baseActivity to be non-null.
 */
package com.obtefen.police.mvvm.view.chat

import chatlist.OpenStickerLineAction
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import com.obtefen.desla.databinding.ViewDatingChatStickerBinding
import com.obtefen.police.R
import app.ui.BaseView
import ui.decoration.SpacingItemDecoration
import app.core.extension.dpToPx
import app.core.extension.useGridLayoutManager
import model.Sticker
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.pages.PageState
import app.chat.ui.StickerAdapter
import app.chat.ui.ValueListener
import app.auth.ChatStickerViewModel
import views.loadImage
import views.setClickListener
import java.util.ArrayList

class ChatStickerView(context: Context, attrs: AttributeSet) : BaseView<ViewDatingChatStickerBinding>(context, attrs),
    ValueListener {

    lateinit var viewModel: ChatStickerViewModel
    private lateinit var chatStickerAdapter: StickerAdapter
    /**
     * This stays null until setOnClickStickerListener is called, and only the most recent listener
     * is kept.
     */
    private var onClickStickerListener: ((Sticker) -> Unit)? = null


    override fun getLayoutWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getLayoutHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onRefresh() {
        // The !! throws if the view is not attached to a base activity.
        viewModel = baseActivity!!.getViewModel<ChatStickerViewModel>()
        chatStickerAdapter = StickerAdapter(this)
    }

    override fun onRemove() {
        binding.rvStickers.useGridLayoutManager(4)
        binding.rvStickers.adapter = chatStickerAdapter
        binding.rvStickers.addItemDecoration(
            SpacingItemDecoration(
                baseActivity!!.dpToPx(5),
                false
            )
        )
    }

    override fun getLifeCycleObserver(): LifecycleObserver? {
        return null
    }

    override fun onAdd() {

    }

    /**
     * A sticker picked in the adapter is passed on to the listener, and nothing happens if no
     * listener is set.
     */
    override fun onValueChanged(data: Sticker) {
        onClickStickerListener?.invoke(data)
    }

    override fun onExpand() {
        // The observer is tied to the host activity's lifecycle. Only the Loaded state changes the
        // view, while Loading and Failed leave it as it is.
        viewModel.stickers.observe(baseActivity!!) { state ->
            when (state) {
                is PageState.Loading -> {}
                is PageState.Loaded -> {
                    val sticker = state.data
                    // Sticker ids "3" and "1" pick bundled icons, and any other id falls back to
                    // the avatar placeholder.
                    val imageResId = when (sticker.id) {
                        "3" -> R.mipmap.icon_sticker_1
                        "1" -> R.mipmap.icon_sticker_2
                        else -> R.drawable.icon_dating_avatar_placeholder
                    }
                    loadImage(binding.ivStickerLineLink, imageResId)
                    setClickListener(
                        binding.flLineLink,
                        OpenStickerLineAction(
                            this,
                            sticker
                        )
                    )

                    // File names are appended to both folderUrl and folder, so i = 0 gives
                    // "01.png" and i = 39 gives "40.png".
                    val stickers = ArrayList<Sticker>(40).apply {
                        for (i in 0 until 40)
                            add(
                                Sticker(
                                    sticker.folderUrl + formatStickerFileName(i),
                                    sticker.folder + formatStickerFileName(i)
                                )
                            )
                    }

                    chatStickerAdapter.stickers = stickers
                    // The whole list was replaced, so the entire grid is redrawn.
                    chatStickerAdapter.notifyDataSetChanged()
                }
                is PageState.Failed -> {}
            }
        }
    }

    private fun formatStickerFileName(index: Int): String {
        // The number is padded to at least two digits: index 0 gives "01.png", index 9 gives
        // "10.png", and index 99 gives "100.png".
        return "${(index + 1).toString().padStart(2, '0')}.png"
    }

    fun setOnClickStickerListener(listener: (Sticker) -> Unit) {
        onClickStickerListener = listener
    }
}
