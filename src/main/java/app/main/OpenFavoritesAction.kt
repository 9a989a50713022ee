/*
 * Callable action that starts the favorites screen from the main activity through the shared
 * navigator, using right-slide enter and exit animations.
 */
package app.main

import android.content.Intent
import app.ui.navigation.Navigation
import com.obtefen.police.R
import com.obtefen.police.mvvm.view.favorite.MyFavoriteActivity
import com.obtefen.police.mvvm.view.main.MainActivity

class OpenFavoritesAction(private val activity: MainActivity) : () -> Unit {
    
    override fun invoke() {
        Navigation.navigator.startActivitySafely(
            activity,
            Intent(activity, MyFavoriteActivity::class.java),
            R.anim.anim_right_slide_in,
            R.anim.anim_right_slide_out
        )
    }
    
}
