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
import i6.c0
import i6.o0_2
import i6.s_2
import java.util.LinkedHashMap
import java.util.concurrent.ExecutionException
import org.koin.core.component.inject

class VideoViewerDialog : BaseScreenFragment<DialogVideoViewerBinding>() {

    private val analyticsTracker: AnalyticsCenter by inject()

    /**
     * Empty IDs are left out of the watch_video properties.
     */
    private var videoUrl: String? = ""
    private var player: c0? = null
    private var postId: String = ""
    private var videoId: String = ""

    override fun onConfirm() {}

    /**
     * The player is released here and rebuilt in onStart, so each stop/start begins playback
     * again.
     */
    override fun onStop() {
        super.onStop()
        player?.a()
        analyticsTracker.trackEvent(ReportRequest(postId, videoId))
        // The value is read before the player is released. It is whole units of a thousand, e.g.
        // 12 345 → 12, and 0 with no player.
        analyticsTracker.trackEvent(ActionRequest(postId,((player?.R()?:0L) / 1000).toInt()))
        // A GLSurfaceView must be paused and resumed along with the host lifecycle. This pause is
        // paired with onResume in onStart.
        if (binding.exoPlayerView.x is GLSurfaceView)
            (binding.exoPlayerView.x as GLSurfaceView).onPause()
        player?.i0()
        player = null
    }

    /**
     * Values are only stored here and are read when onStart builds the player.
     */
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
        val builder = s_2(baseActivity!!)
        h8.a_2.d(!builder.s)
        builder.s = true
        val newPlayer = c0(builder)
        val mediaItemBuilder = o0_2.a_2()
        // A null URL leaves the media URI null.
        mediaItemBuilder.b = videoUrl?.let { Uri.parse(it) }
        newPlayer.W(mediaItemBuilder.a())
        newPlayer.m0(true)
        newPlayer.b()
        player = newPlayer
        binding.exoPlayerView.setPlayer(player)
        if (binding.exoPlayerView.x is GLSurfaceView)
            (binding.exoPlayerView.x as GLSurfaceView).onResume()

        val properties = LinkedHashMap<String, Any>()
        if (postId.isNotEmpty()) {
            properties["post_id"] = postId
        }
        if (videoId.isNotEmpty()) {
            properties["video_id"] = videoId
        }
        // Starts timing the watch_video event and persists its start time
        if (analyticsTracker.isTrackingEnabled) {
            Log.d(analyticsTracker.simpleClassName, "sendTimeEvent watch_video")
            val mixpanel = analyticsTracker.mixpanelTracker.mixpanel
            if (!mixpanel.e()) {
                val currentTimeMillis = System.currentTimeMillis()
                // The same lock covers the in-memory start time and the saved copy under the same
                // key. If saving fails, only the trace is printed and the in-memory time stays
                // set.
                synchronized(mixpanel.i) {
                    mixpanel.i["watch_video"] = currentTimeMillis
                    val identity = mixpanel.f_3
                    try {
                        val editor = identity.c.get().edit()
                        editor.putLong("watch_video", currentTimeMillis)
                        editor.apply()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    } catch (e: ExecutionException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
    override fun onNext() {}
    override fun onRetry() {}
    override fun onDismiss() {}
    override fun isFullScreen(): Boolean = true
    override fun initContent() {}

}
