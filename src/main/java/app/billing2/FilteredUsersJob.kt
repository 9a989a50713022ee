/*
 * Passes optional coordinates, age bounds and lastUserId to api and writes every emitted result
 * into _filteredUsersState.
 */
package app.billing2

suspend fun DatingViewModel.filteredUsersJob(
    latitude: Double?,
    longitude: Double?,
    ageMin: Int?,
    ageMax: Int?,
    lastUserId: Long?
) {
    api
        .getFilteredUsers(
            latitude, longitude, ageMin, ageMax, lastUserId
        )
        .collect {
            _filteredUsersState.value = it
        }
}
