package app.prefs

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The completion of the remote config fetch (kind 3): each fetched key
 * that AppPreferences keeps is written into it, in the type of its default (a key not fetched
 * keeps its stored value).
 */
class RemoteConfigFetchListener<T>(private val context: Context, private val kind: Int) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        // Only kind 3 acts; every other kind ignores the completion.
        if (kind != 3) return
        // A failed fetch is logged and nothing is written.
        if (!task.isSuccessful) {
            Log.w("RemoteConfig", "fetch failed", task.exception)
            return
        }
        val remote = FirebaseRemoteConfig.getInstance()
        val editor = AppPreferences.preferences.edit()
        for ((key, value) in remote.all) {
            // Keys with no default in AppPreferences are skipped. An Int default truncates the
            // long, so 2147483648 is stored as -2147483648.
            when (AppPreferences.defaultOf(key) ?: continue) {
                is Boolean -> editor.putBoolean(key, value.asBoolean())
                is Int -> editor.putInt(key, value.asLong().toInt())
                is Long -> editor.putLong(key, value.asLong())
                else -> editor.putString(key, value.asString())
            }
        }
        // All keys are written in a single asynchronous apply.
        editor.apply()
    }
}
