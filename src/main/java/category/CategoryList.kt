package category

import com.obtefen.police.mvvm.model.data.post.CategoryReadTimeInfo

/**
 * The post categories the server reports with their last read times, kept to the known
 * ThreadCategory ids.
 */
data class CategoryList(
    val data: List<CategoryReadTimeInfo>
)
