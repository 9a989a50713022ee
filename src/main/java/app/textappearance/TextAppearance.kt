/*
 * Reads text-styling attributes from a style resource once, at construction, and applies them to a
 * TextPaint: size, color, shadow, letter spacing and typeface. The typeface comes from a font
 * resource when one loads at once. Otherwise it comes from the family name or the built-in family
 * index, combined with the text style. requestFont may then fetch the font asynchronously and
 * report back through a TypefaceDecoder. fontLoaded marks that resolution is finished, so later
 * calls reuse the cached typeface.
 */
package app.textappearance

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.text.TextPaint
import android.util.Log
import android.util.TypedValue
import app.font.TypefaceDecoder
import fonts.FontResources
import kotlin.jvm.internal.i_2

class TextAppearance(context: Context, resId: Int) {


    /**
     * Becomes true once resolution ends, whether it succeeded or failed, so later calls return the
     * cached typeface instead of loading again.
     */
    var fontLoaded = false

    val hasLetterSpacing: Boolean
    val letterSpacing: Float

    val fontResId: Int
    var textSize: Float
    var textColor: ColorStateList?
    val textStyle: Int
    val typefaceIndex: Int
    val shadowDx: Float
    val shadowDy: Float
    val shadowRadius: Float
    val familyName: String?
    val shadowColor: ColorStateList?
    var typeface: Typeface? = null

    init {
        val arr = context.obtainStyledAttributes(resId, i_2.v0)
        this.textSize = arr.getDimension(0, 0.0f)
        this.textColor =
            ThemeResources.getColorStateListFromArray(context, arr, 3)
        ThemeResources.getColorStateListFromArray(context, arr, 4)
        ThemeResources.getColorStateListFromArray(context, arr, 5)
        this.textStyle = arr.getInt(2, 0)
        this.typefaceIndex = arr.getInt(1, 1)
        // Index 12 takes precedence over index 10 when present, and the chosen index supplies both
        // the font resource id and the family name string.
        val styleIndex = if (arr.hasValue(12)) 12 else 10
        this.fontResId = arr.getResourceId(styleIndex, 0)
        this.familyName = arr.getString(styleIndex)
        arr.getBoolean(14, false)
        this.shadowColor =
            ThemeResources.getColorStateListFromArray(context, arr, 6)
        this.shadowDx = arr.getFloat(7, 0.0f)
        this.shadowDy = arr.getFloat(8, 0.0f)
        this.shadowRadius = arr.getFloat(9, 0.0f)
        // Each TypedArray is recycled once it has been read and must not be accessed afterwards.
        arr.recycle()
        val arr2 = context.obtainStyledAttributes(resId, i_2.h0)
        // hasLetterSpacing tells an absent attribute apart from an explicit 0, so
        // applyTypefaceToPaint only overrides the paint's spacing when the style sets it.
        this.hasLetterSpacing = arr2.hasValue(0)
        this.letterSpacing = arr2.getFloat(0, 0.0f)
        arr2.recycle()
    }

    /**
     * Fills in typeface only while it is still null: first from the family name, then from the
     * built-in family chosen by typefaceIndex, each combined with textStyle. For example,
     * typefaceIndex 2 with textStyle 1 gives bold serif.
     */
    fun updateTypeface() {
        if (this.typeface == null && this.familyName != null) {
            this.typeface = Typeface.create(this.familyName, this.textStyle)
        }
        if (this.typeface == null) {
            this.typeface = when (this.typefaceIndex) {
                1 -> Typeface.SANS_SERIF
                2 -> Typeface.SERIF
                3 -> Typeface.MONOSPACE
                else -> Typeface.DEFAULT
            }
            this.typeface = Typeface.create(this.typeface, this.textStyle)
        }
    }


    fun loadFont(context: Context): Typeface? {
        if (this.fontLoaded) {
            return this.typeface
        }
        // A restricted context skips resource loading and goes straight to the fallback.
        if (!context.isRestricted) {
            try {
                this.typeface = FontResources.getTypeface(context, this.fontResId)
                if (this.typeface != null) {
                    this.typeface = Typeface.create(this.typeface, this.textStyle)
                }
            } catch (e: UnsupportedOperationException) {
                // font not available; falls back to the family or style below
            } catch (e: Resources.NotFoundException) {
                // font not available; falls back to the family or style below
            } catch (e: Exception) {
                Log.d("TextAppearance", "Error loading font $familyName", e)
            }
        }
        // Covers a failed load or a null font, and does nothing if the resource load already set
        // typeface.
        updateTypeface()
        this.fontLoaded = true
        return this.typeface
    }

