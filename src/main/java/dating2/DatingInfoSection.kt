/*
 * Enum extras serialize by constant name, so renaming a constant breaks values already passed
 * between screens.
 */
package dating2

/**
 * The info sections of a dating profile that EditMyDatingInfo edits one at a time, passed as a
 * Serializable extra ("intent_section") or argument ("intent_dating_info_section").
 */
enum class DatingInfoSection {
    Relation,
    Pet,
    Smoking,
    Drinking,
    Fitness,
    OffDay,
    EatingHabit,
    BloodType,
    AcademicDegree,
}
