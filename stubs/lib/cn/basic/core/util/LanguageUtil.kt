// Stand-in for cn.basic.core (the app's base library): LanguageUtil, switches the app's language.
package cn.basic.core.util

import android.content.Context
import android.content.res.Resources
import java.util.Locale

object LanguageUtil {
    /** 0 follows the system, 1 is simplified Chinese, 2 English (the languages the app has). */
    fun updateLanguage(context: Context, index: Int) {
        val locale = when (index) {
            1 -> Locale.SIMPLIFIED_CHINESE
            2 -> Locale.ENGLISH
            else -> Resources.getSystem().configuration.locales[0]
        }
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration.apply { setLocale(locale) }
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
