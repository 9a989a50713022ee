/*
 * Plays a single video full-screen with ExoPlayer and reports viewing analytics. setVideo stores
 * the post id, URL and video id and then shows the dialog. Each onStart builds, prepares and
 * attaches a fresh player that starts playing once ready, and it starts timing the watch_video
 * event. Each onStop pauses the player, sends two events, pauses the GL surface and then releases
 * and drops the player, so each start and stop pair owns exactly one player.
 */
package app.dialog.post

import android.net.Uri
import android.opengl.GLSurfaceView
import android.util.Log
import app.analytics.AnalyticsCenter
import app.request.ActionRequest
import app.request.ReportRequest
import app.core.extension.simpleClassName
import app.ui.BaseScreenFragment
import com.obtefen.police.R
import com.obtefen.police.databinding.DialogVideoViewerBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer.Builder
import java.util.LinkedHashMap
import java.util.concurrent.ExecutionException
import org.koin.core.component.inject

class VideoViewerDialog : BaseScreenFragment<DialogVideoViewerBinding>() {

    private val analyticsTracker: AnalyticsCenter by inject()

    /**
     * A null URL leads to a null Uri being set on the media item in onStart.
     */
    private var videoUrl: String? = ""
    private var player: ExoPlayer? = null
    private var postId: String = ""
    private var videoId: String = ""

    override fun onConfirm() {}

    override fun onStop() {
        super.onStop()
        player?.pause()
        analyticsTracker.trackEvent(ReportRequest(postId, videoId))
        // The position in milliseconds is cut down to whole seconds, for example 65900 becomes 65;
        // a missing player counts as 0.
        analyticsTracker.trackEvent(ActionRequest(postId,((player?.currentPosition?:0L) / 1000).toInt()))
        if (binding.exoPlayerView.videoSurfaceView is GLSurfaceView)
            (binding.exoPlayerView.videoSurfaceView as GLSurfaceView).onPause()
        player?.release()
        // Setting the field to null keeps the released player from being used again; the next
        // onStart builds a new one.
        player = null
    }

    fun setVideo(postId: String, videoUrl: String?, videoId: String) {
        this.videoUrl = videoUrl
        this.postId = postId
        this.videoId = videoId
        showSafely()
    }

    override fun onClose() {
        binding.run {
            ivClose.throttleClick {
                callOnNegative()
            }
        }
    }

    override fun onBack() {
        binding.ivClose.loadImage(drawable =  R.drawable.icon_close)
    }
    override fun onStart() {
        super.onStart()
        // A fresh player is built on each start, since onStop always releases the previous one.
        val builder = Builder(baseActivity!!)
        val newPlayer = builder.build()
        val mediaItemBuilder = MediaItem.Builder()
        mediaItemBuilder.setUri(videoUrl?.let { Uri.parse(it) })
        newPlayer.setMediaItem(mediaItemBuilder.build())
        // Setting playWhenReady before prepare makes playback begin as soon as enough data has
        // been buffered.
        newPlayer.setPlayWhenReady(true)
        newPlayer.prepare()
        player = newPlayer
        binding.exoPlayerView.setPlayer(player)
        if (binding.exoPlayerView.videoSurfaceView is GLSurfaceView)
            (binding.exoPlayerView.videoSurfaceView as GLSurfaceView).onResume()

        val properties = LinkedHashMap<String, Any>()
        if (postId.isNotEmpty()) {
            properties["post_id"] = postId
        }
        if (videoId.isNotEmpty()) {
            properties["video_id"] = videoId
        }
        // Starts timing the watch_video event and persists its start time
        if (analyticsTracker.isEnabled) {
            Log.d(analyticsTracker.simpleClassName, "sendTimeEvent watch_video")
            val mixpanel = analyticsTracker.getMixpanelHolder().mixpanel
            // Keeps the start time in memory and in the saved preferences; does nothing once the
            // user has opted out of tracking.
            mixpanel.timeEvent("watch_video")
        }
    }
    override fun onNext() {}
    override fun onRetry() {}
    override fun onDismiss() {}
    override fun isFullScreen(): Boolean = true
    override fun initContent() {}

}
