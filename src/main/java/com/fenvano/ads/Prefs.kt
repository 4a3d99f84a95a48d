package com.fenvano.ads

import android.content.SharedPreferences

/** The ads module's own preference store (file "FenvanoApp"), opened by the Application. */
object Prefs {
    /**
     * lateinit: reading it before the Application assigns it throws
     * UninitializedPropertyAccessException.
     */
    @JvmStatic lateinit var preferences: SharedPreferences
}
