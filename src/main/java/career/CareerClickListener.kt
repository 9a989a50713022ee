/*
 * Hands the tapped row's CareerExtraInfo to whoever owns the list.
 */
package career

import com.obtefen.police.mvvm.model.data.user.extra.CareerExtraInfo

/**
 * Click callback for one career row (facility, department or tag) in the Epoxy pick lists.
 */
interface CareerClickListener {
    fun onClick(careerExtraInfo: CareerExtraInfo)
}
