/*
 * Shows a paged list of posts for one FeedFilter taken from the launching intent, with a header
 * and create-post button that depend on the filter's subtype. onPrepareBinding reads the extras,
 * onViewCreated builds the fragment and the edit dialog, onPostCreate attaches the fragment and
 * binds the header, and onSetupListeners wires the callbacks. The lateinit fragment and dialog
 * fields must be set before the last two steps run. Clicking a post opens the edit dialog, and
 * confirming the dialog refreshes the list.
 */
package com.obtefen.police.mvvm.view.post

import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import app.ui.dialog.BaseBindingChatFragment
import com.obtefen.police.R
import com.obtefen.police.databinding.ActivityCategoryPostsBinding
import app.dialog.post.EditPostDialog
import app.core.extension.finishSlideRight
import app.feed.CategoryFilter
import app.feed.FacilityFilter
import app.feed.FeedFilter
import app.feed.TagFilter
import app.feed.ThreadCategory
import app.ui.navigation.Navigation
import app.posts.view.PostsFragment

class PostsPagingActivity : BaseBindingChatFragment<ActivityCategoryPostsBinding>() {

    lateinit var postsFragment: PostsFragment
    lateinit var editPostDialog: EditPostDialog

    var postType: FeedFilter? = null
    var hasPaging = true

    override fun onPrepareBinding() {

        // Null when the extra is missing, but onViewCreated requires it to be non-null.
        postType = IntentCompat.getParcelableExtra(intent, "intent_post_type", FeedFilter::class.java)
        // Defaults to true when the extra is absent.
        hasPaging =
            intent.getBooleanExtra("intent_has_paging", true)
    }

    override fun onViewCreated() {
        val type = postType!!
        val paging = hasPaging
        val fragment = PostsFragment()
        val bundle = Bundle()
        // The fragment gets the same extra keys the activity was launched with.
        bundle.putParcelable("intent_post_type", type)
        bundle.putBoolean("intent_has_paging", paging)
        fragment.arguments = bundle
        postsFragment = fragment

        val postDialog = EditPostDialog()
        postDialog.hostFragmentManager = supportFragmentManager
        editPostDialog = postDialog
    }

    override fun onPostCreate() {

        // Create fragment
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The tag is the fragment's hash code, so it differs for each instance.
        fragmentTransaction.add(binding.fragmentContainerView.id, postsFragment, postsFragment.hashCode().toString())
        fragmentTransaction.disallowAddToBackStack()
        // Runs at once rather than being queued, and does not throw if the activity state is
        // already saved.
        fragmentTransaction.commitNowAllowingStateLoss()

        // Bind data
        binding.ivBack.loadImageResource(R.drawable.icon_back)
        // For example, a TagFilter with tag "news" shows "#news". A category with no matching
        // ThreadCategory gives null, so the title is left blank.
        binding.tvTitle.text = when (postType) {
            is TagFilter -> "#${(postType as? TagFilter)?.tag}"
            is FacilityFilter -> (postType as? FacilityFilter)?.facility
            is CategoryFilter -> ThreadCategory.from((postType as CategoryFilter).category)?.title
            else -> ""
        }
        // Only category lists can create posts, which matches the guards in the create-post
        // listener.
        binding.ivCreatePost.isVisible = postType is CategoryFilter
    }

    override fun onSetupListeners() {

        // Back
        binding.ivBack.onThrottledClick {
            finishSlideRight()
        }

        // Create post
        binding.ivCreatePost.onThrottledClick {
            // Returns silently when the filter is not a category or maps to no ThreadCategory.
            val filter = postType as? CategoryFilter ?: return@onThrottledClick
            val tcategory = ThreadCategory.from(filter.category) ?: return@onThrottledClick
            Navigation.navigator.openCreatePost(this, tcategory)
        }

        postsFragment.onPostClickListener = {
            editPostDialog.setPostInfo(it)
        }

        // Edit dialog callback
        editPostDialog.onPositiveCallback = {
            postsFragment.postPagingAdapter.refresh()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
