package helper

import android.content.Context
import android.content.ContextWrapper

/** The screen's base context, created for the chosen language. */
class LocaleContextWrapper(base: Context) : ContextWrapper(base)
