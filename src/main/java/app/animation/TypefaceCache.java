/*
 * Holds one process-wide LRU cache of typefaces keyed by string, with a capacity of four entries.
 */
package app.animation;

import android.graphics.Typeface;
import android.util.LruCache;

public final class TypefaceCache {

    public static final LruCache<String, Typeface> cache = new LruCache<>(0x04);
}
