package dating.registration

import com.obtefen.desla.databinding.ViewHobbyTagBinding
import com.obtefen.desla.mvvm.model.data.DatingTagData
import kotlin.jvm.functions.Function0

class HobbyTagToggleAction (
    val owner : SelfTagsFragment,
    val tag : DatingTagData.TagType.Tag,
    val binding: ViewHobbyTagBinding
        ) : Function0<Unit> {
    override fun invoke() {

        // The new state is the opposite of the stored one. A tag with no stored state counts as
        // unselected, so the first tap selects it.
        val isSelected = !(owner.selectedTags[tag.key] ?: false)
        // at most 9 tags can be selected; deselecting is always allowed
        if (owner.selectedTags.size < 9 || !isSelected) {
            owner.setTagSelected(binding, tag.key, isSelected)
            owner.updateTitleCount()
            // at least 5 tags are needed to continue
            owner.updateNextButton(owner.selectedTags.size >= 5)
        }

    }
}
