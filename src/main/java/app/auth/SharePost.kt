/*
 * Shares a post through the repository, writing each emission into reportResult.
 */
package app.auth

import app.auth.PostViewModel

suspend fun sharePost(vm: PostViewModel, postId: String) {
    vm.repository.sharePost(postId).collect {
        vm.reportResult.value = it
    }
}
