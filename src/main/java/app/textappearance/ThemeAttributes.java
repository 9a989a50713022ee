/*
 * Static helpers that resolve attributes against a Context's current theme and handle an unset
 * attribute in one of three ways: return null, return a caller-supplied default, or throw.
 */
package app.textappearance;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttributes {
    /**
     * Resolves with reference following enabled, so an attribute that points at another attribute
     * yields the final value. Returns null when the theme has no value.
     */
    public static TypedValue resolveThemeAttribute(Context context, int attrRes) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attrRes, value, true)) {
            return value;
        }
        return null;
    }

    /**
     * Returns the default both when the attribute is unresolved and when it resolves to a type
     * other than boolean.
     */
    public static boolean getBooleanThemeAttribute(int attr, Context c, boolean defaultValue) {
        TypedValue attribute = resolveThemeAttribute(c, attr);
        // 18 is TypedValue.TYPE_INT_BOOLEAN
        return attribute != null && attribute.type == 18 ? attribute.data != 0 : defaultValue;
    }

    /**
     * On failure the message names the component and the attribute's resource name.
     */
    public static TypedValue requireThemeAttribute(int attr, Context context, String componentName) {
        TypedValue value = resolveThemeAttribute(context, attr);
        if (value != null) {
            return value;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", componentName, context.getResources().getResourceName(attr)));
    }
}
