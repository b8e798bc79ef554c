/*
 * Builds the lifetime price card. onCreateView splits Util.lifetimePrice into a currency symbol
 * and an amount, turns the LIFETIMEOFF preference into a struck-through reference price, and fills
 * the ItemAmountBinding texts. setUpdate restyles the same views from Util.life, and the binding
 * exists only between onCreateView and onDestroyView.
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

class FragmentLifetime : Fragment() {
    var _binding: ItemAmountBinding? = null
    val binding get() = _binding!!

    /**
     * Makes two passes over the same text. The symbol is what remains after removing digits, dots,
     * commas and whitespace, and the amount keeps only digits and dots, so "Rs 1,299.00" gives
     * "Rs" and 1299.0. Text with no digits, or with two dots, gives 0f.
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

        binding.txtAmount.text = Util.lifetimePrice

        val lifeTimeOff = PrefUtil.getString("LIFETIMEOFF", "")

        val (symbol, amount) = extractCurrencySymbolAndAmount(Util.lifetimePrice)


        // The amount is truncated before scaling. Price "$9.99" with LIFETIMEOFF "50" gives 9 *
        // 100 / 50 = 18, so the struck text reads "$18/Lifetime". A missing, non-numeric or zero
        // preference divides by 1 instead, giving 900.
        val offValue = formatToInteger(((amount.toInt() * 100) / (lifeTimeOff.toIntOrNull()?.takeIf { it != 0 } ?: 1)).toString())

        val str = symbol + offValue + "/Lifetime"

        val spannableString = SpannableString(str)


        spannableString.setSpan(
            StrikethroughSpan(),
            0,
            str.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Prints the parsed Float, so "Rs 1,299.00" shows as "Rs1299.0", with its space and comma
        // gone.
        binding.txtAmount.text = "$symbol$amount"
        binding.txtExtra.text = spannableString
        binding.txt.text = "/Once"
        binding.txtTrail.text = "Pay Once"

        return binding.root
    }

    /**
     * For example, "1,299.7" becomes "1299".
     */
    private fun formatToInteger(value: String): String {
        return try {
            // Remove comma from the string and convert to a double, then to an integer
            val number = value.replace(",", "").toDouble().toInt()
            number.toString()  // Convert back to a string
        } catch (e: Exception) {
            value  // If parsing fails, return the original value
        }
    }

    fun setUpdate() {
        // Skipped before the view exists or after onDestroyView, so it is harmless to call at any
        // time.
        if (isAdded && _binding != null) {
            if (Util.life) {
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
        // After this the binding getter throws until onCreateView runs again.
        _binding = null
    }

}
