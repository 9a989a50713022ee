/*
 * Builds the single Moshi instance used for JSON. It registers value adapters and two polymorphic
 * factories on the builder from AdapterBuilderFactory.create(), then builds it. RetrofitDefinition
 * takes this Moshi from the scope.
 */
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
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.obtefen.police.mvvm.model.data.rate.Answer
import com.obtefen.police.mvvm.model.data.rate.ChoiceAnswer
import com.obtefen.police.mvvm.model.data.rate.ChoiceQuestion
import com.obtefen.police.mvvm.model.data.rate.CommentAnswer
import com.obtefen.police.mvvm.model.data.rate.CommentQuestion
import com.obtefen.police.mvvm.model.data.rate.Question
import com.obtefen.police.mvvm.model.data.rate.ScoreAnswer
import com.obtefen.police.mvvm.model.data.rate.ScoreQuestion
import types.AnswerType
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.net.interceptor.AdapterBuilderFactory
import app.net.adapter.DateAdapterFactory
import app.net.adapter.TimeAdapterFactory

object ConverterFactoryDefinition {

    fun define(scope: Scope, params: ParametersHolder): Moshi =
        AdapterBuilderFactory.create().apply {
            // Factories added with add are consulted in the order they are added, ahead of the
            // built-in adapters, so each one overrides the default for the type it handles.
            add(AgeAdapter())
            add(JobTitleAdapter())
            // addLast places the date and time factories after every add() factory, whatever the
            // call order, so an add() adapter for the same type wins.
            addLast(DateAdapterFactory)
            addLast(TimeAdapterFactory)

            // Playlists
            add(PlaylistItemTypeAdapter())

            add(EatingHabitAdapter())
            add(DrinkingAdapter())
            add(FitnessAdapter())
            add(OffDayAdapter())
            add(PetAdapter())
            add(RelationAdapter())
            add(SmokingAdapter())

            add(AcademicDegreeAdapter())

            add(BloodTypeAdapter())

            // Survey questions and answers: the kind is told by question_type
            add(PolymorphicJsonAdapterFactory.of(Question::class.java, "question_type")
                .withSubtype(ChoiceQuestion::class.java, AnswerType.Choice.value)
                .withSubtype(ScoreQuestion::class.java, AnswerType.Score.value)
                .withSubtype(CommentQuestion::class.java, AnswerType.Comment.value))
            // Answers use the same label key and the same AnswerType values as questions, so a
            // question and its answer carry matching labels. A missing label, or one that matches
            // no registered subtype, makes decoding throw, because no default value is set.
            add(PolymorphicJsonAdapterFactory.of(Answer::class.java, "question_type")
                .withSubtype(ChoiceAnswer::class.java, AnswerType.Choice.value)
                .withSubtype(ScoreAnswer::class.java, AnswerType.Score.value)
                .withSubtype(CommentAnswer::class.java, AnswerType.Comment.value))
        }.build()

}
