/*
 * Shows a list of image URIs, each with a delete icon. Callers replace the whole list through
 * updateImages. Each holder created here gets an ImageRemoveHandler that edits this adapter's list
 * in place.
 */
package app.chat.ui

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.obtefen.police.R
import viewholder.ChatImageViewHolder
import viewholder.ImageDeleteClickListener

class ChatImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var imageUriList:  List<Uri> = emptyList()

    /**
     * Called with the new list after every change, both from updateImages and from
     * ImageRemoveHandler.
     */
    var onImagesChanged: ((List<Uri>) -> Unit)? = null

    fun updateImages(images: List<Uri>) {
        imageUriList = images
        onImagesChanged?.invoke(images)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = imageUriList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only ChatImageViewHolder instances are created in onCreateViewHolder, so this cast
        // holds.
        val vh = holder as ChatImageViewHolder
        val uri = imageUriList[position].toString()
        with(vh.binding) {
            vh.loadImageUrl(ivImage, uri)
            vh.loadImageRes(ivDelete, R.drawable.icon_delete_image)
            vh.setThrottledClick(ivDelete, ImageDeleteClickListener(vh))
        }
    }

    override fun onCreateViewHolder(
        parent: android.view.ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The parent must be a RecyclerView, or this cast throws.
        val vh = ChatImageViewHolder(parent as RecyclerView)
        vh.removeHandler = ImageRemoveHandler(this)
        return vh
    }

}
