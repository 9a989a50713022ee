/*
 * Builds analytics events. Each overload picks a type code and data map, and the no-argument form
 * sends null data.
 */
package app.request

import app.model.LoginPlatform

class FeedbackRequest : AnalyticsEventData {

    constructor(platform: LoginPlatform) : super(
        type = 1.toShort(),
        data = mutableMapOf("platform" to platform.string)
    )

    constructor() : super(
        type = 7.toShort(),
        data = null
    )

    constructor(platform: LoginPlatform, message: String) : super(
        type = 4.toShort(),
        data = mapOf("platform" to platform.string, "message" to message)
    )

    /**
     * Type 1 gives code 14 keyed "post_id"; any other value gives 10 keyed "category". So ("abc",
     * 2) becomes 10 with {category: abc}.
     */
    constructor(name: String, type: Int) : super(
        type = if (type == 1) 14.toShort() else 10.toShort(),
        data = mutableMapOf((if (type == 1) "post_id" else "category") to name)
    )

}
