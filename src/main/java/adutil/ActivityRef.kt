/*
 * Wraps an activity in a weak reference so that holding it does not keep the activity alive.
 */
package adutil

import android.app.Activity
import java.lang.ref.WeakReference

fun Activity.toActivityRef(): WeakReference<Activity> = WeakReference(this)
