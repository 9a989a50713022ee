/*
 * Maps each account kind's stored string to its feature flags; from returns the matching constant,
 * or null when nothing matches.
 */
package account

enum class AccountType(
    val value: String,
    val enableAlmaMater: Boolean,
    val enablePosition: Boolean,
    val enableFacility: Boolean
){
    Student("student",true,false,false),
    Vendor("vendor",false,false,false),
    Police("police",true,true,true);

    companion object{
        fun from(value: String?): AccountType?{
            return entries.asSequence().find { it.value == value }
        }
    }
}
