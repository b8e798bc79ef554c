/*
 * Runs the private chat's PIN lock on two panels of one layout: a lock panel driven by a PinPad,
 * and a security panel with a question and an answer. show picks creating or entering a PIN by
 * whether one is stored. The pad hands each full PIN to onPin, which moves between CREATE, CONFIRM
 * and ENTER; a confirmed new PIN leads to the security panel, where submit stores the PIN,
 * question and answer together. The forgotten-PIN link opens the same panel in checking mode, and
 * a matching answer restarts creation. step, newPin and checking are the state these callbacks
 * share.
 */
package messages.chatsms.freechatmsg.activity.main

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil

/**
 * The private chat's lock on a PIN pad of [root] (the inbox's, a private conversation's): the first time a PIN is
 * created, confirmed and given a security question and answer; then the right PIN opens the page ([onUnlock]), and a
 * forgotten one is set again once the answer matches.
 */
class PrivateLock(private val activity: Activity, root: View, private val onUnlock: () -> Unit) {

    /** The pad's views in [root], by the ids the inbox's and a conversation's layouts give them. */
    private class Views(root: View) {
        /**
         * Listed in digit order: PinPad types a key's list index, so btn3 must stay at index 3.
         */
        val keys = listOf(R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7,
            R.id.btn8, R.id.btn9).map { root.findViewById<View>(it) }
        /**
         * Four dots make the PIN four digits long: PinPad clears the dots and reports the PIN when
         * the fourth digit is typed.
         */
        val dots = listOf(R.id.img1, R.id.img2, R.id.img3, R.id.img4).map { root.findViewById<ImageView>(it) }
        val btnClearNumber: View = root.findViewById(R.id.btnClearNumber)
        val rlLock: View = root.findViewById(R.id.rlLock)
        val rlSecurity: View = root.findViewById(R.id.rlSecurity)
        val txtPin: TextView = root.findViewById(R.id.txtPin)
        val txtChange: View = root.findViewById(R.id.txtChange)
        val txtQue: TextView = root.findViewById(R.id.txtQue)
        val edtAns: EditText = root.findViewById(R.id.edtAns)
        val btnSubmit: View = root.findViewById(R.id.btnSubmit)
        val cancel: View? = root.findViewById(R.id.cancel) // the inbox's alone
        /**
         * Null where the layout lacks it, and then no question menu is offered.
         */
        val btnMenuSSQ: View? = root.findViewById(R.id.btnMenuSSQ)
    }

    private enum class Step { CREATE, CONFIRM, ENTER }

    private var step = Step.ENTER
    private var newPin = ""
    /** The security page checks the answer (forgotten PIN) rather than taking a question and answer. */
    private var checking = false
    /**
     * binding must be declared before pad, and step before both, because Kotlin runs these
     * initializers in order. PinPad's init already calls enter(""), which redraws the dots. It
     * reports no PIN, since an empty one is shorter than the dots.
     */
    private val binding = Views(root)
    private val pad = binding.run { PinPad(keys, dots, btnClearNumber, ::onPin) }

    init {
        binding.cancel?.setOnClickListener { hide() }
        // The link is visible only on the ENTER step. It opens the security panel to check the
        // stored answer instead of setting a new one.
        binding.txtChange.setOnClickListener { showSecurity(checking = true) }
        // In checking mode the menu stays closed, so the stored question shown there cannot be
        // swapped before the answer is compared.
        binding.btnMenuSSQ?.setOnClickListener { view ->
            if (!checking) PopupMenu(activity, view).run {
                inflate(R.menu.sq_menu)
                setOnMenuItemClickListener { item -> binding.txtQue.text = item.title; true }
                show()
            }
        }
        binding.btnSubmit.setOnClickListener { submit() }
    }

    /**
     * An empty value under CHANGEPASS means no PIN exists yet, so creation starts; otherwise the
     * pad asks for the existing PIN.
     */
    fun show() = showPad(if (PrefUtil.getString(Util.CHANGEPASS, "").isEmpty()) Step.CREATE else Step.ENTER)

    /** Closes the lock; false when it was not showing. */
    fun hide(): Boolean {
        // Read before hiding, so the return value tells callers whether closing did anything.
        val showing = binding.rlLock.isVisible || binding.rlSecurity.isVisible
        binding.rlLock.isVisible = false
        binding.rlSecurity.isVisible = false
        return showing
    }

    private fun showPad(step: Step) {
        this.step = step
        // Clears any digits half typed during the previous step.
        pad.enter("")
        binding.rlSecurity.isVisible = false
        binding.rlLock.isVisible = true
        binding.txtPin.setText(when (step) {
            Step.CREATE -> R.string.create_pin
            Step.CONFIRM -> R.string.reenter_pin_confirm
            Step.ENTER -> R.string.enter_pin
        })
        binding.txtChange.isVisible = step == Step.ENTER
    }

    private fun onPin(pin: String) {
        // Order matters: both CONFIRM cases are tested before the stored-PIN comparison, so that
        // comparison is reached only on ENTER. Example: create 1234, then confirm 1243 gives the
        // mismatch toast and goes back to CREATE; confirming 1234 opens the security panel.
        when {
            step == Step.CREATE -> { newPin = pin; showPad(Step.CONFIRM) }
            step == Step.CONFIRM && pin != newPin -> { toast(R.string.password_are_not_match); showPad(Step.CREATE) }
            step == Step.CONFIRM -> showSecurity(checking = false)
            pin == PrefUtil.getString(Util.CHANGEPASS, "") -> { hide(); onUnlock() }
            else -> toast(R.string.invalid_password)
        }
    }

    private fun showSecurity(checking: Boolean) {
        this.checking = checking
        binding.rlLock.isVisible = false
        binding.rlSecurity.isVisible = true
        // Shows the stored question. On first creation it is empty until one is picked from the
        // menu, and submit refuses an empty one.
        binding.txtQue.text = PrefUtil.getString(Util.SEQURITYQA, "")
        binding.edtAns.setText("")
    }

    private fun submit() {
        val question = binding.txtQue.text.toString()
        // Trimmed here and compared ignoring case, so " Blue" matches a stored "blue".
        val answer = binding.edtAns.text.toString().trim()
        when {
            checking && !answer.equals(PrefUtil.getString(Util.SEQURITYANS, ""), ignoreCase = true) ->
                toast(R.string.answer_is_not_match)
            // A right answer does not unlock. It restarts CREATE, and the new PIN is saved only
            // after a question and answer are submitted again.
            checking -> showPad(Step.CREATE)
            question.isEmpty() -> toast(R.string.select_security_question)
            answer.isEmpty() -> toast(R.string.enter_your_answer)
            else -> {
                // newPin is the PIN confirmed just before. The PIN, question and answer are
                // written only here, and always together.
                PrefUtil.putString(Util.CHANGEPASS, newPin)
                PrefUtil.putString(Util.SEQURITYQA, question)
                PrefUtil.putString(Util.SEQURITYANS, answer)
                toast(R.string.password_set_successfully)
                hide()
                onUnlock()
            }
        }
    }

    private fun toast(text: Int) = Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
}
