/*
 * Shows a list of poll options in a RecyclerView backed by a PollOptionAdapter, with a delete icon
 * that sets visibility to GONE when tapped. onRefresh creates the adapter, onRemove attaches it to
 * rvPollOptions, and pollOptions reads straight from it, so onRefresh must run before either is
 * used.
 */
package com.obtefen.police.mvvm.view.post.vote

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import app.core.extension.setPadding
import app.core.extension.useGridLayoutManager
import app.callback2.BaseBindingView.Companion.loadImageRes
import app.callback2.BaseBindingView.Companion.setThrottledClick
import app.poll.PollOption
import app.ui.BaseView
import app.ui.lists.PollOptionAdapter
import com.obtefen.police.R
import com.obtefen.police.databinding.ViewVoteOptionsBinding

class VoteOptionsView(context: Context, attrs: AttributeSet) :
    BaseView<ViewVoteOptionsBinding>(context, attrs) {

    /**
     * Holds no value until onRefresh runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var createPollOptionAdapter: PollOptionAdapter
    val pollOptions: List<PollOption> get() = createPollOptionAdapter.options

    override fun getLayoutWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getLayoutHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getLifeCycleObserver(): LifecycleObserver? = null

    override fun onAdd() {
        // The existing poll options are left as they are.
        setThrottledClick(binding.ivDeleteVoteOptions) {
            visibility = View.GONE
        }
    }

    override fun onRemove() {
        with(binding) {
            loadImageRes(ivDeleteVoteOptions, R.drawable.icon_close)
            rvPollOptions.useGridLayoutManager(1)
            rvPollOptions.setPadding(
                left = 10
            )
            rvPollOptions.adapter = createPollOptionAdapter
        }
    }

    override fun onRefresh() {
        // Each call replaces the adapter, so an adapter already attached by onRemove stays on the
        // list until onRemove runs again.
        createPollOptionAdapter = PollOptionAdapter()
    }

    override fun onExpand() {
    }
}
