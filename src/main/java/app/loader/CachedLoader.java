package app.loader;

import android.content.Context;

import imageloader.ResourceLoader;

import ui.gallery.ImagePreviewConfig;

/**
 * Wraps a {@link ResourceLoader} built from an image preview configuration.
 */
public final class CachedLoader<T> {
  public final ResourceLoader<T> loader;

  public CachedLoader(
      final Context context,
      final ImagePreviewConfig<T> config) {
    loader = new ResourceLoader<>(context, config);
  }

  /**
   * Goes through the loader's request; the loader itself is built once, in the constructor.
   */
  public final void reload() {
    loader.request.reload();
  }
}