    /**
     * When no font id (0) is set or the font is already resolved, applyTypeface is called at once
     * with true. Otherwise an asynchronous load starts, and it reports either through
     * onFontRetrieved (applyTypeface with false) or through onFailure (setMaxSize with the error
     * code).
     */
    fun requestFont(context: Context, callback: TypefaceDecoder) {
        if (isFontResourceAvailable(context)) {
            loadFont(context)
        } else {
            updateTypeface()
        }
        if (this.fontResId == 0) {
            this.fontLoaded = true
        }
        if (this.fontLoaded) {
            callback.applyTypeface(this.typeface, true)
            return
        }
        try {
            val fontCallback = object : FontResources.FontResultCallback() {
                override fun onFailure(errorCode: Int) {
                    this@TextAppearance.fontLoaded = true
                    callback.setMaxSize(errorCode)
                }

                override fun onFontRetrieved(fontTypeface: Typeface) {
                    // textStyle is reapplied to the fetched typeface, as loadFont does.
                    this@TextAppearance.typeface = Typeface.create(fontTypeface, this@TextAppearance.textStyle)
                    this@TextAppearance.fontLoaded = true
                    callback.applyTypeface(this@TextAppearance.typeface, false)
                }
            }
            val typedValue = FontResources.threadLocalTypedValue
            // A restricted context reports failure code -4 through the same callback instead of
            // loading.
            if (context.isRestricted) {
                fontCallback.notifyFailure(-4)
                return
            }
            FontResources.loadResource(context, this.fontResId, TypedValue(), 0, fontCallback, false, false)
        } catch (e: Resources.NotFoundException) {
            // Every failure path sets fontLoaded, so the fallback typeface already chosen stays in
            // place and the next requestFont answers at once.
            this.fontLoaded = true
            callback.setMaxSize(1)
        } catch (e: Exception) {
            Log.d("TextAppearance", "Error loading font $familyName", e)
            this.fontLoaded = true
            callback.setMaxSize(-3)
        }
    }

    /**
     * Attempts the font load with no callback and reports whether a typeface came back. A zero id
     * or a restricted context yields false.
     */
    fun isFontResourceAvailable(context: Context): Boolean {
        var font: Typeface? = null
        if (this.fontResId != 0) {
            val typedValue = FontResources.threadLocalTypedValue
            font = if (context.isRestricted) null else {
                FontResources.loadResource(
                    context,
                    this.fontResId,
                    TypedValue(),
                    0,
                    null,
                    false,
                    true
                )
            }
        }
        return font != null
    }


    fun updatePaint(context: Context, paint: TextPaint, callback: TypefaceDecoder) {
        applyFontToPaint(context, paint, callback)

        // The color is picked for the paint's drawableState, falling back first to the list's
        // default color and then to a fixed constant when textColor is null.
        paint.setColor(
            this.textColor?.getColorForState(paint.drawableState, textColor?.defaultColor!!)
                ?: -16777216
        )
        // With no shadowColor the shadow color is 0, while radius and offsets still come from the
        // style.
        val shadowColorInt = this.shadowColor
            ?.getColorForState(paint.drawableState, this.shadowColor?.defaultColor!!) ?: 0

        paint.setShadowLayer(
            this.shadowRadius,
            this.shadowDx,
            this.shadowDy,
            shadowColorInt
        )
    }

    /**
     * A font that loads immediately is applied directly. Otherwise the fallback typeface is
     * applied now, and requestFont starts with a FontApplyingCallback that wraps this object, the
     * context, the paint and the caller's callback.
     */
    fun applyFontToPaint(context: Context, paint: TextPaint, callback: TypefaceDecoder) {
        if (isFontResourceAvailable(context)) {
            applyTypefaceToPaint(context, paint, loadFont(context))
            return
        }
        updateTypeface()
        applyTypefaceToPaint(context, paint, typeface)
        requestFont(context, FontApplyingCallback(this, context, paint, callback))
    }

    fun applyTypefaceToPaint(context: Context, paint: TextPaint, typeface: Typeface?) {
        // A null result from TypefaceAdjuster means the original typeface is kept.
        val font =
            TypefaceAdjuster.adjustForConfiguration(context.getResources().getConfiguration(), typeface) ?: typeface

        paint.typeface = font
        // styles requested but not provided by the typeface are simulated
        val oldStyle = font!!.getStyle().inv()
        paint.isFakeBoldText = (this.textStyle and 1) != 0 && (oldStyle and 1) != 0
        paint.textSkewX = if ((this.textStyle and 2) != 0 && (oldStyle and 2) != 0) -0.25f else 0.0f
        paint.textSize = this.textSize
        if (hasLetterSpacing) {
            paint.letterSpacing = letterSpacing
        }
    }
}
