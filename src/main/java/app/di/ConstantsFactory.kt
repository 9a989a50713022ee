package app.di

import android.content.Context
import com.obtefen.police.constants.Constants
import lo.h_2

object ConstantsFactory : Function2<h_2, io.a_2, Constants> {
    /**
     * Each call builds a new Constants from the Context found in the scope.
     */
    override fun invoke(scope: h_2, parameters: io.a_2): Constants = Constants(scope.a(null, Context::class, null))
}
