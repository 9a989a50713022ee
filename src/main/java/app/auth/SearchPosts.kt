/*
 * Runs a repository search and writes each emission into searchResult.
 */
package app.auth

import app.auth.PostViewModel

suspend fun searchPosts(vm: PostViewModel, query: String) {
    vm.repository.searchPosts(query).collect {
        vm.searchResult.value = it
    }
}
