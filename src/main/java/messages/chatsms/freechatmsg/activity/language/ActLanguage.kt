/*
 * Shows a list of languages with flags, checks the current pick, and on Done stores the chosen
 * code under "languageKey" before opening MainActivity. The first pick is the stored key, else the
 * device language if it is in the list, else English. Tapping a row only changes the in-memory
 * selection and rebinds the rows, so nothing is saved until Done. The adapter reads the languages
 * list and the selected field directly, and onItemClick is its only way back into the activity.
 */
package messages.chatsms.freechatmsg.activity.language

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.activity.baseactivity.ActMsgThemed
import messages.chatsms.freechatmsg.activity.main.MainActivity
import messages.chatsms.freechatmsg.ad.AdInflater
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.common.util.PrefUtils
import messages.chatsms.freechatmsg.databinding.ActivityActLanguageBinding
import messages.chatsms.freechatmsg.databinding.LanguageAllItemBinding
import dagger.android.AndroidInjection
import java.util.Locale

/**
 * Picks the app's language: it is stored under "languageKey", which every screen applies in
 * attachBaseContext. Opened from the splash chain (isSplash) it goes on to the inbox.
 */
class ActLanguage : ActMsgThemed(), OnLangClickListener {

    /**
     * One row: code is compared with Locale language codes and is what gets stored, name is shown
     * exactly as written here, and flag is a drawable resource.
     */
    class Language(val code: String, val name: String, val flag: Int)

    /**
     * The order here is the row order, since onBindViewHolder indexes this list by position. Codes
     * are compared as-is with Locale.getDefault().language, so the device default matches a row
     * only when the two strings are equal.
     */
    private val languages = listOf(
        Language("en", "English", R.drawable.lag_usa), Language("hi", "हिन्दी", R.drawable.lag_india),
        Language("es", "Español", R.drawable.lag_spain), Language("fr", "Français", R.drawable.lag_french),
        Language("de", "Deutsch", R.drawable.lag_german), Language("pt", "Português", R.drawable.lag_portuguese),
        Language("ar", "العربية", R.drawable.lag_arabic), Language("ru", "Русский", R.drawable.lag_russian),
        Language("ja", "日本語", R.drawable.lag_japanese), Language("ko", "한국어", R.drawable.lag_korean),
        Language("it", "Italiano", R.drawable.lag_italian), Language("in", "Indonesia", R.drawable.lag_indonesian),
        Language("tr", "Türkçe", R.drawable.lag_turkish), Language("ur", "اردو", R.drawable.lag_urdu),
        Language("bn", "বাংলা", R.drawable.lag_bengali), Language("iw", "עברית", R.drawable.lag_hebrew),
        Language("af", "Afrikaans", R.drawable.lag_afrikaans), Language("am", "አማርኛ", R.drawable.lag_amharic),
        Language("vi", "Tiếng Việt", R.drawable.lag_vitename)
    )

    lateinit var binding: ActivityActLanguageBinding
    /**
     * Code of the checked row; onCreate fills it with the stored key or a fallback code before the
     * list is shown.
     */
    private var selected = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityActLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // getInstance is called on both helpers before the static PrefUtil.getString and
        // PrefUtils.putBoolean calls below.
        PrefUtil.getInstance(this)
        PrefUtils.getInstance(this)

        // Example: with nothing stored and a device language of "fr", "fr" is checked; with "nl",
        // which is not in the list, "en" is checked.
        val device = Locale.getDefault().language
        selected = PrefUtil.getString("languageKey", "").ifEmpty {
            languages.firstOrNull { it.code == device }?.code ?: "en"
        }
        val isSplash = intent.getBooleanExtra("isSplash", false)
        // Back is hidden when the screen is opened with isSplash true; otherwise it only finishes
        // this screen.
        binding.imgBack.isVisible = !isSplash
        binding.imgBack.setOnClickListener { finish() }
        // The native ad when its remote switch is on; a no-fill or premium hides it.
        Util.staticNativeId = ""
        // Any value other than "on" hides the container and skips the ad request; a missing key
        // counts as "on".
        binding.mainADLay.isVisible = PrefUtil.getString("languagNativeOnOff", "on") == "on"
        if (binding.mainADLay.isVisible) AdInflater().showAdmobNativeBig(this, binding.rlNative, PrefUtil.getString("languageNativeAdmob", ""), binding.mainADLay)
        binding.rvLanguageList.layoutManager = LinearLayoutManager(this)
        binding.rvLanguageList.adapter = adapter
        binding.doneButton.setOnClickListener {
            // The pick is saved only here, together with the isopenLangAct flag, and only then is
            // MainActivity started.
            PrefUtil.putString("languageKey", selected)
            PrefUtils.putBoolean("isopenLangAct", true)
            if (isSplash) {
                // From the splash chain MainActivity gets isAdshow "no"; MainActivity shows its
                // entry interstitial only for "yes".
                startActivity(Intent(this, MainActivity::class.java).putExtra("isAdshow", "no"))
            } else {
                // Otherwise the task is cleared, so MainActivity starts fresh at the root instead
                // of returning to an older instance.
                startActivity(Intent(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
            finish()
        }
    }

    override fun onItemClick(view: View, position: Int, lang: String) {
        // Every row is rebound so that the old check mark disappears and the new one appears.
        selected = lang
        adapter.notifyDataSetChanged()
    }

    /**
     * Initialised with the instance, before onCreate runs, so onCreate can attach it to the list
     * even though it is declared later in the class.
     */
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = LanguageAllItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // A bare holder: each bind creates the binding again from itemView rather than keeping
            // it in the holder.
            return object : RecyclerView.ViewHolder(item.root) {}
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = LanguageAllItemBinding.bind(holder.itemView)
            val language = languages[position]
            item.txtSubName.text = language.name
            // The "default" label marks the device's language, which can differ from the checked
            // row.
            item.txtDefult.isVisible = language.code == Locale.getDefault().language
            item.txtDefult.setText(R.string.compose_number_picker_default)
            item.txtKey.setImageResource(language.flag)
            item.checkLan.isVisible = language.code == selected
            item.main.setOnClickListener { onItemClick(it, position, language.code) }
        }

        override fun getItemCount(): Int = languages.size
    }
}
