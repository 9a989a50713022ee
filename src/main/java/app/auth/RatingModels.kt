/*
 * Shares the chosen survey rating as LiveData. Each Rating's score equals its position, from
 * Zero(0) to Five(5).
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.viewmodel.BaseViewModel

/**
 * Holds the rating picked on a survey's rating bar; null means none is picked.
 */
class RatingModels : BaseViewModel() {
    val selectedRating = MutableLiveData<Rating?>()

    enum class Rating(val score: Int) {
        Zero(0), One(1), Two(2), Three(3), Four(4), Five(5)
    }
}
