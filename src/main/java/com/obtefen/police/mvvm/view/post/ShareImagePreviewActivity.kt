/*
 * Shows a full-screen preview of an image URI passed in the intent. The user can share it, share
 * it to one fixed app, or save a copy into the device's image collection. onPrepareBinding puts
 * the URI into the AvatarViewModel's imageUri, and onLoadData observes that value to load it with
 * Glide. Every click handler reads the same value and does nothing while it is null. Leaving the
 * screen opens the main screen first when this activity is the task root.
 */
package com.obtefen.police.mvvm.view.post

import android.content.ContentValues
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import app.ui.dialog.BaseBindingChatFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication
import com.obtefen.police.databinding.ActivityShareImagePreviewBinding
import app.core.extension.finishFade
import app.core.extension.sdkVersion
import app.core.extension.setStatusBarStyle
import app.core.extension.showToast
import java.io.File
import app.ui.navigation.Navigation
import org.koin.androidx.viewmodel.ext.android.viewModel
import share.ShareBridge
import app.auth.AvatarViewModel

class ShareImagePreviewActivity : BaseBindingChatFragment<ActivityShareImagePreviewBinding>() {

    val viewModel by viewModel<AvatarViewModel>()

    /**
     * Returns true after finishing, so back is treated as handled. Tapping the root layout goes
     * through the same path.
     */
    override fun isBackPressEnabled(): Boolean {
        if (isTaskRoot) {
            Navigation.navigator.openMain(this)
        }
        finishFade()
        return true
    }

    override fun onInitialize() {
        // Both bars use the same color resource, with the light style turned off.
        setStatusBarStyle(
            ContextCompat.getColor(application, R.color.color_b3000000),
            statusBarLight = false,
            navigationBarColor = ContextCompat.getColor(application, R.color.color_b3000000),
            navigationBarLight = false
        )
    }

    override fun onSetupListeners() {
        // Back
        binding.clRoot.onThrottledClick { isBackPressEnabled() }

        // Share
        binding.ivShare.onThrottledClick {
            viewModel.imageUri.value?.let {
                ShareBridge.shareImage(this, it, null)
            }
        }

        // Share line
        binding.ivShareLine.onThrottledClick {
            viewModel.imageUri.value?.let {
                // Same share as above, but it passes a fixed app package name instead of null.
                ShareBridge.shareImage(this, it, "jp.naver.line.android")
            }
        }

        // Download photo
        binding.ivDownload.onThrottledClick {
            // Copies the bytes from the source URI into a new MediaStore image entry. Nothing is
            // saved if the input stream cannot be opened.
            viewModel.imageUri.value?.let { imageUri ->

                val inputStream = TorletiaApplication.application.contentResolver.openInputStream(imageUri)
                if (inputStream != null) {

                    //指定我们想要存入的文件名
                    val fileName: String =
                        constants.tokenKey + "_" + System.currentTimeMillis() + ".png"

                    // The name joins constants.tokenKey with the current time in milliseconds, so
                    // each save gets a distinct name. It is stored under a PNG MIME type.
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                    // insert returns the content URI of the new row, which is then opened for
                    // writing.
                    val uri: Uri? = contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
                    )
                    val outStream = File(uri.toString())
                    if (!outStream.exists()) {
                        outStream.mkdir()
                    }

                    val outputStream = TorletiaApplication.application.contentResolver.openOutputStream(uri!!)
                    if (outputStream != null) {

                        // Cleared on any exception, so only the failure toast shows and the
                        // success toast is skipped.
                        var saved = true
                        try {
                            val buffer = ByteArray(1024)
                            var length: Int
                            // Copies in 1024-byte chunks. read returns -1 at the end of the
                            // stream, which ends the loop.
                            while (inputStream.read(buffer).also { length = it } > 0) {
                                outputStream.write(buffer, 0, length)   //将图片内容写到指定的文件夹中
                            }
                        } catch (e: Exception) {
                            saved = false
                            outStream.delete()            //如果出现异常则删除创建的文件
                            e.printStackTrace()
                            showToast(
                                0,
                                this@ShareImagePreviewActivity,
                                TorletiaApplication.application.getString(R.string.save_image_failed)
                            )
                        } finally {
                            // Both streams are closed whether or not the copy failed.
                            outputStream.close()
                            inputStream.close()
                        }

                        //提示用户
                        if (saved) {
                            showToast(
                                0,
                                this@ShareImagePreviewActivity,
                                TorletiaApplication.application.getString(R.string.save_image_succeed)
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onPrepareBinding() {

        val intent = intent
        val uri = IntentCompat.getParcelableExtra(intent, "intent_uri", Uri::class.java)

        viewModel.imageUri.apply {
            // Only a non-null URI is written, so a missing extra leaves imageUri unchanged.
            uri?.let { value = it }
        }
    }

    override fun onPostCreate() {}

    override fun onLoadData() {

        // Preview image
        viewModel.imageUri
            .observe(this) {
                if (it != null) {
                    val ivImagePreview = binding.ivImagePreview
                    // Memory and disk caching are both off, so each load reads the image from its
                    // URI again.
                    Glide.with(this@ShareImagePreviewActivity)
                        .load(it.toString())
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(ivImagePreview)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is forced only when sdkVersion is above 26; otherwise the orientation is left
        // as it is.
        if (sdkVersion > 26) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
