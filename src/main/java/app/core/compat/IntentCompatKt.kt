package app.core.compat

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

/** The Parcelable extra under key, read with the typed API on every SDK level. */
fun <T : Parcelable> Intent.getParcelableCompat(key: String, clazz: Class<T>): T? =
    IntentCompat.getParcelableExtra(this, key, clazz)
