/*
 * Shows a preview grid of picked image and video URIs. Each row has a delete icon and, for videos
 * only, a play overlay. Rows are removed through the holder's onImageClick callback, which is set
 * once at creation: it receives a position, replaces imageUris with a copy lacking that entry and
 * calls notifyItemRemoved, so only that row animates out. The delete icon's click goes to a
 * SelectionNotifier built from the holder.
 */
package app.ui.lists

import app.callback2.BaseBindingViewHolder.Companion.loadImageRes
import app.callback2.BaseBindingViewHolder.Companion.loadImageUrl
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.PostImageViewHolder
import app.ui.holder.SelectionNotifier
import app.util.isVideoUri
import com.obtefen.police.R

class PostImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var imageUris: List<Uri> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return PostImageViewHolder(parent).apply {
            onImageClick =
                { position ->
                    imageUris =
                        imageUris.toMutableList().apply {
                            // removeAt throws IndexOutOfBoundsException if the position is outside
                            // the current list.
                            removeAt(position)
                        }
                    notifyItemRemoved(position)
                }
        }
    }

    override fun getItemCount(): Int {
        return imageUris.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val imageHolder = holder as PostImageViewHolder
        // The Uri is turned into a string for the image loader and parsed back below for the video
        // check.
        val source = imageUris[position].toString()
        val binding = imageHolder.binding
        imageHolder.loadImageUrl(binding.ivImage, source)
        imageHolder.loadImageRes(binding.ivDelete, R.drawable.icon_delete)
        imageHolder.setOnSingleClickListener(binding.ivDelete, SelectionNotifier(imageHolder))
        // The play overlay is only shown for video entries.
        val uri = Uri.parse(source)
        binding.ivPlayVideo.visibility =
            if (isVideoUri(imageHolder.activity!!, uri)) View.VISIBLE else View.GONE
        imageHolder.loadImageRes(binding.ivPlayVideo, R.drawable.icon_play_video)
    }
}
