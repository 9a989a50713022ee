/*
 * Lists the pet ownership choices, each with a stored string code and a label from string
 * resources. from maps a code back to its constant and getTitle produces the localized label, with
 * NotOwned as an explicit answer rather than an absence.
 */
package dating2

import android.content.Context
import com.obtefen.police.R

enum class PetOwnership(
    override val value: String,
) : DatingOption {
    NotOwned("pet_not_owned"),
    OwnDog("pet_own_dog"),
    OwnCat("pet_own_cat"),
    OwnFish("pet_own_fish"),
    OwnReptiles("pet_own_reptiles"),
    OwnAmphibians("pet_own_amphibians"),
    OwnOther("pet_own_other"),
    ;

    /**
     * The when must name every constant, so adding a new pet kind requires adding its label
     * resource here too.
     */
    override fun getTitle(context: Context): String =
        context.getString(
            when (this) {
                NotOwned -> R.string.dating_info_pet_not_owned
                OwnDog -> R.string.dating_info_pet_own_dog
                OwnCat -> R.string.dating_info_pet_own_cat
                OwnFish -> R.string.dating_info_pet_own_fish
                OwnReptiles -> R.string.dating_info_pet_own_reptiles
                OwnAmphibians -> R.string.dating_info_pet_own_amphibians
                OwnOther -> R.string.dating_info_pet_own_other
            },
        )

    companion object {
        // Exact match on each value; for example "pet_own_cat" returns OwnCat, while null, "cat"
        // or any unlisted code returns null, which differs from NotOwned.
        fun from(string: String?): PetOwnership? {
            return when (string) {
                NotOwned.value -> NotOwned
                OwnDog.value -> OwnDog
                OwnCat.value -> OwnCat
                OwnFish.value -> OwnFish
                OwnReptiles.value -> OwnReptiles
                OwnAmphibians.value -> OwnAmphibians
                OwnOther.value -> OwnOther
                else -> null
            }
        }
    }
}
