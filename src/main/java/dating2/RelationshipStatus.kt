package dating2

import android.content.Context
import com.obtefen.police.R

/**
 * Encodes what kind of relationship someone is looking for, from marriage through chatting to
 * undecided, each with a stored string code and a resource-backed label. from parses the code and
 * getTitle returns localized text, and the two mixed constants are separate choices with their own
 * codes and labels.
 */
enum class RelationshipStatus(
    override val value: String,
) : DatingOption {
    Marry("relation_marry"),
    Relationship("relation_relationship"),
    RelationshipButDating("relation_relationship_but_dating"),
    Dating("relation_dating"),
    DatingButRelationship("relation_dating_but_relationship"),
    Chat("relation_chat"),
    Undecided("relation_undecided"),
    ;

    /**
     * Every constant maps to a distinct string resource, and the exhaustive when forces new
     * constants to be given one.
     */
    override fun getTitle(context: Context): String =
        context.getString(
            when (this) {
                Marry -> R.string.dating_info_relation_marry
                Relationship -> R.string.dating_info_relation_relationship
                RelationshipButDating -> R.string.dating_info_relation_relationship_but_dating
                Dating -> R.string.dating_info_relation_dating
                DatingButRelationship -> R.string.dating_info_relation_dating_but_relationship
                Chat -> R.string.dating_info_relation_chat
                Undecided -> R.string.dating_info_relation_undecided
            },
        )

    companion object {
        // Only the seven exact codes match; for example "relation_dating_but_relationship" returns
        // DatingButRelationship, while null or unknown text returns null rather than Undecided.
        fun from(string: String?): RelationshipStatus? {
            return when (string) {
                Marry.value -> Marry
                Relationship.value -> Relationship
                RelationshipButDating.value -> RelationshipButDating
                Dating.value -> Dating
                DatingButRelationship.value -> DatingButRelationship
                Chat.value -> Chat
                Undecided.value -> Undecided
                else -> null
            }
        }
    }
}
