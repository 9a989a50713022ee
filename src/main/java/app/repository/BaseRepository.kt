package app.repository

/** The repository base under the name the app.* repositories import. */
typealias BaseRepository = repository.BaseRepository
