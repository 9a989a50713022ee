/*
 * Shows a non-full-screen sheet that opens expanded and skips the collapsed state, with a
 * three-column grid of every ThreadCategory entry. A tap stores the category in the PostViewModel
 * shared with the host, passes it to the onCategorySelected callback, then triggers the positive
 * action. Because postCategoryAdapter is lateinit, createAdapter must run before any other
 * override reads it.
 */
package app.dialog.post

import app.ui.lists.CategoryAdapter
import app.ui.BaseFragment
import com.obtefen.police.databinding.DialogChooseCategoryBinding
import app.ui.BaseActivity
import ui.decoration.SpacingItemDecoration
import app.core.extension.dpToPx
import app.core.extension.useGridLayoutManager
import app.feed.ThreadCategory
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.auth.PostViewModel

class ChooseCategoryDialog : BaseFragment<DialogChooseCategoryBinding>() {
    // use grid layout

    companion object {}

    init {
        expandOnStart = true
        skipCollapsed = true
    }

    lateinit var postCategoryAdapter: CategoryAdapter

    var onCategorySelected: ((ThreadCategory) -> Unit)? = null

    val categories = ThreadCategory.entries.toList()

    private val viewModel: PostViewModel by sharedViewModel()

    var resetSelection = true

    /**
     * With resetSelection true the highlight is cleared before the full list is resubmitted, and
     * notifyDataSetChanged redraws every item so the cleared state shows.
     */
    override fun refreshCategories() {
        if (resetSelection) postCategoryAdapter.selectedCategory = null
        postCategoryAdapter.submitList(categories)
        postCategoryAdapter.notifyDataSetChanged()
    }

    override fun setupCategoryClickListener() {
        // The view model is updated before the callback, so observers of selectedCategory already
        // see the choice when the callback runs.
        postCategoryAdapter.onCategoryClick = { category ->
            viewModel.selectCategory(category)

            onCategorySelected?.invoke(category)
            callOnPositive()
        }
    }

    override fun isFullScreen(): Boolean = false

    override fun setupRecyclerView() {
        binding.rvCategory.apply {
            useGridLayoutManager(3, this)
            adapter = postCategoryAdapter
            // The forced cast throws if the host activity is not a BaseActivity; the 10 dp gap is
            // converted to pixels.
            addItemDecoration(SpacingItemDecoration((activity as? BaseActivity<*>)!!.dpToPx(10), false))
        }
    }

    override fun createAdapter() {
        postCategoryAdapter = CategoryAdapter()
    }

    override fun observeSelectedCategory() {
        // Using the activity as lifecycle owner keeps this observer alive as long as the activity.
        viewModel.selectedCategory.observe(baseActivity!!) { category ->
            postCategoryAdapter.selectedCategory = category
        }
    }

    override fun onDismiss() {

    }
}
