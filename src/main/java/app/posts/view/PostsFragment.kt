/*
 * Shows a list of posts for one feed type, read from the fragment arguments in onReset along with
 * a paging flag. initViewModelObserver asks the repository for a flow of PagingData and collects
 * it with PostsCollector, which feeds the adapter and ends the refresh animation. onClear puts any
 * views queued in extraViews into the header layout, and llEmpty serves as the footer.
 */
package app.posts.view

import android.view.View
import android.widget.LinearLayout
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import app.feed.FeedFilter as FeedType
import com.obtefen.police.databinding.FragmentPostsBinding
import com.obtefen.police.mvvm.model.data.post.PostInfo
import kotlinx.coroutines.flow.FlowCollector

class PostsFragment : BasePostsFragment<FragmentPostsBinding>() {

    /**
     * Passes each PagingData to the shared adapter and clears the refresh indicator only after
     * submitData returns.
     */
    private class PostsCollector(private val fragment: PostsFragment): FlowCollector<PagingData<PostInfo>> {
        override suspend fun emit(value: PagingData<PostInfo>) {
            fragment.postPagingAdapter.submitData(value)

            fragment.swipeRefreshLayout.isRefreshing = false
        }
    }

    companion object {
        const val NO_INDEX = 0
    }

    private var postType: FeedType? = null
    private var hasPaging: Boolean = true

    // Views added to the header once the binding is available
    val extraViews: ArrayList<View> = ArrayList()

    override val recyclerView get() = binding.rvPosts
    override val swipeRefreshLayout get() = binding.swipeRefreshLayout

    override fun onReset() {
        // If there are no arguments or the key is absent, postType stays null and no posts are
        // requested.
        postType = arguments?.let { BundleCompat.getParcelable(it, "intent_post_type", FeedType::class.java) }
        // Paging defaults to true both when arguments are null and when the key is missing.
        hasPaging = arguments?.getBoolean("intent_has_paging", true) ?: true
    }

    override fun onClear() {
        super.onClear()
        with(binding) {
            // Views are appended in list order, each full width with wrapped height.
            extraViews.forEach {
                llHeader.addView(
                    it,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    override fun initViewModelObserver() {
        super.initViewModelObserver()
        // Without a feed type the method returns before launching any collection.
        val type = postType ?: return
        // Collection runs in the view lifecycle scope, so it is tied to the fragment's view rather
        // than the fragment itself.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.repository.getPosts(type, hasPaging).collect(PostsCollector(this@PostsFragment))
        }
    }

    override fun getFooterLayout(): LinearLayout {
        return binding.llEmpty
    }
}
