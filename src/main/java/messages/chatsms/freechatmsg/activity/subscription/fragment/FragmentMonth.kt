/*
 * Builds the monthly price card. onCreateView splits Util.monthlyPrice into a currency symbol and
 * an amount, derives a struck-through reference price from the MONTHLYOFF preference, and fills
 * the ItemAmountBinding texts, including trial text. setUpdate restyles the views from Util.mon,
 * and the binding exists only between onCreateView and onDestroyView.
 */
package messages.chatsms.freechatmsg.activity.subscription.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import messages.chatsms.freechatmsg.R
import messages.chatsms.freechatmsg.ads.Util
import messages.chatsms.freechatmsg.common.util.PrefUtil
import messages.chatsms.freechatmsg.databinding.ItemAmountBinding

class FragmentMonth : Fragment() {
    var _binding: ItemAmountBinding? = null
    private val binding get() = _binding!!


    /**
     * The symbol is the input with digits, dots, commas and whitespace removed, and the amount
     * keeps only digits and dots. So "$4.99" gives "$" and 4.99, while text with no digits or with
     * two dots gives 0f.
     */
    private fun extractCurrencySymbolAndAmount(input: String): Pair<String, Float> {
        val symbolRegex = Regex("[\\d.,\\s]") // Matches numeric characters, commas, periods, and spaces
        val symbol = input.replace(symbolRegex, "")

        val amountRegex = Regex("[^\\d.]") // Matches non-numeric characters except for '.' (decimal point)
        val amountString = input.replace(amountRegex, "")
        val amount = amountString.toFloatOrNull() ?: 0f

        return symbol to amount
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ItemAmountBinding.inflate(inflater, container, false)

        binding.txtAmount.text = Util.monthlyPrice

        val monthlyOff = PrefUtil.getString("MONTHLYOFF", "")

        val (symbol, amount) = extractCurrencySymbolAndAmount(Util.monthlyPrice)


        // The amount is truncated to an integer first. "$4.99" with MONTHLYOFF "25" gives 4 * 100
        // / 25 = 16, so the struck text is "$16/Month". An absent, non-numeric or zero preference
        // divides by 1, giving 400.
        val offValue = formatToInteger(((amount.toInt() * 100) / (monthlyOff.toIntOrNull()?.takeIf { it != 0 } ?: 1)).toString())

        val str = symbol + offValue + "/Month"

        val spannableString = SpannableString(str)


        spannableString.setSpan(
            StrikethroughSpan(),
            0,
            str.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Shows the parsed Float, so commas and spaces from the store price do not reappear here.
        binding.txtAmount.text = "$symbol$amount"
        binding.txtExtra.text = spannableString
        binding.txt.text = "/Month"

        // Falls back to the fixed trial text whenever Util.monthlyTrail is empty.
        binding.txtTrail.text = Util.monthlyTrail.ifEmpty { "Start a free trial" }

        return binding.root
    }

    /**
     * Strips commas, parses as a double and truncates, so "1,299.7" gives "1299". Unparseable text
     * comes back unchanged.
     */
    private fun formatToInteger(value: String): String {
        return try {
            val number = value.replace(",", "").toDouble().toInt()
            number.toString()
        } catch (e: Exception) {
            value
        }
    }

    fun setUpdate() {
        // Does nothing unless the fragment is added and its view binding is live.
        if (isAdded && _binding != null) {
            if (Util.mon) {
                binding.main.background = ContextCompat.getDrawable(requireContext(), R.drawable.sub_bg)
                binding.txtAmount.setTextColor(Color.parseColor("#FFFFFF"))
                binding.txtExtra.setTextColor(Color.parseColor("#66FFFFFF"))
                binding.txt.setTextColor(Color.parseColor("#FFFFFF"))
                binding.txtTrail.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                binding.main.background = ContextCompat.getDrawable(requireContext(), R.drawable.unsub_bg)
                binding.txtAmount.setTextColor(Color.parseColor("#333333"))
                binding.txtExtra.setTextColor(Color.parseColor("#66333333"))
                binding.txt.setTextColor(Color.parseColor("#333333"))
                binding.txtTrail.setTextColor(Color.parseColor("#333333"))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws until the view is created again.
        _binding = null
    }

}
