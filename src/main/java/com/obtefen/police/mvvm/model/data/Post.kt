package com.obtefen.police.mvvm.model.data

import com.obtefen.police.mvvm.model.data.post.PostInfo

/** The feed's name for a post. */
typealias Post = PostInfo
