package app.poll

/**
 * One option of the poll being written in the create-post screen; content is what was typed.
 */
data class PollOption(
    var content: String
)

/** The name the option list of PollOptionAdapter is built under. */
typealias OptionDTO = PollOption
