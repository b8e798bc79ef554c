package messages.chatsms.freechatmsg.common.util

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale

object LocaleHelper {

    /**
     * Applies [language] to the process default and to [context]'s resources, as
     * ActMsgThemed.attachBaseContext does for each screen. An empty code leaves the system locale.
     */
    fun setLocale(context: Context, language: String) {
        if (language.isEmpty()) return
        val locale = Locale(language)
        Locale.setDefault(locale)
        LocaleList.setDefault(LocaleList(locale))
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
    }
}
