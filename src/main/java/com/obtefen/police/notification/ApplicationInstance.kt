package com.obtefen.police.notification

import android.app.Application
import com.obtefen.police.component.application.TorletiaApplication

/** The name these services read the application under. */
val TorletiaApplication.Companion.instance: Application get() = TorletiaApplication.application
