package com.obtefen.police.mvvm.model.data.post

import com.torletia.base.mvvm.model.data.user.UserSimpleInfo
import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication
import paging.Keyed as PostDataSource
import com.squareup.moshi.Json as JsonName
import app.model.Gender

/**
 * A post as parsed from JSON. votes defaults to null when absent. favoriteCount and isFavorited
 * are var, so they can be updated after parsing.
 */
data class PostInfo(
	@JsonName(name = "author")
	val author: UserSimpleInfo,
	@JsonName(name = "author_id")
	val authorId: String,
	@JsonName(name = "is_anonymous")
	val isAnonymous: Boolean,
	@JsonName(name = "is_deleted")
	val isDeleted: Boolean,
	@JsonName(name = "is_author")
	val isAuthor: Boolean,
	@JsonName(name = "post_id")
	val postId: String,
	@JsonName(name = "category")
	val category: String,
	@JsonName(name = "medias")
	val medias: List<String>,
	@JsonName(name = "departments_tag")
	val departmentsTag: List<String>?,
	@JsonName(name = "facility_tag")
	val facilityTag: List<String>?,
	@JsonName(name = "tags")
	val tags: List<String>?,
	@JsonName(name = "text")
	val text: String,
	@JsonName(name = "upvote")
	val upvote: Int,
	@JsonName(name = "created_at")
	override val createdAt: Long,
	@JsonName(name = "favorited_at")
	val favoritedAt: Int?,
	@JsonName(name = "favorite_count")
	var favoriteCount: Int,
	@JsonName(name = "comments_count")
	val commentsCount: Int,
	@JsonName(name = "superlikes")
	val superlikes: Int,
	@JsonName(name = "is_upvoted")
	val isUpvoted: Int,
	@JsonName(name = "is_favited")
	var isFavorited: Boolean,
	@JsonName(name = "deleted_reason")
	val deletedReason: String?,
	@JsonName(name = "votes")
	val votes: Votes? = null,
	@JsonName(name = "shares")
	val shares: Int,
	@JsonName(name = "is_blocked")
	val isBlocked: Boolean,
	@JsonName(name = "title")
	val title: String?,
	@JsonName(name = "seq")
	val seq: Int?,
	@JsonName(name = "commentor_count")
	val commentorCount: Int,
	@JsonName(name = "is_detented")
	val isDetented: Boolean,
	@JsonName(name = "track_exposure")
	val trackExposure: Boolean?
):PostDataSource{
	// Anonymous authors are shown with a gendered placeholder name
	val authorName: String = if(!isAnonymous){
		// Computed once at construction, so TorletiaApplication.application must be set before a
		// PostInfo is built. The placeholder stays in the locale active at that moment.
		author.userName
	}else if(author.gender == Gender.Female){
		TorletiaApplication.application.getString(R.string.common_anonymous_female)
	}else{
		// Every gender other than Female, including any unset value, gets the male placeholder.
		TorletiaApplication.application.getString(R.string.common_anonymous_male)
	}
}
