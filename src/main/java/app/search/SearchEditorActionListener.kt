/*
 * Opens the search result screen when the keyboard's search action fires with a non-blank query.
 */
package app.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.navigation.Navigation
import com.obtefen.police.databinding.ActivitySearchPostsBinding
import com.obtefen.police.mvvm.view.search.SearchPostsActivity

class SearchEditorActionListener(val activity: SearchPostsActivity) : TextView.OnEditorActionListener{
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Trimming makes whitespace-only input count as empty; the cast requires the
            // activity's binding to be ActivitySearchPostsBinding.
            val keyword = (activity.binding as ActivitySearchPostsBinding).etSearch.text.toString().trim()
            if (keyword.isNotEmpty()) {
                Navigation.navigator.openSearchResult(activity, keyword)
            }
        }
        // Returns false even after navigating, so the action is not reported as consumed.
        return false
    }
}
