/*
 * The constant names differ in case from the strings sent and received, so serialization must go
 * through value.
 */
package types

/**
 * The question_type a rate question and its answer carry; value is the string sent and received.
 */
enum class AnswerType(val value: String) {
    Choice("choice"),
    Score("score"),
    Comment("comment")
}
