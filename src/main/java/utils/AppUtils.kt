package utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object AppUtils {
    /** Opens the user's mail app on a new message to [to] with the subject and body filled in. */
    fun sendEmail(context: Context, to: String, subject: String, body: String) {
        // ACTION_SENDTO with a bare "mailto:" limits the chooser to mail apps. EXTRA_EMAIL takes a
        // String array, hence arrayOf.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        try {
            // With no mail app installed this throws. The catch only logs, and the user sees
            // nothing.
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
