package com.obtefen.police.mvvm.view.camera

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import app.callback.CallbackDispatcher

/**
 * Takes one photo with the system camera into outputUri (the caller's EXTRA_OUTPUT, or a new
 * MediaStore image) and finishes with that Uri as its result; CallbackDispatcher handles the
 * camera's answer.
 */
class CameraActivity : AppCompatActivity() {

    var outputUri: Uri? = null

    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(CAMERA_RESULT, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        outputUri = IntentCompat.getParcelableExtra(intent, MediaStore.EXTRA_OUTPUT, Uri::class.java)
            ?: contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        // A recreated screen is already waiting for the camera.
        if (savedInstanceState == null) {
            cameraLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outputUri))
        }
    }

    companion object {
        /** Any dispatcher kind other than the custom tab's 13 routes the result to this screen. */
        private const val CAMERA_RESULT = 14
    }
}
