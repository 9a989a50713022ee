/*
 * Holds one post decoded from JSON, with each property bound to a snake_case key through Moshi's
 * @Json names. It implements the PostDataSource interface by overriding createdAt. The favorite
 * state is held in var properties (isFavorited, favoriteCount), so it can be changed in place.
 * authorName is derived once from the isAnonymous flag and the author's fields.
 */
package com.obtefen.police.mvvm.model.data.post

import com.torletia.base.mvvm.model.data.user.UserSimpleInfo
import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication
import paging.Keyed as PostDataSource
import com.squareup.moshi.Json
import app.model.Gender

/**
 * medias must be present, but the three tag lists, title, seq and deletedReason are nullable, so
 * readers must handle null for them; votes defaults to null when it is not supplied.
 */
data class PostInfo(
	@Json(name = "author")
	val author: UserSimpleInfo,
	@Json(name = "author_id")
	val authorId: String,
	@Json(name = "is_anonymous")
	val isAnonymous: Boolean,
	@Json(name = "is_deleted")
	val isDeleted: Boolean,
	@Json(name = "is_author")
	val isAuthor: Boolean,
	@Json(name = "post_id")
	val postId: String,
	@Json(name = "category")
	val category: String,
	@Json(name = "medias")
	val medias: List<String>,
	@Json(name = "departments_tag")
	val departmentsTag: List<String>?,
	@Json(name = "facility_tag")
	val facilityTag: List<String>?,
	@Json(name = "tags")
	val tags: List<String>?,
	@Json(name = "text")
	val text: String,
	@Json(name = "upvote")
	val upvote: Int,
	@Json(name = "created_at")
	override val createdAt: Long,
	@Json(name = "favorited_at")
	val favoritedAt: Int?,
	@Json(name = "favorite_count")
	var favoriteCount: Int,
	@Json(name = "comments_count")
	val commentsCount: Int,
	@Json(name = "superlikes")
	val superlikes: Int,
	@Json(name = "is_upvoted")
	val isUpvoted: Int,
	@Json(name = "is_favited")
	var isFavorited: Boolean,
	@Json(name = "deleted_reason")
	val deletedReason: String?,
	@Json(name = "votes")
	val votes: Votes? = null,
	@Json(name = "shares")
	val shares: Int,
	@Json(name = "is_blocked")
	val isBlocked: Boolean,
	@Json(name = "title")
	val title: String?,
	@Json(name = "seq")
	val seq: Int?,
	@Json(name = "commentor_count")
	val commentorCount: Int,
	@Json(name = "is_detented")
	val isDetented: Boolean,
	@Json(name = "track_exposure")
	val trackExposure: Boolean?
):PostDataSource{
	// Anonymous authors are shown with a gendered placeholder name
	val authorName: String = if(!isAnonymous){
		// Computed once at construction, so TorletiaApplication.application must be set before a
		// PostInfo is built. The placeholder stays in the locale active at that moment.
		author.userName
	}else if(author.gender == Gender.Female){
		// Only an author whose gender equals Gender.Female gets the female placeholder.
		TorletiaApplication.application.getString(R.string.common_anonymous_female)
	}else{
		// Every other gender value falls through to this branch and gets the male placeholder.
		TorletiaApplication.application.getString(R.string.common_anonymous_male)
	}
}
