/*
 * Radio button whose button tint can follow the theme. An explicit tint from the styleable wins;
 * otherwise, when the flag is set, a four-state tint is built from colorControlActivated,
 * colorOnSurface and colorSurface. The constructor wraps the context in a theme overlay, init
 * reads the styleable, and onAttachedToWindow applies the theme tint only if no tint has been set
 * by then.
 */
package material.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import app.textappearance.ThemeResources
import com.google.android.material.color.MaterialColors
import com.obtefen.police.R
import androidx.core.widget.CompoundButtonCompat
import com.google.android.material.theme.overlay.MaterialThemeOverlay as ThemeOverlayWrapper

/**
 * A radio button that can be themed with colorControlActivated
 */
class MaterialRadioButton constructor(context:Context, attrs:AttributeSet?) : AppCompatRadioButton(ThemeOverlayWrapper.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs) {
    @JvmField
    var materialThemeColorsTintList:ColorStateList? = null
    @JvmField
    var useMaterialThemeColors:Boolean = false

    init {
        val context1 = getContext()
        val attrs1 = attrs
        val defStyleAttr = R.attr.radioButtonStyle
        val styleId = R.style.Widget_MaterialComponents_CompoundButton_RadioButton
        // Index 0 is read as an optional button tint and index 1 as the theme-colors flag, using
        // the same default style and attribute as the overlay.
        val array = context1.obtainStyledAttributes(
            attrs1, R.styleable.MaterialRadioButton, defStyleAttr, styleId)
        if (array.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(this, ThemeResources.getColorStateListFromArray(getContext(), array, 0))
        }
        this.useMaterialThemeColors = array.getBoolean(1, false)
        // Recycling has to come after both reads, because the TypedArray cannot be read after
        // recycle.
        array.recycle()
    }

    private fun getMaterialThemeColorsTintList():ColorStateList {
        // The list is built on the first call and cached in the field, so later calls return the
        // same list.
        if (this.materialThemeColorsTintList == null) {
            val i = MaterialColors.getColor(this, R.attr.colorControlActivated)
            val i1 = MaterialColors.getColor(this, R.attr.colorOnSurface)
            val i2 = MaterialColors.getColor(this, R.attr.colorSurface)
            // Each color is layered over colorSurface and matches the CHECKED_STATES row with the
            // same index. Enabled and checked uses colorControlActivated at full alpha, enabled
            // and unchecked uses colorOnSurface at 0.54, and both disabled rows use colorOnSurface
            // at 0.38.
            this.materialThemeColorsTintList =
                ColorStateList(CHECKED_STATES, intArrayOf(MaterialColors.layer(i2, i, 1.0f), MaterialColors.layer(i2, i1, 0.54f), MaterialColors.layer(i2, i1, 0.38f), MaterialColors.layer(i2, i1, 0.38f)))
        }

        return this.materialThemeColorsTintList!!
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true)
        }

    }

    fun setUseMaterialThemeColors(useMaterialThemeColors:Boolean) {
        this.useMaterialThemeColors = useMaterialThemeColors
        val tintList:ColorStateList?
        if (useMaterialThemeColors) {
            tintList = this.getMaterialThemeColorsTintList()
        } else {
            tintList = null
        }

        // Passing false sets the tint to null, which also removes a tint applied in init.
        CompoundButtonCompat.setButtonTintList(this, tintList)
    }

    companion object {
        /**
         * ColorStateList takes the first row that matches. A negative attribute means that state
         * must be absent, so the four rows cover every enabled and checked combination.
         */
        @JvmField
        val CHECKED_STATES = arrayOf(
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled, -android.R.attr.state_checked))
    }
}
