/*
 * Binds a data item of type T into a given ImageView.
 */
package app.image2;

import android.widget.ImageView;

public interface ImageBinder<T> {
    void bind(ImageView imageView, T data);
}
