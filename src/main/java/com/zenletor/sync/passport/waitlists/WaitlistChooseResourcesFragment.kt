package com.zenletor.sync.passport.waitlists

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.zenletor.sync.passport.R
import com.zenletor.sync.passport.widgets.NumberStepper

private const val PARAM_MAX = "PARAM_MAX"

private const val PARAM_MIN = "PARAM_MIN"

private const val PARAM_VALUE = "PARAM_VALUE"

/**
 * Fragment for choosing the number of resources on the waitlist.
 * Use the {@link WaitlistChooseResourcesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
class WaitlistChooseResourcesFragment : Fragment() {

    private var listener: OnResourcesCountChosenListener? = null

    private val currentValue: Int
        get() = arguments?.getInt(PARAM_VALUE) ?: 1

    /**
     * The type is inferred as Int from getInt and the Int fallback.
     */
    private val min
        get() = arguments?.getInt(PARAM_MIN) ?: 1

    private val max
        get() = arguments?.getInt(PARAM_MAX) ?: 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_waitlist_choose_resources, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every id looked up here, including itemHint, must exist in
        // fragment_waitlist_choose_resources, or the !! throws.
        this.view?.findViewById<TextView>(R.id.itemLabel)!!.let {
            it.setText(R.string.label_waitlist_resources_lanes_count)
        }

        this.view?.findViewById<TextView>(R.id.itemHint)!!.let {
            it.setText(R.string.hint_waitlists_resource_count_lanes)
        }

        this.view?.findViewById<ImageView>(R.id.itemIcon)!!.let {
            it.setImageResource(R.drawable.ic_waitlist_lanes)
        }

        // Bounds and value come straight from the arguments; nothing here checks that min ≤
        // current ≤ max.
        this.view?.findViewById<NumberStepper>(R.id.itemValuePicker)!!.let {
            it.minValue = min
            it.maxValue = max
            it.value = currentValue
        }

        this.view?.findViewById<Button>(R.id.itemNextButton)!!.let { nextButton ->
            nextButton.setOnClickListener {
                // The value is read when the button is pressed, not when the view was set up. With
                // no attached listener the press is dropped.
                listener?.onResourcesCountSelected(this.view?.findViewById<NumberStepper>(R.id.itemValuePicker)!!.value)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement the listener throws at once rather than on
        // the first click.
        if (context is OnResourcesCountChosenListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnResourcesCountChosenListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface OnResourcesCountChosenListener {
        fun onResourcesCountSelected(resourceCount: Int)
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment
         * @param min the minimum number of resources allowed on the waitlist
         * @param max the maximum number of resources allowed on the waitlist
         * @param current the current (user selected value)
         * @return A new instance of fragment WaitlistChooseResourcesFragment.
         */
        fun newInstance(min: Int, max: Int, current: Int): WaitlistChooseResourcesFragment {
            // Keeping the values in arguments instead of fields lets them come back when the
            // framework recreates the fragment.
            return WaitlistChooseResourcesFragment().apply {
                arguments = Bundle().apply {
                    putInt(PARAM_MIN, min)
                    putInt(PARAM_MAX, max)
                    putInt(PARAM_VALUE, current)
                }
            }
        }
    }
}
