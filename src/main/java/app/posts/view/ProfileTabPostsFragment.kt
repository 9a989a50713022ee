/*
 * Shows one profile tab of posts: the user's own posts, posts they liked, or another user's posts.
 * The choice comes from a sealed PostsListType read from the arguments in onReset.
 * initViewModelObserver maps that type to a repository flow of PagingData and collects it in the
 * view lifecycle scope. Each value goes to the paging adapter, and the refresh indicator is then
 * stopped.
 */
package app.posts.view

import android.os.Parcelable
import android.widget.LinearLayout
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.obtefen.police.databinding.FragmentPostsBinding
import com.obtefen.police.mvvm.model.data.post.PostInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.parcelize.Parcelize

class ProfileTabPostsFragment : BasePostsFragment<FragmentPostsBinding>() {

    /**
     * Parcelable so it can travel in the arguments bundle under intent_type. The two objects carry
     * no data, while UserPosts holds the id of the user whose posts are listed.
     */
    sealed class PostsListType: Parcelable {

        @Parcelize
        object MyPostsType: PostsListType() // 내가 쓴글

        @Parcelize
        object MyFavoritePostsType: PostsListType() // 좋아요한 글

        @Parcelize
        data class UserPosts(val userId: String): PostsListType() // 방문한 사람이 쓴글

    }

    /**
     * Feeds each PagingData to the adapter and ends the pull-to-refresh animation once submitData
     * returns.
     */
    private class ProfileTabPostsCollector(private val fragment: ProfileTabPostsFragment): FlowCollector<PagingData<PostInfo>> {
        override suspend fun emit(value: PagingData<PostInfo>) {
            fragment.postPagingAdapter.submitData(value)

            fragment.swipeRefreshLayout.isRefreshing = false
        }
    }

    private var profileTabType: PostsListType? = null

    override fun onReset() {
        // A missing bundle or key leaves the type null, which later selects no flow.
        profileTabType = arguments?.let { BundleCompat.getParcelable(it, "intent_type", PostsListType::class.java) }
    }

    override val recyclerView: RecyclerView get() = binding.rvPosts
    override val swipeRefreshLayout get() = binding.swipeRefreshLayout

    override fun initViewModelObserver() {
        super.initViewModelObserver()
        // A null or unmatched type yields a null flow, so the launched coroutine collects nothing.
        val myPosts = when (profileTabType) {
            PostsListType.MyPostsType -> viewModel.repository.getMyPosts()
            PostsListType.MyFavoritePostsType -> viewModel.repository.getMyFavoritePosts()
            is PostsListType.UserPosts -> (profileTabType as PostsListType.UserPosts).run {
                viewModel.repository.getUserPosts(userId)
            }
            else -> null
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            myPosts?.collect(ProfileTabPostsCollector(this@ProfileTabPostsFragment))
        }
    }

    override fun getFooterLayout(): LinearLayout {
        return binding.llEmpty
    }

}
