package app.billing2

import app.pages.PageState

/**
 * Loads a list of users who match the given criteria.
 *
 * @param viewModel The ViewModel instance.
 * @param latitude The latitude of the location to search for matches.
 * @param longitude The longitude of the location to search for matches.
 */
class MatchingUsersLoader(
    private val viewModel: DatingViewModel,
    private val latitude: Double?,
    private val longitude: Double?
) {
    /**
     * Loads the list of matching users.
     * Collects the emitted [PageState] values and sets them as the value of the [viewModel]'s [DatingViewModel.matchingUsers].
     */
    suspend operator fun invoke() {
        // Coordinates go to the service unchanged, nulls included, and nothing here requires both
        // to be set. Suspends until the flow completes.
        viewModel.service.getMatchingUsers(
            latitude, longitude
        ).collect {
            viewModel.matchingUsers.value = it
        }
    }
}
