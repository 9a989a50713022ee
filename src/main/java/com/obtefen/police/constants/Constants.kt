/*
 * Supplies the app's endpoint addresses, message strings and key values, each read from the native
 * police-lib library on every access. Every member ends in a call to one of the external
 * a-prefixed functions, so the library must have loaded in the constructor before any getter is
 * used. Raw values come straight from one native call. Most others join serverUrl with a native
 * suffix through StringUtils.concat, and the parameterized ones then fill that template with
 * String.format. Several later members only return another member's value, so changing one changes
 * its alias too.
 */
package com.obtefen.police.constants

import android.content.Context
import app.feed.FeedFilter
import util.StringUtils

/**
 * <h1>Mobile Communication Constants</h1>
 * Constants class for the application communication configuration.
 * */
class Constants(
    private val context: Context,
) {

    /**
     * A load failure is swallowed here, so construction still succeeds, and the first external
     * call then throws UnsatisfiedLinkError because no native implementation is bound.
     */
    init {
        try {
            System.loadLibrary("police-lib")
        } catch (e: Throwable) {
            // ignored
        }
    }

    /**
     * Each external function takes the Context and returns a String from the native library;
     * nothing is cached, so every property read calls into native code again.
     */
    private external fun a0001(context: Context): String
    private external fun a1001(context: Context): String
    private external fun a1002(context: Context): String
    private external fun a1003(context: Context): String
    private external fun a1004(context: Context): String
    private external fun a1005(context: Context): String
    private external fun a1006(context: Context): String
    private external fun a1007(context: Context): String
    private external fun a1008(context: Context): String
    private external fun a1009(context: Context): String
    private external fun a1010(context: Context): String
    private external fun a1011(context: Context): String
    private external fun a1012(context: Context): String
    private external fun a1013(context: Context): String
    private external fun a1014(context: Context): String
    private external fun a1015(context: Context): String
    private external fun a1016(context: Context): String
    private external fun a1017(context: Context): String
    private external fun a1018(context: Context): String
    private external fun a1019(context: Context): String
    private external fun a1020(context: Context): String
    private external fun a1021(context: Context): String
    private external fun a1022(context: Context): String
    private external fun a1023(context: Context): String
    private external fun a1024(context: Context): String
    private external fun a1025(context: Context): String
    private external fun a1026(context: Context): String
    private external fun a1027(context: Context): String
    private external fun a1028(context: Context): String
    private external fun a1029(context: Context): String
    private external fun a1030(context: Context): String
    private external fun a1034(context: Context): String
    private external fun a1035(context: Context): String
    private external fun a1036(context: Context): String
    private external fun a1037(context: Context): String
    private external fun a1038(context: Context): String
    private external fun a1039(context: Context): String
    private external fun a1040(context: Context): String
    private external fun a1041(context: Context): String
    private external fun a1042(context: Context): String
    private external fun a1043(context: Context): String
    private external fun a1044(context: Context): String
    private external fun a1045(context: Context): String
    private external fun a1046(context: Context): String
    private external fun a1047(context: Context): String
    private external fun a1048(context: Context): String
    private external fun a1049(context: Context): String
    private external fun a1050(context: Context): String
    private external fun a1051(context: Context): String
    private external fun a1052(context: Context): String
    private external fun a1053(context: Context): String
    private external fun a1054(context: Context): String
    private external fun a1501(context: Context): String
    private external fun a1502(context: Context): String
    private external fun a1503(context: Context): String
    private external fun a1504(context: Context): String
    private external fun a1505(context: Context): String
    private external fun a1506(context: Context): String
    private external fun a1507(context: Context): String
    private external fun a2001(context: Context): String
    private external fun a3001(context: Context): String
    private external fun a3002(context: Context): String
    private external fun a3003(context: Context): String
    private external fun a3004(context: Context): String
    private external fun a3005(context: Context): String
    private external fun a3006(context: Context): String

    /* API Constants */
    val serverUrl: String get() = a0001(context)

    /**
     * Getters recompute on every read: baseUrl calls a0001 through serverUrl and then a1001 and
     * joins the two results, so a changed native result shows up on the next read.
     */
    val baseUrl: String get() = StringUtils.concat( serverUrl, a1001(context) )

    val loginUrl: String get() = StringUtils.concat( serverUrl, a1002(context) )

    val logoutUrl: String get() = StringUtils.concat( serverUrl, a1003(context) )

    val privacyUrl: String get() = StringUtils.concat( serverUrl, a1004(context) )

    /**
     * The joined string is a format template and type.value is inserted by String.format, so the
     * suffix needs a matching specifier; with none, the argument is ignored and the template comes
     * back unchanged.
     */
    fun typeUrl( type: FeedFilter ): String = StringUtils.concat(
        serverUrl, a1005(context)
    ).format( type.value )

    /**
     * termsMessage, like the other Message members, still carries serverUrl in front of its native
     * suffix.
     */
    val termsMessage: String get() = StringUtils.concat( serverUrl, a1503(context) )

    val feedUrl: String get() = StringUtils.concat( serverUrl, a1008(context) )

    /**
     * Same join-then-format pattern as typeUrl; postId is inserted as given, with no URL encoding,
     * so an id holding a slash or space changes the resulting path.
     */
    fun postUrl( postId: String ): String = StringUtils.concat(
        serverUrl, a1006(context)
    ).format( postId )

    fun userPostsUrl( userId: String ): String = StringUtils.concat(
        serverUrl, a1010(context)
    ).format( userId )

    fun postShareUrl( postId: String ): String = StringUtils.concat(
        serverUrl, a1007(context)
    ).format( postId )

    fun postShareLinkUrl( postId: String ): String = StringUtils.concat(
        serverUrl, a1015(context)
    ).format( postId )

    fun commentDeleteUrl( commentId: String ): String = StringUtils.concat(
        serverUrl, a1009(context)
    ).format( commentId )

    /**
     * Unlike its neighbours, this takes no id and skips String.format, returning the joined string
     * as is.
     */
    fun commentsUrl( ): String = StringUtils.concat(
        serverUrl, a1049(context)
   )



    fun userProfileUrl( userId: String): String = StringUtils.concat(
        serverUrl, a1011(context)
    ).format( userId )

    fun userFollowersUrl( userId: String): String = StringUtils.concat(
        serverUrl, a1021(context)
    ).format( userId )

    fun userBlockUrl( userId: String ): String = StringUtils.concat(
        serverUrl, a1022(context)
    ).format( userId )

    fun pollOptionUrl( optionId: String ): String = StringUtils.concat(
        serverUrl, a1012(context)
    ).format( optionId )

    fun postReportUrl( postId: String ): String = StringUtils.concat(
        serverUrl, a1013(context)
    ).format( postId )

    fun postEditUrl( postId: String ): String = StringUtils.concat(
        serverUrl, a1014(context)
    ).format( postId )

    val searchUrl: String get() = StringUtils.concat( serverUrl, a1016(context) )

    val notificationsUrl: String get() = StringUtils.concat( serverUrl, a1017(context) )

    fun chatUrl( chatId: String ): String = StringUtils.concat(
        serverUrl, a1027(context)
    ).format( chatId)

    fun chatMessagesUrl( chatId: String ): String = StringUtils.concat(
        serverUrl, a1026(context)
    ).format( chatId )

    val localeMessage: String get() = StringUtils.concat( serverUrl, a1018(context) )

    val fontMessage: String get() = StringUtils.concat( serverUrl, a1019(context) )

    fun chatLeaveUrl( chatId: String ): String = StringUtils.concat(
        serverUrl, a1037(context)
    ).format( chatId )

    val welcomeMessage: String get() = StringUtils.concat( serverUrl, a1029(context) )

    /**
     * tiempo is a Long, so the template needs %d or %s: with %d, 1500 is written as 1500, while a
     * specifier such as %f throws IllegalFormatConversionException.
     */
    fun timestampMessage( tiempo: Long ): String = StringUtils.concat(
        serverUrl, a1036(context)
    ).format( tiempo )

    val retryMessage: String get() = StringUtils.concat( serverUrl, a1034(context) )

    /**
     * With a %d template, a count of 0 ends the string in 0 and a negative count keeps its minus
     * sign.
     */
    fun unreadCountMessage( count: Int ): String = StringUtils.concat(
        serverUrl, a1040(context)
    ).format( count )

    val errorMessage: String get() = StringUtils.concat( serverUrl, a1053(context) )

    val emptyStateMessage: String get() = StringUtils.concat( serverUrl, a1050(context) )

    /**
     * sessionKey is also serverUrl-prefixed, so it is never the a1020 value on its own.
     */
    val sessionKey: String get() = StringUtils.concat( serverUrl, a1020(context) )

    val coverImageUrl: String get() = StringUtils.concat( serverUrl, a1023(context) )

    val defaultAvatarUrl: String get() = StringUtils.concat( serverUrl, a1052(context) )

    fun messageDeleteUrl( messageId: String ): String = StringUtils.concat(
        serverUrl, a1039(context)
    ).format( messageId )

    val contactMessage: String get() = StringUtils.concat( serverUrl, a1054(context) )
    val privacyMessage: String get() = StringUtils.concat( serverUrl, a1505(context) )

    fun chatInfoUrl( chatId: String ): String = StringUtils.concat(
        serverUrl, a1041(context)
    ).format( chatId )
    fun messageUnsendUrl( messageId: String ): String = StringUtils.concat(
        serverUrl, a1038(context)
    ).format( messageId )

    /**
     * These labels are built like the URLs: serverUrl and the suffix are joined first, then id is
     * inserted.
     */
    fun userIdLabel( id: String ): String = StringUtils.concat(
        serverUrl, a1502(context)
    ).format( id )
    fun groupIdLabel( id: String ): String = StringUtils.concat(
        serverUrl, a1506(context)
    ).format( id )

    val aboutMessage: String get() = StringUtils.concat( serverUrl, a1030(context) )

    val faqMessage: String get() = StringUtils.concat( serverUrl, a1028(context) )

    val termsUrl: String get() = StringUtils.concat( serverUrl, a1025(context) )


    fun postDeleteUrl( postId: String ): String = StringUtils.concat(
        serverUrl, a1035(context)
    ).format( postId )


    /**
     * supportEmail is built the same way as the URL members, with serverUrl joined in front of the
     * a1504 result.
     */
    val supportEmail: String get() = StringUtils.concat( serverUrl, a1504(context) )

    val helpMessage: String get() = StringUtils.concat( serverUrl, a1507(context) )

    val versionMessage: String get() = StringUtils.concat( serverUrl, a1042(context) )

    val languageMessage: String get() = StringUtils.concat( serverUrl, a1501(context) )

    fun commentLikeUrl( id: String ): String = StringUtils.concat(
        serverUrl, a1024(context)
    ).format( id )

    fun playlistAddUrl( id: String ): String = StringUtils.concat(
        serverUrl, a1043(context)
    ).format( id )
    fun playlistRemoveUrl( id: String ): String = StringUtils.concat(
        serverUrl, a1044(context)
    ).format( id )
    fun playlistUrl( playListId: String ): String = StringUtils.concat(
        serverUrl, a1051(context)
    ).format( playListId )

    fun playlistDeleteUrl(playListId: String): String = StringUtils.concat(
        serverUrl, a1046(context)
    ).format( playListId )

    fun playlistSongsUrl(playListId: String): String = StringUtils.concat(
        serverUrl, a1047(context)
    ).format( playListId )

    fun postDetailUrl( postId: String ): String = StringUtils.concat(
        serverUrl, a1048(context)
    ).format( postId )

    val themeMessage: String get() = StringUtils.concat( serverUrl, a1045(context) )

    /**
     * Endpoints the data sources name but that have no code of their own: each is the code whose
     * request and reply shapes match (a1019 and a1048 are used by nothing else).
     */
    val chatRoomCreateUrl: String get() = termsUrl
    /**
     * Each alias calls the other getter on every read, so it always matches it: myPostsUrl yields
     * whatever fontMessage yields at that moment.
     */
    val myPostsUrl: String get() = fontMessage
    val latestFavoritesUrl: String get() = sessionKey
    /**
     * Passes itemId straight to postDetailUrl, so the id lands in the same template, and any
     * change to postDetailUrl changes this result too.
     */
    fun getPlaylistsOfItemUrl( itemId: String ): String = postDetailUrl( itemId )

    /**
     * These key values skip serverUrl entirely; each is the raw native string, read afresh on
     * every access.
     */
    val appSecret: String get() = a3001(context)
    val secretKey: String get() = a3005(context)
    val clientKey: String get() = a3002(context)
    val apiKey: String get() = a3004(context)
    val refreshTokenKey: String get() = a3006(context)
    val tokenKey: String get() = a3003(context)

    /**
     * analyticsKey is likewise raw, and mixpanelApiKey below only aliases it.
     */
    val analyticsKey: String get() = a2001(context)

    /**
     * Names the screens use for raw values: the key Mixpanel starts with is the analytics one; the
     * post hashtag pattern is the one the post text links tags with (refreshTokenKey); the contact
     * link is the one ContactUsFallback opens. Terms of use and share text take the two raw codes
     * nothing else reads (a3001, a3005).
     */
    val mixpanelApiKey: String get() = analyticsKey
    /**
     * Returns the refreshTokenKey string for callers to use as a regular expression; nothing is
     * compiled here, so a bad pattern fails only where a caller compiles it.
     */
    fun getAdBuyEndRegex(): String = refreshTokenKey
    val contactUsUrl: String get() = contactMessage
    /**
     * termsOfUseUrl and shareText return raw native values, so unlike termsUrl they get no
     * serverUrl prefix.
     */
    val termsOfUseUrl: String get() = appSecret
    val shareText: String get() = secretKey
}
