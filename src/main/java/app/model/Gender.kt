/*
 * Only text equal to "male", ignoring case, gives Male; null or anything else gives Female.
 */
package app.model

enum class Gender(val value: String) {
    Female("Female"),
    Male("Male");

    companion object {
        fun from(s: String?): Gender {
            if (s?.lowercase() == Male.value.lowercase()) return Male
            return Female
        }
    }
}
