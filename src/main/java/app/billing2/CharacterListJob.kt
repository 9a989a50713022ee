/*
 * Collects the character list from api, each emission replacing _characterListState.
 */
package app.billing2

suspend fun DatingViewModel.characterListJob() {
    api
        .getCharacterList()
        .collect {
            _characterListState.value = it
        }
}
