/*
 * Builds display texts, product names and notes from String pieces returned by native functions in
 * the desla-lib library. Most getters pass a shared base piece from d0001 and one per-message
 * piece to StringUtils.join. Some then run that result through String.format with an id or a
 * count. Product texts use the name chosen by getProductName in place of the base piece, and the
 * note getters return a native piece directly. Nothing is cached, so every call goes back to
 * native code.
 */
package com.obtefen.desla.constants

import util.StringUtils
import android.content.Context
import dating2.ProductType

/**
 * Holds the Context that every native function takes as its only argument, and one instance serves
 * all the getters.
 */
class DeslaConstants(val context: Context) {
    init {
        /**
         * load CPP
         */
        try {
            // Runs for every new instance, before any getter can be called, because an external
            // function whose library is not loaded throws UnsatisfiedLinkError when called.
            System.loadLibrary("desla-lib")
        } catch (e: Exception) {
        }
    }


    /**
     * These are implemented in the loaded native library. Each receives the held Context and
     * returns the String that the getters below use.
     */
    private external fun a1037(context: Context): String
    private external fun a1038(context: Context): String
    private external fun a1039(context: Context): String
    private external fun a1040(context: Context): String
    private external fun d0001(context: Context): String
    private external fun d0002(context: Context): String
    private external fun d0003(context: Context): String
    private external fun d0004(context: Context): String
    private external fun d0005(context: Context): String
    private external fun d0006(context: Context): String
    private external fun d1001(context: Context): String
    private external fun d1601(context: Context): String
    private external fun d1602(context: Context): String
    private external fun d1603(context: Context): String
    private external fun d1604(context: Context): String
    private external fun d1605(context: Context): String
    private external fun d1606(context: Context): String
    private external fun d1607(context: Context): String
    private external fun d1608(context: Context): String
    private external fun d1609(context: Context): String
    private external fun d1610(context: Context): String
    private external fun d1611(context: Context): String
    private external fun d1612(context: Context): String
    private external fun d1613(context: Context): String
    private external fun d1614(context: Context): String
    private external fun d1615(context: Context): String
    private external fun d1617(context: Context): String
    private external fun d1618(context: Context): String
    private external fun d1619(context: Context): String
    private external fun d1620(context: Context): String
    private external fun d1621(context: Context): String
    private external fun d1622(context: Context): String
    private external fun d1623(context: Context): String
    private external fun d1624(context: Context): String
    private external fun d1625(context: Context): String
    private external fun d3001(context: Context): String
    private external fun d3002(context: Context): String
    private external fun d3003(context: Context): String
    private external fun d3004(context: Context): String
    private external fun d3005(context: Context): String
    private external fun d3006(context: Context): String
    private external fun d3007(context: Context): String
    private external fun d3008(context: Context): String

    fun getBaseText(): String {
        return d0001(context)
    }

    /**
     * The joined text is a format pattern, and userId fills its first specifier. If the join
     * yields a pattern ending in %s and userId is 42, the result ends in 42. Extra arguments are
     * ignored, and a specifier with no matching argument throws MissingFormatArgumentException.
     */
    fun getUserStatus(userId: String): String {
        val raw = StringUtils.join(getBaseText(), d1613(context))
        return String.format(raw, userId)
    }

    /**
     * Formats with no arguments, so only argument-free specifiers such as %% (which becomes a
     * single %) or %n work, and any %s in the joined text throws.
     */
    fun getTemplateText(): String {
        val raw = StringUtils.join(getBaseText(), d1625(context))
        return String.format(raw)
    }

    fun getUserNotice(userId: String): String {
        val raw = StringUtils.join(getBaseText(), d1606(context))
        return String.format(raw, userId)
    }

    fun getUserPrompt(userId: String): String {
        val raw = StringUtils.join(getBaseText(), d1615(context))
        return String.format(raw, userId)
    }

    fun getSuffixText(): String {
        return StringUtils.join(getBaseText(), a1039(context))
    }

    fun getSubtitleText(): String {
        return StringUtils.join(getBaseText(), d1605(context))
    }

    fun getTitleText(): String {
        return StringUtils.join(getBaseText(), d1612(context))
    }

    /**
     * Returns the native piece as it is, with no base piece and no formatting, and the other note
     * getters have the same shape.
     */
    fun getSupportNote(): String {
        return d3005(context)
    }

    fun getRefundNote(): String {
        return d3004(context)
    }

    fun getPrivacyNote(): String {
        return d3008(context)
    }

    fun getNoticeText(): String {
        return StringUtils.join(getBaseText(), d1601(context))
    }

    fun getTermsNote(): String {
        return d3001(context)
    }

    fun getMessageLabel(messageId: String): String {
        val raw = StringUtils.join(getBaseText(), d1621(context))
        return String.format(raw, messageId)
    }

    fun getFaqNote(): String {
        return d3002(context)
    }

    /**
     * Here the product name takes the place of the base piece, and couponCode fills the first
     * specifier of the joined pattern.
     */
    fun getCouponMessage(product: ProductType, couponCode: String): String {
        val raw = StringUtils.join(getProductName(product), a1038(context))
        return String.format(raw, couponCode)
    }

