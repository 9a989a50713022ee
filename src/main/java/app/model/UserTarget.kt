/*
 * Refers to a user by id, tagged with the fixed type "user".
 */
package app.model

class UserTarget(
    userId: String
) : TargetRef("user", userId)
