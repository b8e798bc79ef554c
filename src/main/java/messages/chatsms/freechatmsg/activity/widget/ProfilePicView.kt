/*
 * Shows a recipient's avatar: a square view clipped to its outline, with a contact photo loaded by
 * Glide laid over the uppercase initial and tinted in the recipient's theme colour. setRecipient
 * stores the address and lookup key that the click listener reads later. A tap opens the contact
 * when there is a lookup key and otherwise offers to add the address; a null recipient does
 * neither. The photo reloads only when its URI changes, and the initial's text size follows the
 * view's height.
 */
package messages.chatsms.freechatmsg.activity.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.common.Navigator
import messages.chatsms.freechatmsg.common.util.Colors
import messages.chatsms.freechatmsg.data.util.Utill
import messages.chatsms.freechatmsg.domain.model.Recipient
import messages.chatsms.freechatmsg.injection.appComponent
import javax.inject.Inject

/**
 * A recipient's round avatar: the contact photo (Glide) over the first letter of the name on a
 * circle of the recipient's theme colour. A tap opens the contact, or offers to add the address.
 */
class ProfilePicView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    @Inject lateinit var colors: Colors
    @Inject lateinit var navigator: Navigator

    private val initial: TextView
    private val photo: ImageView

    private var address: String? = null
    private var lookupKey: String? = null
    /**
     * The photo URI last passed to Glide, or null after clearing; it lets rebinds skip repeated
     * loads.
     */
    private var loadedPhoto: String? = null

    init {
        View.inflate(context, R.layout.avatar_view, this)
        initial = requireViewById<TextView>(R.id.initial)
        photo = requireViewById<ImageView>(R.id.photo)
        setBackgroundResource(R.drawable.circle)
        clipToOutline = true
        if (!isInEditMode) {
            appComponent.inject(this)
            setRecipient(null)
        }
        setOnClickListener {
            val key = lookupKey
            when {
                !key.isNullOrEmpty() -> navigator.showContact(key)
                !address.isNullOrEmpty() -> navigator.addContact(address!!)
            }
        }
    }

    /** Shows [recipient] (null: a blank avatar in the app's theme colour). */
    fun setRecipient(recipient: Recipient?) {
        address = recipient?.address
        lookupKey = recipient?.contact?.lookupKey
        val theme = colors.theme(recipient)
        Utill.setBackgroundTint(this, theme.theme)
        initial.setTextColor(theme.textPrimary)
        // The initial is the first letter or digit in the display name, uppercased: "  anna" gives
        // "A", and a name made only of symbols gives an empty text.
        initial.text = recipient?.displayName?.firstOrNull { it.isLetterOrDigit() }?.uppercase().orEmpty()

        val photoUri = recipient?.contact?.photoUri?.takeIf { it.isNotEmpty() }
        // An empty URI counts as none, so moving from a contact with a photo to one without clears
        // the old image instead of leaving it shown.
        if (photoUri != loadedPhoto) {
            if (photoUri == null) Glide.with(photo).clear(photo) else Glide.with(photo).load(photoUri).into(photo)
            loadedPhoto = photoUri
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = squareSize(widthMeasureSpec, Utill.dpToPx(40, context))
        val exact = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        super.onMeasure(exact, exact)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The text size is 45% of the height in pixels; at 3x density a 40dp avatar is 120px tall,
        // so the text is 54px.
        initial.setTextSize(TypedValue.COMPLEX_UNIT_PX, h * 0.45f)
    }
}

/** The side of a square view: the given width, else [default] within the width's bound. */
internal fun squareSize(widthMeasureSpec: Int, default: Int): Int {
    val width = View.MeasureSpec.getSize(widthMeasureSpec)
    // An exact width is used as it is, an at-most bound caps the default, and an unspecified width
    // takes the default. For example, AT_MOST 32 with a default of 40 gives 32.
    return when (View.MeasureSpec.getMode(widthMeasureSpec)) {
        View.MeasureSpec.EXACTLY -> width
        View.MeasureSpec.AT_MOST -> minOf(width, default)
        else -> default
    }
}
