/*
 * Callback that forwards a typeface to an applier unless the public cancelled flag has been set.
 * Once it is set, both callbacks do nothing.
 */
package app.textappearance;

import app.font.g_2;

import android.graphics.Typeface;

public final class TypefaceCallback extends g_2 {
    /**
     * The owner sets this to true to suppress any later delivery. Nothing in this class resets it.
     */
    public boolean cancelled;
    public final TypefaceApplier applier;
    public final Typeface typeface;

    public interface TypefaceApplier {
        void apply(Typeface typeface);
    }

    public TypefaceCallback(TypefaceApplier applier, Typeface typeface) {
        this.typeface = typeface;
        this.applier = applier;
    }

    @Override
    public final void o(int maxSize) {
        // Falls back to the typeface given at construction
        if (!cancelled) {
            applier.apply(typeface);
        }
    }

    @Override
    public final void p(Typeface typeface, boolean z) {
        if (!cancelled) {
            applier.apply(typeface);
        }
    }
}
