package model

/** The sticker of a chat pack under the name the chat views import. */
typealias Sticker = sticker.Sticker
