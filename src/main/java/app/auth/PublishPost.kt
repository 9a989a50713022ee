/*
 * Builds a publish request from the arguments, view-model selections and tags taken from the
 * content by a configured regex. It then sends the request through the repository and writes each
 * emitted result into postInfoUpdate, suspending until that flow completes.
 */
package app.auth

import app.auth.PostViewModel
import com.obtefen.police.mvvm.model.data.post.PublishPostReqBody
import java.util.regex.Pattern

suspend fun publishPost(
    title: String?,
    content: String,
    vm: PostViewModel,
    allowComments: Boolean,
    imageUrls: List<String>
) {
    val contentStr = content
    val selectedIds = vm.selectedIds
    val selectedCategories = emptyList<String>()

    // Keys whose value is true, in insertion order
    val orderedCategories = vm.orderedEntries
        .filter { it.value }
        .keys
        .toList()

    val categoryId = vm.selectedCategory.value?.id ?: ""
    // An unset visibility state publishes as not public.
    val isPublic = vm.visibilityState.value ?: false

    // Collect hashtags from the content
    val pattern = Pattern.compile(vm.constants.getAdBuyEndRegex())
    val matcher = pattern.matcher(contentStr)

    val tags = mutableListOf<String>()
    while (matcher.find()) {
        val hashtag = matcher.group()
        // Every '#' is stripped from each match, so a match "#ab" is stored as "ab".
        tags.add(hashtag.replace("#", ""))
    }

    // distinct keeps first-seen order, so ["ab", "cd", "ab"] becomes ["ab", "cd"].
    val uniqueList = tags.distinct()

    val request = PublishPostReqBody(
        title,
        content,
        selectedIds,
        selectedCategories,
        orderedCategories,
        categoryId,
        isPublic,
        allowComments,
        imageUrls,
        uniqueList
    )

    vm.repository.publishPost(request).collect {
        vm.postInfoUpdate.value = it
    }
}
