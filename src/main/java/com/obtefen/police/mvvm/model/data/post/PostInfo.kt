package com.obtefen.police.mvvm.model.data.post

import com.torletia.base.mvvm.model.data.user.UserSimpleInfo
import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication
import datasource.PostDataSource
import json.JsonName
import app.model.Gender

/**
 * A post as parsed from JSON. votes defaults to null when absent. favoriteCount and isFavorited
 * are var, so they can be updated after parsing.
 */
data class PostInfo(
	@JsonName("author")
	val author: UserSimpleInfo,
	@JsonName("author_id")
	val authorId: String,
	@JsonName("is_anonymous")
	val isAnonymous: Boolean,
	@JsonName("is_deleted")
	val isDeleted: Boolean,
	@JsonName("is_author")
	val isAuthor: Boolean,
	@JsonName("post_id")
	val postId: String,
	@JsonName("category")
	val category: String,
	@JsonName("medias")
	val medias: List<String>,
	@JsonName("departments_tag")
	val departmentsTag: List<String>?,
	@JsonName("facility_tag")
	val facilityTag: List<String>?,
	@JsonName("tags")
	val tags: List<String>?,
	@JsonName("text")
	val text: String,
	@JsonName("upvote")
	val upvote: Int,
	@JsonName("created_at")
	override val createdAt: Long,
	@JsonName("favorited_at")
	val favoritedAt: Int?,
	@JsonName("favorite_count")
	var favoriteCount: Int,
	@JsonName("comments_count")
	val commentsCount: Int,
	@JsonName("superlikes")
	val superlikes: Int,
	@JsonName("is_upvoted")
	val isUpvoted: Int,
	@JsonName("is_favited")
	var isFavorited: Boolean,
	@JsonName("deleted_reason")
	val deletedReason: String?,
	@JsonName("votes")
	val votes: Votes? = null,
	@JsonName("shares")
	val shares: Int,
	@JsonName("is_blocked")
	val isBlocked: Boolean,
	@JsonName("title")
	val title: String?,
	@JsonName("seq")
	val seq: Int?,
	@JsonName("commentor_count")
	val commentorCount: Int,
	@JsonName("is_detented")
	val isDetented: Boolean,
	@JsonName("track_exposure")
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
