/*
 * Shows a fixed palette of colors in a six-column grid, remembers the tapped position, and on
 * apply hands the chosen color to a caller-supplied callback and finishes the host activity.
 * newInstance is the entry point: it stores the callback directly on the instance and puts the
 * initial color value in the arguments bundle, which colors reads lazily. The palette is built in
 * onCreateView, so colorlist and itemClick only hold usable values once the view exists.
 */
package messages.chatsms.freechatmsg.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import messages.chatsms.freechatmsg.ColorsMessageAdapter
import messages.chatsms.freechatmsg.activity.language.OnLangClickListener
import messages.chatsms.freechatmsg.databinding.FragmentFragmnetMaterialBinding

class FragmnetMessage : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    lateinit var binding: FragmentFragmnetMaterialBinding

    private var callback: Callback? = null

    /**
     * Index into colorlist of the last tapped cell. It stays 0 until a tap, so applying without a
     * tap returns the first palette entry.
     */
    var itemClick = 0

    /**
     * Falls back to 0 when no arguments were set, and is passed unchanged to the adapter.
     */
    val colors: Int by lazy { arguments?.getInt(ARG_COLORS) ?: 0 }

    var colorlist: ArrayList<Int> = arrayListOf()


    companion object {
        const val ARG_COLORS = "arg_colors"

        fun newInstance(colors: Int, callback: Callback) =
            FragmnetMessage().also {
                it.callback = callback
                it.arguments = Bundle().apply {
                    putInt(ARG_COLORS, colors)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFragmnetMaterialBinding.inflate(inflater, container, false)

        // The 23 entries in 6 columns make four rows, with 5 cells in the last row. Each index
        // here is what itemClick refers to.
        colorlist = arrayListOf(
            Color.parseColor("#1673FF"),
            Color.parseColor("#1447F5"),
            Color.parseColor("#2514F5"),
            Color.parseColor("#6914F5"),
            Color.parseColor("#AC14F5"),
            Color.parseColor("#E100E6"),
            Color.parseColor("#F514B7"),
            Color.parseColor("#F51474"),
            Color.parseColor("#FF3049"),
            Color.parseColor("#C40003"),
            Color.parseColor("#F55414"),
            Color.parseColor("#F59714"),
            Color.parseColor("#E0C811"),
            Color.parseColor("#A2C700"),
            Color.parseColor("#69CA00"),
            Color.parseColor("#2AC300"),
            Color.parseColor("#00B30F"),
            Color.parseColor("#00BF49"),
            Color.parseColor("#00C284"),
            Color.parseColor("#00C3C0"),
            Color.parseColor("#0096D2"),
            Color.parseColor("#0558CC"),
            Color.parseColor("#004AB1"),
        )

        // Skipped when the fragment has no context, and then the grid gets no adapter.
        context?.let { ctx ->
            val adapter = ColorsMessageAdapter(colors, ctx, colorlist, object :
                OnLangClickListener {
                // Only the position is kept; the string argument is ignored.
                override fun onItemClick(v: View, position: Int, langString: String) {
                    itemClick = position
                }
            })
            binding.rvColors.layoutManager = GridLayoutManager(ctx, 6)
            binding.rvColors.adapter = adapter
        }

        binding.btnApply.setOnClickListener {
            // The index comes from the adapter's click position and must lie in 0..22 for this
            // lookup to succeed.
            callback?.onCallback(colorlist[itemClick])
            requireActivity().finish()
        }

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the reference to the caller once the fragment is detached; the null-checked call
        // in the apply handler then skips it.
        callback = null
    }

    interface Callback {
        fun onCallback(color: Int)
    }
}
