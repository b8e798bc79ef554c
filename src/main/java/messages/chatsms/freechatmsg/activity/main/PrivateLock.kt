package messages.chatsms.freechatmsg.activity.main

import android.widget.PopupMenu
import android.widget.Toast
import androidx.core.view.isVisible
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.databinding.MainActivityBinding

/**
 * The private chat's lock on the inbox's PIN pad: the first time a PIN is created, confirmed and given a security
 * question and answer; then the right PIN opens the page ([onUnlock]), and a forgotten one is set again once the
 * answer matches.
 */
class PrivateLock(private val activity: MainActivity, private val binding: MainActivityBinding,
                  private val onUnlock: () -> Unit) {

    private enum class Step { CREATE, CONFIRM, ENTER }

    private var step = Step.ENTER
    private var newPin = ""
    /** The security page checks the answer (forgotten PIN) rather than taking a question and answer. */
    private var checking = false
    private val pad = binding.run {
        PinPad(listOf(btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9), listOf(img1, img2, img3, img4),
            btnClearNumber, ::onPin)
    }

    init {
        binding.cancel.setOnClickListener { hide() }
        binding.txtChange.setOnClickListener { showSecurity(checking = true) }
        binding.btnMenuSSQ.setOnClickListener { view ->
            if (!checking) PopupMenu(activity, view).run {
                inflate(R.menu.sq_menu)
                setOnMenuItemClickListener { item -> binding.txtQue.text = item.title; true }
                show()
            }
        }
        binding.btnSubmit.setOnClickListener { submit() }
    }

    fun show() = showPad(if (PrefUtil.getString(Util.CHANGEPASS, "").isEmpty()) Step.CREATE else Step.ENTER)

    /** Closes the lock; false when it was not showing. */
    fun hide(): Boolean {
        val showing = binding.rlLock.isVisible || binding.rlSecurity.isVisible
        binding.rlLock.isVisible = false
        binding.rlSecurity.isVisible = false
        return showing
    }

    private fun showPad(step: Step) {
        this.step = step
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
        binding.txtQue.text = PrefUtil.getString(Util.SEQURITYQA, "")
        binding.edtAns.setText("")
    }

    private fun submit() {
        val question = binding.txtQue.text.toString()
        val answer = binding.edtAns.text.toString().trim()
        when {
            checking && !answer.equals(PrefUtil.getString(Util.SEQURITYANS, ""), ignoreCase = true) ->
                toast(R.string.answer_is_not_match)
            checking -> showPad(Step.CREATE)
            question.isEmpty() -> toast(R.string.select_security_question)
            answer.isEmpty() -> toast(R.string.enter_your_answer)
            else -> {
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
