/*
 * Builds report analytics events. The overload called picks the type code, and arguments go into
 * the data map under fixed keys.
 */
package app.request

import app.model.LoginPlatform

class ReportRequest : AnalyticsEventData {

    constructor(category: String, anonymous: Boolean) : super(
        type = 6.toShort(),
        data = mapOf("category" to category, "anonymous" to anonymous)
    )

    constructor(platform: LoginPlatform, message: String) : super(
        type = 2.toShort(),
        data = mapOf("platform" to platform.string, "message" to message)
    )

    /**
     * Type 1 gives code 11 and type 4 gives 17; anything else gives 9. Only type 4 keys the name
     * as "post_id", so (x, 4) becomes 17 with {post_id: x}.
     */
    constructor(name: String, type: Int) : super(
        type = when (type) {
            1 -> 11
            4 -> 17
            else -> 9
        }.toShort(),
        data = mutableMapOf(
            when (type) {
                4 -> "post_id"
                else -> "name"
            } to name
        )
    )

    /**
     * Empty ids are left out, so two empty strings send type 15 with an empty map.
     */
    constructor(postId: String, videoId: String) : super(
      type =  15.toShort(),
      data =  mutableMapOf<String, String>().apply {
          if (postId.isNotEmpty()) put("post_id", postId)
          if (videoId.isNotEmpty()) put("video_id", videoId)
      }
    )

}
