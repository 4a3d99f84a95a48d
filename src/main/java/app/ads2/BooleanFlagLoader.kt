/*
 * Reads the saved splash_inter preference on the IO dispatcher and stores it in the caller's
 * BooleanRef; the pair's first value is the key and its second the default.
 */
package app.ads2

import app.prefs.AppPreferences
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadBooleanFlag(flag: Ref.BooleanRef) {
    flag.element = withContext(Dispatchers.IO) {
        loadSavedFlag()
    }
}

/** The saved splash_inter switch (SplashRunnable reads the same preference). */
fun loadSavedFlag(): Boolean =
    AppPreferences.preferences.getBoolean(AppPreferences.splashInter.first, AppPreferences.splashInter.second)
