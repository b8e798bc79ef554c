/*
 * Shows every Material shade in a six-column swatch grid, preselects the colour passed through
 * newInstance, and on Apply hands the last chosen colour to the callback and closes the hosting
 * activity. The adapter's tap listener only updates selectedColor, so nothing leaves this fragment
 * until Apply.
 */
package messages.chatsms.freechatmsg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import messages.chatsms.freechatmsg.activity.language.OnLangClickListener
import messages.chatsms.freechatmsg.common.util.Colors
import messages.chatsms.freechatmsg.databinding.FragmentFragmnetMaterialBinding

/** The theme colour tab: the Material palettes, one row of shades each, with an Apply button. */
class FragmnetMaterial : Fragment() {

    lateinit var binding: FragmentFragmnetMaterialBinding

    /** Set only through newInstance, like FragmnetMessage's. */
    private var callback: Callback? = null

    /** The current colour until a swatch is tapped. */
    var selectedColor = 0

    /**
     * Read lazily from the arguments; it is 0 when the fragment was created without them.
     */
    val color: Int by lazy { arguments?.getInt(ARG_COLOR) ?: 0 }

    companion object {
        const val ARG_COLOR = "arg_color"

        fun newInstance(color: Int, callback: Callback) =
            FragmnetMaterial().also {
                it.callback = callback
                it.arguments = Bundle().apply {
                    putInt(ARG_COLOR, color)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFragmnetMaterialBinding.inflate(inflater, container, false)

        // Reset on every view creation, so a tap made before the view is rebuilt is lost and the
        // starting colour is used again.
        selectedColor = color
        // Flattens the palettes into one list, and the tap position indexes this same list.
        val colorlist = ArrayList(Colors.MATERIAL_COLORS.flatten())
        val adapter = ColorsMessageAdapter(color, requireContext(), colorlist, object : OnLangClickListener {
            override fun onItemClick(view: View, position: Int, lang: String) {
                selectedColor = colorlist[position]
            }
        })
        // Six columns: one palette (shades 300 to 800) per row.
        binding.rvColors.layoutManager = GridLayoutManager(requireContext(), 6)
        binding.rvColors.adapter = adapter

        binding.btnApply.setOnClickListener {
            // The callback runs before finish(), while the activity still exists; with no
            // callback, Apply only closes the screen.
            callback?.onCallback(selectedColor)
            requireActivity().finish()
        }

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment does not keep the caller reachable after it is detached.
        callback = null
    }

    interface Callback {
        fun onCallback(color: Int)
    }
}
