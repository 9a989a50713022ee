/*
 * Defines the thread categories, each with an id, hex background and text colors, and a title.
 * `from` matches an id regardless of case. `titleWithColor` wraps the title in an HTML font tag
 * colored with the category's text color.
 */
package app.feed

import android.graphics.Color
import android.text.Html
import java.util.Locale

enum class ThreadCategory(val id: String, val backgroundColor: String, val textColor: String, val title: String) {
    AskInternal("AskInternal", "#E5FEFF", "#00D6DD", "問行政"),
    AskAdmin("AskAdmin", "#FFF5E5", "#FFB844", "問人事"),
    AskTransportation("AskTransportation", "#FDE7F4", "#F0229C", "問交通"),
    AskCriminal("AskCriminal", "#E5E9FF", "#4D65FF", "問刑事"),
    Gossip("Gossip", "#E9F7FC", "#33B5E2", "閒聊"),
    Vent("Vent", "#FFFAE5", "#FFCE0D", "出氣"),
    Play("Play", "#F3FDE8", "#7EDA14", "玩耍"),
    HiHi("HiHi", "#FFEAE5", "#FF4E24", "嗨嗨"),
    Other("Other", "#FFF3E5", "#FF9927", "其他");

    val description: String = ""

    val titleWithColor: String
        get() {
            // `Color.parseColor` throws `IllegalArgumentException` for a string it cannot parse.
            val textColor = Color.parseColor(textColor)
            // Any markup inside `title` is stripped, leaving plain text to put inside the tag.
            val fromHtml = Html.fromHtml(title, 0)
            val parsedTitle = fromHtml.toString()
            // Masking drops the alpha byte so exactly six hex digits remain. For example,
            // "#00D6DD" parses to 0xFF00D6DD, masks to 0x00D6DD and formats as "#00D6DD".
            val colorHex = String.format("#%06X", textColor and 0xFFFFFF)
            return "<font color='$colorHex'>$parsedTitle</font>"
        }

    companion object {
        fun from(id: String?): ThreadCategory? {
            // Both sides are lowercased with `Locale.ROOT`, so "gossip" and "GOSSIP" both return
            // `Gossip`. A null id matches no branch and returns null.
            return when (id?.lowercase(Locale.ROOT)) {
                AskInternal.id.lowercase(Locale.ROOT) -> AskInternal
                AskAdmin.id.lowercase(Locale.ROOT) -> AskAdmin
                AskTransportation.id.lowercase(Locale.ROOT) -> AskTransportation
                AskCriminal.id.lowercase(Locale.ROOT) -> AskCriminal
                Gossip.id.lowercase(Locale.ROOT) -> Gossip
                Vent.id.lowercase(Locale.ROOT) -> Vent
                Play.id.lowercase(Locale.ROOT) -> Play
                HiHi.id.lowercase(Locale.ROOT) -> HiHi
                Other.id.lowercase(Locale.ROOT) -> Other
                else -> null
            }
        }
    }
}
