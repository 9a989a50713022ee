package material.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.u_2
import app.textappearance.ThemeResources
import channel.CoroutineResults
import com.obtefen.police.R
import compat.ButtonTints
import kotlin.jvm.internal.i_2
import overlay.ThemeOverlayWrapper
import styling.StyledAttributes

/**
 * A radio button that can be themed with colorControlActivated
 */
class MaterialRadioButton constructor(context:Context, attrs:AttributeSet?) : u_2(ThemeOverlayWrapper.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs) {
    @JvmField
    var materialThemeColorsTintList:ColorStateList? = null
    @JvmField
    var useMaterialThemeColors:Boolean = false

    init {
        val context1 = getContext()
        val attrs1 = attrs
        val defStyleAttr = R.attr.radioButtonStyle
        val styleId = R.style.Widget_MaterialComponents_CompoundButton_RadioButton
        // Index 0 is a button tint and index 1 the theme-colors flag, read with the radio button
        // style as default.
        val array = StyledAttributes.obtain(
            context1, attrs1, i_2.f0, defStyleAttr, styleId)
        // Only a tint set in the attributes is applied; otherwise the current tint stays.
        if (array.hasValue(0)) {
            ButtonTints.setTintList(this, ThemeResources.getColorStateListFromArray(getContext(), array, 0))
        }
        this.useMaterialThemeColors = array.getBoolean(1, false)
        array.recycle()
    }

    /**
     * Built once and cached, so later theme changes are not picked up.
     */
    private fun getMaterialThemeColorsTintList():ColorStateList {
        if (this.materialThemeColorsTintList == null) {
            val i = CoroutineResults.resolveColor(this, R.attr.colorControlActivated)
            val i1 = CoroutineResults.resolveColor(this, R.attr.colorOnSurface)
            val i2 = CoroutineResults.resolveColor(this, R.attr.colorSurface)
            // Colors follow CHECKED_STATES order: enabled checked uses colorControlActivated at
            // 1.0, enabled unchecked colorOnSurface at 0.54, and both disabled states
            // colorOnSurface at 0.38, each layered with colorSurface.
            this.materialThemeColorsTintList =
                ColorStateList(CHECKED_STATES, intArrayOf(CoroutineResults.layerColors(1.0f, i2, i), CoroutineResults.layerColors(0.54f, i2, i1), CoroutineResults.layerColors(0.38f, i2, i1), CoroutineResults.layerColors(0.38f, i2, i1)))
        }

        return this.materialThemeColorsTintList!!
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A tint already set wins over the theme colors.
        if (this.useMaterialThemeColors && ButtonTints.getTintList(this) == null) {
            this.setUseMaterialThemeColors(true)
        }

    }

    /**
     * Passing false clears the tint to null rather than restoring an earlier one.
     */
    fun setUseMaterialThemeColors(useMaterialThemeColors:Boolean) {
        this.useMaterialThemeColors = useMaterialThemeColors
        val tintList:ColorStateList?
        if (useMaterialThemeColors) {
            tintList = this.getMaterialThemeColorsTintList()
        } else {
            tintList = null
        }

        ButtonTints.setTintList(this, tintList)
    }

    companion object {
        /**
         * Order matters: the first matching spec wins, and a negative id means that state must be
         * absent.
         */
        @JvmField
        val CHECKED_STATES = arrayOf(
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled, -android.R.attr.state_checked))
    }
}
