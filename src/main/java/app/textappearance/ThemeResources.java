/*
 * Reads colors, drawables and dimensions from a TypedArray or from appcompat styled attributes.
 * Colors and drawables prefer a lookup by resource id and fall back to the array's own getter when
 * no id is stored or the lookup returns null. Also reports whether the font scale is large.
 */
package app.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.h1_2;

public final class ThemeResources {
    public static ColorStateList getColorStateListFromArray(Context context, TypedArray typedArray, int i) {
        int resourceId;
        // A resource id of 0 means no reference is stored, so the direct getter is used instead.
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0) {
            ColorStateList colorStateList = e0.a_2.b(context, resourceId);
            if (colorStateList != null) {
                return colorStateList;
            }
        }
        return typedArray.getColorStateList(i);
    }

    /**
     * Uses the same id-first lookup as the TypedArray variant, but through the appcompat
     * styled-attribute wrapper.
     */
    public static ColorStateList getColorStateListFromAppCompat(Context context, h1_2 styledAttributes, int i) {
        int resourceId;
        ColorStateList colorStateList;
        if (styledAttributes.l(i) && (resourceId = styledAttributes.i(i, 0)) != 0 && (colorStateList = e0.a_2.b(context, resourceId)) != null) {
            return colorStateList;
        }
        return styledAttributes.b(i);
    }

    /**
     * i2 is the default returned when no dimension is found, on both the theme path and the direct
     * path.
     */
    public static int getDimensionPixelSizeFromArray(Context context, TypedArray typedArray, int i, int i2) {
        TypedValue typedValue = new TypedValue();
        // Type 2 is TypedValue.TYPE_ATTRIBUTE: resolve the referenced attribute against the theme
        if (typedArray.getValue(i, typedValue) && typedValue.type == 2) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
            int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, i2);
            // Releases the temporary styled-attribute array once its value has been read.
            obtainStyledAttributes.recycle();
            return dimensionPixelSize;
        }
        return typedArray.getDimensionPixelSize(i, i2);
    }

    public static Drawable getDrawableFromArray(Context context, TypedArray typedArray, int i) {
        int resourceId;
        Drawable drawable;
        if (typedArray.hasValue(i) && (resourceId = typedArray.getResourceId(i, 0)) != 0 && (drawable = h.a_2.a(context, resourceId)) != null) {
            return drawable;
        }
        return typedArray.getDrawable(i);
    }

    /**
     * The threshold is inclusive: a font scale of 1.3 returns true, and 1.15 returns false.
     */
    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
