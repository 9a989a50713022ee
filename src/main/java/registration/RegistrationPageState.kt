/*
 * A null, empty or whitespace-only real ID leaves the page incomplete.
 */
package registration

/** What the registration character page has filled in; complete once a real ID is typed. */
class RegistrationPageState(val realId: String?) {
    val isCompleted: Boolean get() = !realId.isNullOrBlank()
}
