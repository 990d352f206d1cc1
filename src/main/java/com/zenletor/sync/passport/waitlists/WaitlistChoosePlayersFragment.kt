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
 * Fragment for choosing the number of player's in a party on the waitlist.
 * Use the {@link WaitlistChoosePlayersFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
class WaitlistChoosePlayersFragment : Fragment() {

    private var listener: OnPlayerCountChosenListener? = null

    private val currentValue: Int
        get() = arguments?.getInt(PARAM_VALUE) ?: 1

    private val min: Int
        get() = arguments?.getInt(PARAM_MIN) ?: 1

    private val max: Int
        get() = arguments?.getInt(PARAM_MAX) ?: 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_waitlist_choose_players, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The layout inflated in onCreateView must contain these ids, since a missing one throws
        // here.
        this.view?.findViewById<TextView>(R.id.itemLabel)!!.let {
            it.setText(R.string.label_waitlists_guests_count)
        }

        this.view?.findViewById<ImageView>(R.id.itemIcon)!!.let {
            it.setImageResource(R.drawable.ic_waitlist_players)
        }

        this.view?.findViewById<NumberStepper>(R.id.itemValuePicker)!!.let {
            it.minValue = min
            it.maxValue = max
            it.value = currentValue
        }

        this.view?.findViewById<Button>(R.id.itemNextButton)!!.let { nextButton ->
            nextButton.setOnClickListener {
                // The stepper is read at click time, so the listener gets the value shown then.
                // After onDetach the listener is null and the click does nothing.
                listener?.onPlayerCountSelected(this.view?.findViewById<NumberStepper>(R.id.itemValuePicker)!!.value)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host Activity must implement the listener; attaching to any other host throws.
        if (context is WaitlistChoosePlayersFragment.OnPlayerCountChosenListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnPlayerCountChosenListener")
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
    interface OnPlayerCountChosenListener {
        fun onPlayerCountSelected(playerCount: Int)
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment
         * @param min the minimum number of people allowed on the waitlist
         * @param max the maximum number of people allowed on the waitlist
         * @param current the current (user selected value)
         * @return A new instance of fragment WaitlistChoosePlayersFragment.
         */
        fun newInstance(min: Int, max: Int, current: Int): WaitlistChoosePlayersFragment {
            // Values travel in the arguments Bundle, which the framework restores with the
            // fragment, so min, max and current survive recreation.
            return WaitlistChoosePlayersFragment().apply {
                arguments = Bundle().apply {
                    putInt(PARAM_MIN, min)
                    putInt(PARAM_MAX, max)
                    putInt(PARAM_VALUE, current)
                }
            }
        }
    }
}
