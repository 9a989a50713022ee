package app.loader;

import android.content.Context;

import imageloader.ResourceLoader;

import ui.gallery.ImagePreviewConfig;

/**
 * Wraps a {@link ResourceLoader} built from an image preview configuration.
 */
public final class CachedLoader<T> {
  public final ResourceLoader<T> viewerDialog;

  public CachedLoader(
      final Context context,
      final ImagePreviewConfig<T> config) {
    viewerDialog = new ResourceLoader<>(context, config);
  }

  /**
   * Goes through the loader's request; the loader itself is built once, in the constructor.
   */
  public final void reload() {
    viewerDialog.request.reload();
  }
}
