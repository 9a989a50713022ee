/*
 * One Koin factory for ImageLoader.
 */
package image

import androidx.fragment.app.FragmentActivity
import app.image.ImageLoader
import com.bumptech.glide.Glide
import org.koin.dsl.module

/**
 * Image loading: each injection gets an ImageLoader bound to the activity passed as parameter.
 */
val dIModule = module {
    // Factory, not single: each injection passes its activity and gets a new loader, never shared.
    factory { (activity: FragmentActivity) -> ImageLoader(Glide.with(activity), activity) }
}