    /**
     * Because the when is used as an expression, it must cover every ProductType value, so adding
     * a value to that type stops compilation until a branch is added here.
     */
    fun getProductName(type: ProductType): String {
        return when (type) {
            ProductType.MediTalk -> {
                d0002(context)
            }

            ProductType.Nstation -> {
                d0003(context)
            }

            ProductType.Police -> {
                d0004(context)
            }

            ProductType.Phar -> {
                d0005(context)
            }

            ProductType.Apen -> {
                d0006(context)
            }
        }
    }

    fun getContactNote(): String {
        return d3003(context)
    }

    fun getErrorText(): String {
        return StringUtils.join(getBaseText(), d1603(context))
    }

    fun getFormattedFallback(): String {
        val raw = StringUtils.join(getBaseText(), d1624(context))
        return String.format(raw)
    }

    fun getChatStatus(chatId: String): String {
        val raw = StringUtils.join(getBaseText(), d1611(context))
        return String.format(raw, chatId)
    }

    fun getFooterText(): String {
        return StringUtils.join(getBaseText(), d1614(context))
    }

    fun getHintText(): String {
        return StringUtils.join(getBaseText(), d1001(context))
    }

    fun getMessageNotice(messageId: String): String {
        val raw = StringUtils.join(getBaseText(), d1622(context))
        return String.format(raw, messageId)
    }

    fun getCommonText(): String {
        return StringUtils.join(getBaseText(), d1604(context))
    }

    fun getEmptyStateText(): String {
        return StringUtils.join(getBaseText(), d1617(context))
    }

    fun getCancelText(): String {
        return StringUtils.join(getBaseText(), d1618(context))
    }

    /**
     * Joins the product name with one fixed native piece. Unlike getCouponMessage there is no
     * formatting, so any % in the result stays as it is.
     */
    fun getProductAction(product: ProductType): String {
        return StringUtils.join(getProductName(product), d1602(context))
    }

    fun getHelpNote(): String {
        return d3007(context)
    }

    fun getConfirmText(): String {
        return StringUtils.join(getBaseText(), d1607(context))
    }

    fun getMessageWarning(messageId: String): String {
        val raw = StringUtils.join(getBaseText(), d1619(context))
        return String.format(raw, messageId)
    }

    fun getAboutNote(): String {
        return d3006(context)
    }

    fun getActionLabel(): String {
        return StringUtils.join(getBaseText(), a1040(context))
    }

    fun getChatNotice(chatId: String): String {
        val raw = StringUtils.join(getBaseText(), d1620(context))
        return String.format(raw, chatId)
    }

    fun getProductDescription(product: ProductType): String {
        return StringUtils.join(getProductName(product), a1037(context))
    }

    fun getDefaultMessage(): String {
        val raw = StringUtils.join(getBaseText(), d1623(context))
        return String.format(raw)
    }

    /**
     * The count goes in as an Int, so the first specifier must accept an integer. With 3, %d gives
     * 3 and %s also prints 3, while %f throws IllegalFormatConversionException.
     */
    fun getCountText(count: Int): String {
        val raw = StringUtils.join(getBaseText(), d1610(context))
        return String.format(raw, count)
    }

    fun getChatWarning(chatId: String): String {
        val raw = StringUtils.join(getBaseText(), d1608(context))
        return String.format(raw, chatId)
    }

    fun getChatPrompt(chatId: String): String {
        val raw = StringUtils.join(getBaseText(), d1609(context))
        return String.format(raw, chatId)
    }
    // The URL, key and note getters under the names their callers use.
    val FOOTER_TEXT get() = getFooterText()
    /**
     * Each of these properties has only a getter, so every read repeats the native calls of the
     * method it delegates to.
     */
    val ACTION_LABEL get() = getActionLabel()
    val CANCEL_TEXT get() = getCancelText()
    /**
     * MESSAGE_LABEL reads getNoticeText, not getMessageLabel, and takes no id. MATCHING_USERS_PATH
     * reads getCommonText, and CHATS_PATH reads getTitleText.
     */
    val MESSAGE_LABEL get() = getNoticeText()
    val SUBTITLE_TEXT get() = getSubtitleText()
    val MATCHING_USERS_PATH get() = getCommonText()
    val CHATS_PATH get() = getTitleText()
    val FORMATTED_FALLBACK get() = getFormattedFallback()
    val TEMPLATE_TEXT get() = getTemplateText()
    val EMPTY_STATE_TEXT get() = getEmptyStateText()
    val DEFAULT_MESSAGE get() = getDefaultMessage()
    /**
     * A property named errorText would get a JVM getter named getErrorText, which clashes with the
     * method of that name above, so the getter is renamed. The same holds for the next three
     * lines.
     */
    @get:JvmName("errorTextValue") val errorText get() = getErrorText()
    @get:JvmName("refundNoteValue") val refundNote get() = getRefundNote()
    @get:JvmName("termsNoteValue") val termsNote get() = getTermsNote()
    @get:JvmName("privacyNoteValue") val privacyNote get() = getPrivacyNote()
    /**
     * contactUsUrl returns the help note and shareAppText returns the FAQ note, while
     * termsOfUseUrl and termsNote both read getTermsNote.
     */
    val contactUsUrl get() = getHelpNote()
    val termsOfUseUrl get() = getTermsNote()
    val shareAppText get() = getFaqNote()
    /**
     * patchMeKey gives the footer text, matchingUsersKey gives the common text through
     * MATCHING_USERS_PATH, and reportKey gives the hint text.
     */
    fun patchMeKey() = getFooterText()
    fun matchingUsersKey() = MATCHING_USERS_PATH
    fun reportKey() = getHintText()
}
