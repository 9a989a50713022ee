/*
 * Maps campaign type strings to enum constants; from throws on null or any unrecognised string,
 * naming it in the message.
 */
package app.model

enum class CampaignType(val value: String) {
    Monthly("monthly"),
    Yearly("yearly"),
    Lifetime("lifetime");

    companion object {
        fun from(s: String?) = when (s) {
            Monthly.value -> Monthly
            Yearly.value -> Yearly
            Lifetime.value -> Lifetime
            else -> throw Exception("unknown campaign type: $s")
        }
    }
}
