/*
 * Every entry answers true for initialGetCards and uses its appId as job, so the entries differ
 * only in their two constructor values.
 */
package dating2

/**
 * The host app the dating part runs in. appId is sent with login and signup, packageName is the
 * app the refresh notification opens; DeslaConstants picks the product's native texts by type.
 */
enum class ProductType(val appId: String, val packageName: String) {
    MediTalk("meditalk", "com.obtefen.meditalk"),
    Nstation("nstation", "com.obtefen.nstation"),
    Police("police", "com.obtefen.police"),
    Phar("phar", "com.obtefen.phar"),
    Apen("apen", "com.obtefen.apen"),
    /**
     * The semicolon closes the entries so the computed properties can follow.
     */
    ;

    /** Whether the chat list offers "get matching users" (the bottom bar and the card dialog). */
    val initialGetCards: Boolean get() = true

    /** The id signup sends as its open id. */
    val job: String get() = appId
}
