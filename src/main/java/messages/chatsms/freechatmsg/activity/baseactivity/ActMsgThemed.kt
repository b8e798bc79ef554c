/*
 * Base activity that derives a color theme from the conversation being shown, and that sets
 * locale, font scale, theme style and toolbar tinting around the Android lifecycle. Subclasses
 * push a thread id into threadId. theme maps that id through themeForThread to a recipient, then
 * to colors.themeObservable, and always follows the newest id. onCreate picks the style from prefs
 * before super.onCreate and recreates the activity on system font changes. onPostCreate combines
 * the menu published by the parent with theme to re-tint menu icons.
 */
package messages.chatsms.freechatmsg.activity.baseactivity

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.LocaleList
import android.view.MotionEvent
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.iterator
import androidx.lifecycle.Lifecycle

import com.uber.autodispose.android.lifecycle.scope
import com.uber.autodispose.autoDisposable

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.ad.AdInflater
import messages.chatsms.freechatmsg.ad.MyCallback
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.Colors
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.data.repository.asObservable
import messages.chatsms.freechatmsg.data.util.PhoneNumberUtils
import messages.chatsms.freechatmsg.data.util.Utill
import messages.chatsms.freechatmsg.domain.extensions.Optional
import messages.chatsms.freechatmsg.domain.extensions.mapNotNull
import messages.chatsms.freechatmsg.domain.model.Conversation
import messages.chatsms.freechatmsg.domain.model.Message
import messages.chatsms.freechatmsg.domain.model.Recipient
import messages.chatsms.freechatmsg.domain.repository.ConversationRepository
import messages.chatsms.freechatmsg.domain.repository.MessageRepository
import messages.chatsms.freechatmsg.domain.util.Preferences

abstract class ActMsgThemed: ActMsgtitle() {
    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var conversationRepo: ConversationRepository
    @Inject
    lateinit var messageRepo: MessageRepository
    @Inject
    lateinit var phoneNumberUtils: PhoneNumberUtils

    @Inject
    lateinit var colors: Colors

    val theme: Observable<Colors.Theme>
    /**
     * Starts at 0, so theme can emit as soon as it is subscribed. Pushing the same id again is
     * ignored by distinctUntilChanged in init.
     */
    val threadId: Subject<Long> = BehaviorSubject.createDefault(0L)

    init {
        // Each switchMap drops the previous inner stream, so only the current thread's recipient,
        // and then only that recipient's colors, drive theme. An empty Optional passes a null
        // value to themeObservable.
        theme = threadId
            .distinctUntilChanged()
            .switchMap { themeForThread(it) }
            .switchMap { colors.themeObservable(it.value) }
    }

    /**
     * Resolves which recipient colors a thread. A missing or invalid conversation gives none, and
     * a one-to-one thread gives its only recipient. A group gives its first recipient, then the
     * recipient matching the sender of the latest incoming message. Any IllegalStateException from
     * the conversation objects becomes an empty Optional.
     */
    private fun themeForThread(threadId: Long): Observable<Optional<Recipient>> {
        try {
            val conversation = conversationRepo.getConversation(threadId)
            if (conversation == null || !conversation.isValid) {
                return Observable.just(Optional(null))
            }

            if (!conversation.recipients.isValid) {
                return Observable.just(Optional(null))
            }

            // A single recipient never changes, so a one-shot value is enough.
            if (conversation.recipients.size == 1) {
                return try {
                    Observable.just(Optional(conversation.recipients.first()))
                } catch (e: IllegalStateException) {
                    Observable.just(Optional(null))
                }
            }

            // In a group, each new last incoming message selects its sender among the recipients.
            // Messages with no matching recipient are dropped, so the previous color stays.
            return messageRepo.getLastIncomingMessage(conversation.id).asObservable()
                .mapNotNull { messages -> messages.firstOrNull() }
                .distinctUntilChanged { message -> message.address }
                .mapNotNull { message -> findRecipient(conversation, message) }
                .map { Optional(it) }
                .startWith(
                    Observable.fromCallable {
                        // The callable runs at subscription, after the earlier checks, so validity
                        // is checked again before the first recipient is emitted as the initial
                        // theme.
                        try {
                            if (conversation.isValid && conversation.recipients.isValid) {
                                Optional(conversation.recipients.firstOrNull())
                            } else {
                                Optional(null)
                            }
                        } catch (e: IllegalStateException) {
                            Optional(null)
                        }
                    }
                )
                .distinctUntilChanged()
        } catch (e: IllegalStateException) {
            return Observable.just(Optional(null))
        }
    }

