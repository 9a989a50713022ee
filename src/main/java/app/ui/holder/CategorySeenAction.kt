package app.ui.holder

import androidx.core.content.edit
import app.di6.UserSession
import app.feed.ThreadCategory

internal class CategorySeenAction(
   private val category: ThreadCategory,
   private val holder: CategoryViewHolder2
) : () -> Unit {

   /**
    * The last-seen time is stored before onCategoryClick runs, so the callback sees it.
    */
   override fun invoke() {
      // Unix time in seconds
      val time = System.currentTimeMillis() / 1000L
      // Each listed category has its own key; any other category records nothing.
      when (category) {
         ThreadCategory.AskInternal -> {
            // commit = true writes synchronously, so the value is stored before this method
            // continues.
            holder.store.sharedPreferences.edit(commit = true) {
               putLong(UserSession.KEY_ASK_INTERNAL_LAST_SEEN, time)
            }
         }

         ThreadCategory.AskAdmin -> {
            holder.store.sharedPreferences.edit(commit = true) {
               putLong(UserSession.KEY_ASK_ADMIN_LAST_SEEN, time)
            }
         }

         ThreadCategory.AskTransportation -> {
            holder.store.sharedPreferences.edit(commit = true) {
               putLong(UserSession.KEY_ASK_TRANSPORTATION_LAST_SEEN, time)
            }
         }

         ThreadCategory.AskCriminal -> {
            holder.store.sharedPreferences.edit(commit = true) {
               putLong(UserSession.KEY_ASK_CRIMINAL_LAST_SEEN, time)
            }
         }

         ThreadCategory.Gossip -> {
            holder.store.sharedPreferences.edit(commit = true) {
               putLong(UserSession.KEY_GOSSIP_LAST_SEEN, time)
            }
         }

         ThreadCategory.Vent -> {
            holder.store.sharedPreferences.edit(commit = true) {
               putLong(UserSession.KEY_VENT_LAST_SEEN, time)
            }
         }

         ThreadCategory.Play -> {
            holder.store.sharedPreferences.edit(commit = true) {
               putLong(UserSession.KEY_PLAY_LAST_SEEN, time)
            }
         }

         ThreadCategory.HiHi -> {
            holder.store.sharedPreferences.edit(commit = true) {
               putLong(UserSession.KEY_HI_HI_LAST_SEEN, time)
            }
         }

         ThreadCategory.Other -> {
            holder.store.sharedPreferences.edit(commit = true) {
               putLong(UserSession.KEY_OTHER_LAST_SEEN, time)
            }
         }

         else -> {}
      }

      // Runs for every category, including those with no last-seen key.
      holder.onCategoryClick?.invoke(category)
   }
}
