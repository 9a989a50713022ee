package viewmodel

/** The chat view model under the import the chat list uses. */
typealias ChatViewModel = app.auth.ChatViewModel