    /**
     * Matches addresses with phoneNumberUtils.compare rather than string equality. Returns null
     * when the conversation has become invalid or no recipient matches.
     */
    private fun findRecipient(conversation: Conversation, message: Message): Recipient? {
        try {
            if (!conversation.isValid || !conversation.recipients.isValid) {
                return null
            }

            return conversation.recipients.find { recipient ->
                phoneNumberUtils.compare(recipient.address, message.address)
            }
        } catch (e: IllegalStateException) {
            return null
        }
    }

    /**
     * Menu item ids a subclass wants colored; empty by default.
     */
    open val coloredMenuItems: List<Int>
        get() = listOf()

    /**
     * IllegalArgumentException or IndexOutOfBoundsException during dispatch is reported as
     * unhandled (false) instead of crashing the activity.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        try {
            return super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            return false
        } catch (e: IndexOutOfBoundsException) {
            return false
        }
    }
    override fun onPause() {
        currentFocus?.clearFocus()
        super.onPause()
    }

    // Back from the upgrade screens with their back interstitial due: the screen returned to shows it.
    override fun onResume() {
        super.onResume()
        // The flag is reset before showing, so the interstitial appears only once, on the first
        // screen resumed after it was set.
        if (Util.isBackAdShow) {
            Util.isBackAdShow = false
            AdInflater().displayInterstitialAd(this, object : MyCallback {
                override fun callbackCall() {}
            })
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        try {
            return super.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            return false
        }
    }

    /**
     * Wraps the base context in a configuration that pins fontScale to 1.0, so the system font
     * size never resizes text. When languageKey holds a language code, locale, locale list and
     * layout direction switch too. Example: stored "ar" gives Locale("ar"), and setLayoutDirection
     * makes layout right-to-left.
     */
    override fun attachBaseContext(context: Context?) {
        if (context != null) {
            val language = PrefUtil.getString("languageKey", "")
            if (language.isEmpty()) {

                val configuration = Configuration(context.resources.configuration)
                configuration.fontScale = 1.0f
                super.attachBaseContext(context.createConfigurationContext(configuration))
            } else {

                val locale = Locale(language)
                // Both setDefault calls change process-wide defaults, so formatting outside this
                // activity also follows the chosen language.
                Locale.setDefault(locale)
                val configuration = Configuration(context.resources.configuration)
                configuration.setLayoutDirection(locale)
                configuration.setLocale(locale)
                configuration.fontScale = 1.0f
                val locales = LocaleList(locale)
                LocaleList.setDefault(locales)
                configuration.setLocales(locales)
                super.attachBaseContext(context.createConfigurationContext(configuration))
            }
        }else{
            super.attachBaseContext(context)
        }

    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        try {
            super.onConfigurationChanged(newConfig)
        } catch (e: RuntimeException) {
            // Only the wrong-thread view error is logged and tolerated; every other
            // RuntimeException still propagates.
            if (e.message?.contains("Only the original thread") == true) {
                e.printStackTrace()
            } else throw e
        }
    }

    @SuppressLint("InlinedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The style must be set before super.onCreate, so the views inflated afterwards use the
        // black or the default theme.
        setTheme(getActivityThemeRes(prefs.black.get()))
        super.onCreate(savedInstanceState)

        // recreate the activity when the system font preference changes
        Observable.merge(listOf(prefs.systemFont)
            .map { preference -> preference.asObservable().skip(1) })
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDisposable(scope())
            .subscribe {
                // skip(1) ignores the value emitted on subscription, and the 400 ms debounce
                // merges rapid changes into one recreate. The guard avoids recreating an activity
                // that is already going away.
                if (!isFinishing && !isDestroyed) {
                    recreate()
                }
            }
    }

    /**
     * Runs after the subclass's onCreate has set the content, so the toolbar lookups can find
     * their views. Either view may be null and is passed to Utill as is.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        Utill.setToolbar(toolbar)

        // title
        val toolbarTitle: TextView? = findViewById(R.id.toolbarTitle)
        Utill.setToolbarTitle(toolbarTitle)

        // overflow icon color
        findViewById<Toolbar>(R.id.toolbar)?.overflowIcon = findViewById<Toolbar>(R.id.toolbar)?.overflowIcon?.apply {
            setTint(resources.getColor(   R.color.white))
        }

        // tint the menu icons
        Observables.combineLatest(menuSubject, theme) { menu, theme ->
            for (item in menu) {
                // Runs for every menu emitted by onCreateOptionsMenu and every theme emission.
                // Icons are tinted white whatever the theme value is.
                item.icon = item.icon?.apply {
                    setTint(resources.getColor(   R.color.white))
                }
            }
        }
            .autoDisposable(scope(Lifecycle.Event.ON_DESTROY))
            .subscribe(
                { },
                { error -> error.printStackTrace() }
            )
    }

    /**
     * Subclasses may override this to supply their own styles for the black and default cases.
     */
    open fun getActivityThemeRes(black: Boolean) = when {
        black -> R.style.AppTheme_Black
        else -> R.style.AppTheme
    }

}
