package app.di5

import com.obtefen.desla.network.adapter.AcademicDegreeAdapter
import com.obtefen.desla.network.adapter.BloodTypeAdapter
import com.obtefen.desla.network.adapter.DrinkingAdapter
import com.obtefen.desla.network.adapter.EatingHabitAdapter
import com.obtefen.desla.network.adapter.FitnessAdapter
import com.obtefen.desla.network.adapter.JobTitleAdapter
import com.obtefen.desla.network.adapter.OffDayAdapter
import com.obtefen.desla.network.adapter.PetAdapter
import com.obtefen.desla.network.adapter.RelationAdapter
import com.obtefen.desla.network.adapter.SmokingAdapter
import com.obtefen.police.network.adapter.AgeAdapter
import com.obtefen.police.network.adapter.PlaylistItemTypeAdapter
import com.squareup.moshi.Moshi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.net.interceptor.AdapterBuilderFactory
import app.net.adapter.DateAdapterFactory
import app.net.adapter.TimeAdapterFactory

object ConverterFactoryDefinition {

    fun define(scope: Scope, params: ParametersHolder): Moshi =
        AdapterBuilderFactory.create().apply {
            add(AgeAdapter())
            add(JobTitleAdapter())
            // addLast factories are consulted only after every add() adapter, including those
            // added below, so any add() adapter for the same type takes precedence.
            addLast(DateAdapterFactory)
            addLast(TimeAdapterFactory)

            // Playlists
            add(PlaylistItemTypeAdapter())

            // Moshi tries add() adapters in the order added; the first that handles a type wins.
            add(EatingHabitAdapter())
            add(DrinkingAdapter())
            add(FitnessAdapter())
            add(OffDayAdapter())
            add(PetAdapter())
            add(RelationAdapter())
            add(SmokingAdapter())

            add(AcademicDegreeAdapter())

            add(BloodTypeAdapter())
        }.build()

}
