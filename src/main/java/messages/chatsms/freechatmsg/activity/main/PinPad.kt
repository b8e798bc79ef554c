package messages.chatsms.freechatmsg.activity.main

import android.view.View
import android.widget.ImageView
import messages.chatsms.freechatmsg.R

/** A PIN pad: the digit keys 0..9 fill the dots, clear takes the last one back; a full PIN goes to [onPin]. */
class PinPad(digits: List<View>, private val dots: List<ImageView>, clear: View, private val onPin: (String) -> Unit) {

    private var pin = ""

    init {
        digits.forEachIndexed { digit, key -> key.setOnClickListener { enter(pin + digit) } }
        clear.setOnClickListener { enter(pin.dropLast(1)) }
        enter("")
    }

    fun enter(pin: String) {
        this.pin = if (pin.length < dots.size) pin else ""
        dots.forEachIndexed { i, dot ->
            dot.setImageResource(if (i < this.pin.length) R.drawable.ic_predot2 else R.drawable.ic_predot)
        }
        if (pin.length == dots.size) onPin(pin)
    }
}
