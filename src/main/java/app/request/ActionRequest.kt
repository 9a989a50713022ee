/*
 * Builds analytics events. The overload called picks a fixed type code and packs its arguments
 * into a data map under fixed keys.
 */
package app.request

import app.model.LoginPlatform

class ActionRequest : AnalyticsEventData {

    /**
     * Login platform event, type 3.
     */
    constructor(platform: LoginPlatform) : super(
        type = 3.toShort(),
        data = mutableMapOf("platform" to platform.string)
    )

    constructor(category: String, anonymous: Boolean) : super(
        type = 5.toShort(),
        data = mapOf("category" to category, "anonymous" to anonymous)
    )

    constructor(key: String, value: String, name: String) : super(
        type = 8.toShort(),
        data = mapOf("key" to key, "value" to value, "name" to name)
    )

    /**
     * Viewing time for a post, sent as an Int number of seconds, type 16.
     */
    constructor(postId: String, timeInSecond: Int) : super(
        type = 16.toShort(),
        data = mapOf("post_id" to postId, "time_in_second" to timeInSecond)
    )

    /**
     * A null name is still stored under "name".
     */
    constructor(name: String?) : super(
        type = 18.toShort(), data = mutableMapOf("name" to name)
    )

}
