/*
 * A search screen that shows post categories in a three-column grid and up to 30 past search
 * keywords as tappable views. onCreate starts loading both lists, and the observers set up in
 * onPostCreate render the results: categories arrive through searchViewModel's
 * deleteMessageResult, and history through searchHistories. Typing toggles the clear button, and
 * the editor action is handled by SearchEditorActionListener. Tapping a category logs an event and
 * opens the paged post list filtered to that category.
 */
package com.obtefen.police.mvvm.view.search

import app.ui.lists.CategoryReadTimeAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import app.ui.dialog.BaseBindingChatFragment
import com.obtefen.police.databinding.ActivitySearchPostsBinding
import com.obtefen.police.databinding.HolderSearchHistoryBinding
import app.request.FeedbackRequest
import extensions.applySpacing
import app.core.extension.finishFade
import app.core.extension.hideKeyboard
import app.core.extension.showKeyboard
import app.core.extension.showToast
import app.core.extension.useGridLayoutManager
import app.feed.CategoryFilter
import app.ui.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.search.SearchEditorActionListener
import app.search.SearchHistoryAction
import app.pages.PageState
import app.auth.PostViewModel
import app.auth.SearchHistoryViewModel

class SearchPostsActivity :
    BaseBindingChatFragment<ActivitySearchPostsBinding>() {

    private val searchViewModel: PostViewModel by viewModel()

    private val historyViewModel: SearchHistoryViewModel by viewModel()

    /**
     * Assigned in onViewCreated; onLoadData, onSetupListeners, onStart and the category observer
     * all read it, so it must be set before any of them runs.
     */
    lateinit var categoryAdapter: CategoryReadTimeAdapter

    /**
     * If no other activity sits below this one in the task, the main screen is opened before
     * finishing. This returns true in every case.
     */
    override fun isBackPressEnabled(): Boolean {
        if (isTaskRoot) {
            Navigation.navigator.openMain(this)
        }
        finishFade()
        return true
    }

    override fun onViewCreated() {
        categoryAdapter = CategoryReadTimeAdapter()
    }

    override fun onLoadData() {
        onThrottledClick(binding.ivClear) {
            binding.etSearch.text.clear()
        }

        binding.etSearch.addTextChangedListener(SearchTextWatcher(binding))

        binding.etSearch.setOnEditorActionListener(SearchEditorActionListener(this))

        // Cancel reuses the back logic after hiding the keyboard and ignores its return value.
        onThrottledClick(binding.tvCancel) {
            hideKeyboard()
            isBackPressEnabled()
        }

        // A tap logs an event carrying the category id, then opens paged posts filtered by that
        // same id.
        categoryAdapter.categoryClickListener = { category ->
            analyticsCenter.trackEvent(FeedbackRequest(category.id, 0))

            Navigation.navigator.openPostsPaging(
                this,
                CategoryFilter(category.id),
                true
            )
        }
    }

    override fun onSetupListeners() {
        binding.rvCategories.useGridLayoutManager(spanCount = 3)
        binding.rvCategories.adapter = categoryAdapter
        binding.rvCategories.applySpacing(
            startSpacingDp = 7,
            endSpacingDp = 7,
            topSpacingDp = 15,
            bottomSpacingDp = 15
        )
    }

    override fun onPostCreate() {
        // Loading emissions are skipped, Loaded replaces the grid's list with the nested data, and
        // Failed shows its message as a toast.
        searchViewModel.deleteMessageResult.observe(this) { resState ->
            if (resState !is PageState.Loading) {
                if (resState is PageState.Loaded) {
                    categoryAdapter.submitList(resState.data.data)
                } else if (resState is PageState.Failed) {
                    showToast(0, this, resState.message)
                }
            }
        }

        historyViewModel.searchHistories.observe(this) { histories ->
            binding.llSearchHistory.isVisible = histories.isNotEmpty()
            // Old views are removed on every emission, so a repeated emission does not stack
            // duplicate keywords; an empty list hides the section and stops here.
            binding.flSearchHistory.removeAllViews()

            if (histories.isEmpty()) return@observe

            // Show at most 30 keywords
            histories.take(30).forEach { search ->
                val holder = HolderSearchHistoryBinding.inflate(layoutInflater)
                holder.tvKeyword.text = search.keyword
                // Each keyword view gets its own SearchHistoryAction bound to that history entry.
                onThrottledClick(
                    holder.root,
                    SearchHistoryAction(this@SearchPostsActivity, search)
                )
                binding.flSearchHistory.addView(holder.root)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        searchViewModel.getThreadCategories()
        historyViewModel.getSearchHistory()
    }

    override fun onStart() {
        super.onStart()
        // Rebinds every visible category cell each time the screen starts.
        categoryAdapter.notifyDataSetChanged()
        // The keyboard opens 500 ms after start, not right away.
        binding.etSearch.postDelayed({
            showKeyboard(binding.etSearch)
        }, 500)
    }

    companion object

    private class SearchTextWatcher(private val binding: ActivitySearchPostsBinding) : TextWatcher {

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // Example: typing "a" shows the clear icon; clearing the field hides it again.
            binding.ivClear.isVisible = text.isNullOrEmpty().not()
        }

        override fun afterTextChanged(editable: Editable?) = Unit
    }

}
