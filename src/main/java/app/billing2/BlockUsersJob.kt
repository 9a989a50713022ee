/*
 * Collects the blocked-user list from api into _blockUsersState until the flow ends.
 */
package app.billing2

suspend fun DatingViewModel.blockUsersJob() {
    api
        .getBlockUsers()
        .collect {
            _blockUsersState.value = it
        }
}
