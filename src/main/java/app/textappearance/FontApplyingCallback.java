/*
 * Wraps another g_2 callback so that a delivered typeface is first applied to a TextPaint through
 * the TextAppearance, then passed on. The other callback, o, is forwarded to the delegate
 * unchanged.
 */
package app.textappearance;

import app.font.g_2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontApplyingCallback extends g_2 {
    public final TextAppearance fontProvider;
    public final Context context;
    public final g_2 delegate;
    public final TextPaint paint;

    public FontApplyingCallback(TextAppearance fontProvider, Context context, TextPaint textPaint, g_2 delegate) {
        this.fontProvider = fontProvider;
        this.context = context;
        this.paint = textPaint;
        this.delegate = delegate;
    }

    @Override
    public final void o(int maxSize) {
        delegate.o(maxSize);
    }

    @Override
    public final void p(Typeface typeface, boolean z) {
        // The paint is updated before the delegate is notified, so the delegate already sees the
        // paint carrying the new typeface.
        fontProvider.applyTypefaceToPaint(context, paint, typeface);
        delegate.p(typeface, z);
    }
}
