/*
 * Stores the time at which it is invoked for one thread category, then forwards the click to the
 * holder's callback. The key is picked from the category. The write goes through the holder's
 * session store and finishes before onCategoryClick runs, so a listener that reads the key sees
 * the new value.
 */
package app.ui.holder

import androidx.core.content.edit
import app.di6.UserSession
import app.feed.ThreadCategory

/**
 * Used as a zero-argument function, so it can be handed to any click setter taking () -> Unit.
 */
internal class CategorySeenAction(
   private val category: ThreadCategory,
   private val holder: CategoryViewHolder2
) : () -> Unit {

   override fun invoke() {
      // Unix time in seconds
      val time = System.currentTimeMillis() / 1000L
      // Categories with no branch below fall to the else branch, store nothing and still reach the
      // callback.
      when (category) {
         ThreadCategory.AskInternal -> {
            // commit = true makes edit use SharedPreferences.commit, which writes before returning
            // instead of in the background. The branches differ only in the key. Integer division
            // truncates, so 12_345_678 ms is stored as 12_345.
            holder.store.sharedPreferences.edit(commit = true) {
               putLong(UserSession.KEY_CATEGORY_ASK_INTERNAL, time)
            }
         }

         ThreadCategory.AskAdmin -> {
            holder.store.sharedPreferences.edit(commit = true) {
               putLong(UserSession.KEY_CATEGORY_ASK_ADMIN, time)
            }
         }

         ThreadCategory.AskTransportation -> {
            holder.store.sharedPreferences.edit(commit = true) {
               putLong(UserSession.KEY_CATEGORY_ASK_TRANSPORTATION, time)
            }
         }

         ThreadCategory.AskCriminal -> {
            holder.store.sharedPreferences.edit(commit = true) {
               putLong(UserSession.KEY_CATEGORY_ASK_CRIMINAL, time)
            }
         }

         ThreadCategory.Gossip -> {
            holder.store.sharedPreferences.edit(commit = true) {
               putLong(UserSession.KEY_CATEGORY_GOSSIP, time)
            }
         }

         ThreadCategory.Vent -> {
            holder.store.sharedPreferences.edit(commit = true) {
               putLong(UserSession.KEY_CATEGORY_VENT, time)
            }
         }

         ThreadCategory.Play -> {
            holder.store.sharedPreferences.edit(commit = true) {
               putLong(UserSession.KEY_CATEGORY_PLAY, time)
            }
         }

         ThreadCategory.HiHi -> {
            holder.store.sharedPreferences.edit(commit = true) {
               putLong(UserSession.KEY_CATEGORY_HIHI, time)
            }
         }

         ThreadCategory.Other -> {
            holder.store.sharedPreferences.edit(commit = true) {
               putLong(UserSession.KEY_CATEGORY_OTHER, time)
            }
         }

         else -> {}
      }

      // With no callback assigned, the action only records the time.
      holder.onCategoryClick?.invoke(category)
   }
}
