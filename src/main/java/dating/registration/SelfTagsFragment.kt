/*
 * Shows a sheet where the user picks self-description tags, up to nine, either during registration
 * or while editing a profile. initViews builds one chip per option loaded from DatingRepository
 * and preselects those found in the stored profile's selfTags. The selectedTags map records each
 * chip's on/off state and feeds the click handlers, the title counter and the next button. onReset
 * reads the editing flag from arguments, and onSelect and onClear branch on it, so they reflect
 * editing mode only after onReset has run.
 */
package dating.registration

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.BaseSheetFragment
import com.obtefen.desla.databinding.FragmentDatingRegistrationSelfTagsItemBinding
import com.obtefen.desla.databinding.ViewHobbyTagBinding
import com.obtefen.police.R
import app.callback2.BaseBindingFragment.Companion.setThrottledClick
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.inject
import app.dating.DatingRepository
import app.billing2.DatingAccountViewModel
import app.billing2.updateProfile
import app.billing2.RegistrationViewModel

class SelfTagsFragment : BaseSheetFragment<FragmentDatingRegistrationSelfTagsItemBinding>() {

    private val navViewModel: RegistrationViewModel by sharedViewModel()
    private val selfTagsViewModel: DatingAccountViewModel by sharedViewModel()
    private val tagOptionsViewModel: DatingRepository by inject()

    /**
     * Every displayed chip gets an entry, true or false, because setTagSelected writes both
     * states, so selected tags must be filtered by value.
     */
    val selectedTags = mutableMapOf<String, Boolean>()
    private var isEditing = false
    var onCompleteListener: (() -> Unit)? = null

    override fun onReset() {
        isEditing = arguments?.getBoolean("intent_is_editing", false) ?: false
    }

    override fun onSelect() {
        with(binding!!) {
            setThrottledClick(tvBtnNext) {
                val tags = getSelectedTags()

                if (isEditing) {
                    selfTagsViewModel.updateProfile(selectedTags = tags)
                } else {
                    // In registration mode the tags are only handed to the shared view model
                    // before moving on to the Photo step.
                    selfTagsViewModel.selectedTags = tags

                    navViewModel.currentStep.setValue(RegistrationViewModel.RegistrationStep.Photo)
                }
            }
            setThrottledClick(ivBack) {
                if (isEditing) {
                    // In editing mode back is delegated to the listener and does nothing if none
                    // is set.
                    onCompleteListener?.invoke()
                } else {
                    navViewModel.currentStep.setValue(RegistrationViewModel.RegistrationStep.Gender)
                }
            }
        }
    }

    override fun onClear() {
        // The button label depends on isEditing, so it is correct only once onReset has set the
        // flag.
        binding!!.tvBtnNext.setText(getBaseActivity()!!.getString(if (isEditing) R.string.common_complete else R.string.common_continue))
    }

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(inflater, container, savedInstanceState)

        val allTags = tagOptionsViewModel.loadDatingTags()

        binding!!.flexboxLayout.removeAllViews()

        allTags.forEach { tag ->
            val hasTag = tagOptionsViewModel.myProfile?.selfTags?.firstOrNull { it == tag.key } != null

            val tagBinding = ViewHobbyTagBinding.inflate(layoutInflater)

            tagBinding.tvTagName.setText(tag.displayName)

            // A chip starts selected only when the profile's selfTags contains its key; with no
            // profile loaded, every chip starts off.
            setTagSelected(tagBinding, tag.key, hasTag)

            setThrottledClick(tagBinding.llRoot) {
                // Selecting is only allowed while fewer than 9 tags are chosen
                val selected = selectedTags[tag.key] != true
                val lastNumber = getSelectedTags().size
                val overlimited = lastNumber >= 9

                // With nine already chosen, clicking an unselected chip gives selected=true and
                // overlimited=true, so it is ignored, while clicking a selected chip still
                // deselects it.
                if (!overlimited || !selected) {
                    setTagSelected(tagBinding, tag.key, selected)
                    updateTitleCount()
                    // The next button is enabled only at exactly nine tags, so eight leaves it
                    // disabled.
                    updateNextButton(getSelectedTags().size == 9)
                }
            }

            binding!!.flexboxLayout.addView(tagBinding.root)
        }

        updateTitleCount()

        updateNextButton(getSelectedTags().size == 9)
    }

    /**
     * mutableMapOf keeps insertion order, so the result follows chip display order, not click
     * order.
     */
    private fun getSelectedTags(): List<String> {
        return selectedTags.filterValues { it }.keys.toList()
    }

    fun updateNextButton(isEnabled: Boolean) {
        with(binding!!) {
            with(tvBtnNext) {
                background = ContextCompat.getDrawable(getBaseActivity()!!, if (isEnabled) R.drawable.background_2e6cb7_corner_180dp else R.drawable.background_eeeeee_corner_180dp)
                setTextColor(ContextCompat.getColor(getBaseActivity()!!, if (isEnabled) android.R.color.white else R.color.color_a3a3a3))
                // The disabled look and the enabled state are set together so the button never
                // looks active while ignoring clicks.
                setEnabled(isEnabled)
            }
        }
    }

    /**
     * The map is updated before styling so the count and button checks that follow see the new
     * state.
     */
    fun setTagSelected(tagBinding: ViewHobbyTagBinding, tagId: String, isSelected: Boolean) {
        selectedTags[tagId] = isSelected

        with(tagBinding) {
            llRoot.background = ContextCompat.getDrawable(getBaseActivity()!!, if (isSelected) R.drawable.background_ff9900_corner_180dp else R.drawable.background_ffffff_corner_180dp)

            tvTagName.setTypeface(Typeface.create(tvTagName.typeface, if (isSelected) Typeface.BOLD else Typeface.NORMAL))

            tvTagName.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(getBaseActivity()!!, if (isSelected) android.R.color.white else R.color.color_979797)))
        }
    }

    fun updateTitleCount() {
        // Renders the current count against the fixed limit, for example 3 of 9.
        binding!!.tvTitle.setText(context!!.getString(R.string.dating_self_tags, getSelectedTags().size, 9))
    }

    override fun onSkip() {

    }

    override fun onFinish() {

    }
}
