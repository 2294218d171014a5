/*
 * Makes seven recorder hole buttons playable by touch, one for each note from Do to Si.
 * onCreateView attaches the fragment as the touch listener for each hole, onTouch picks the raw
 * sound for the touched hole, and touchKey plays it. On press, touchKey also tints and bounces the
 * hole; on release, it clears the tint. onResume hides the avantiTryMeIv image and enables all
 * holes, and onPause calls SoundUtil.releaseMediaPlayer(). Unlike the piano screen, this fragment
 * keeps no player field, because each press builds its own SoundUtil.
 */
package com.zalvaza.musicalinstrumentsforkids.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.zalvaza.musicalinstrumentsforkids.R
import com.zalvaza.musicalinstrumentsforkids.utilities.bounceBigZoomInAnimate
import com.zalvaza.musicalinstrumentsforkids.utilities.clearViewTint
import com.zalvaza.musicalinstrumentsforkids.utilities.setViewTint
import com.zalvaza.musicalinstrumentsforkids.utilities.SoundUtil

/*
   This fragment represents how to work with recorder musical instrument.
 */
class RecorderFragment : Fragment(), View.OnTouchListener {

    /**
     * Set in onAttach and used only by the tint helpers; it is null until the fragment is
     * attached.
     */
    private var mContext: Context? = null

    /**
     * Incremented once per press on any hole in touchKey; it is not reset on resume or pause.
     */
    private var mClicksCount: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onResume() {
        super.onResume()
        // Runs in onResume, which comes after onCreateView, so requireView() inside these helpers
        // finds the inflated layout.
        setAvantiTryMeVisibility()
        // Sets isEnabled to true on all seven holes each time the fragment resumes.
        setEnabledAvantiRecorderImageButtons(true)
    }

    override fun onPause() {
        super.onPause()
        // Called on SoundUtil itself rather than on an instance, because touchKey keeps no
        // reference to the SoundUtil objects it creates.
        SoundUtil.releaseMediaPlayer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val rootView = inflater.inflate(R.layout.fragment_recorder, container, false)

        rootView.findViewById<ImageButton>(R.id.recorderDoHoleIb).setOnTouchListener(this)
        rootView.findViewById<ImageButton>(R.id.recorderReHoleIb).setOnTouchListener(this)
        rootView.findViewById<ImageButton>(R.id.recorderMiHoleIb).setOnTouchListener(this)
        rootView.findViewById<ImageButton>(R.id.recorderFaHoleIb).setOnTouchListener(this)
        rootView.findViewById<ImageButton>(R.id.recorderSolHoleIb).setOnTouchListener(this)
        rootView.findViewById<ImageButton>(R.id.recorderLaHoleIb).setOnTouchListener(this)
        rootView.findViewById<ImageButton>(R.id.recorderSiHoleIb).setOnTouchListener(this)

        return rootView
    }

    /**
     * Compares the touched view's id against each hole in turn. For example, recorderLaHoleIb maps
     * to R.raw.avanti_recorder_a. An unmatched view returns false, and every lookup needs the
     * fragment's view to exist.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return when {
            view?.id == requireView().findViewById<ImageButton>(R.id.recorderDoHoleIb).id -> {
                touchKey(view, R.raw.avanti_recorder_c, event)
            }
            view?.id == requireView().findViewById<ImageButton>(R.id.recorderReHoleIb).id -> {
                touchKey(view, R.raw.avanti_recorder_d, event)
            }
            view?.id == requireView().findViewById<ImageButton>(R.id.recorderMiHoleIb).id -> {
                touchKey(view, R.raw.avanti_recorder_e, event)
            }
            view?.id == requireView().findViewById<ImageButton>(R.id.recorderFaHoleIb).id -> {
                touchKey(view, R.raw.avanti_recorder_f, event)
            }
            view?.id == requireView().findViewById<ImageButton>(R.id.recorderSolHoleIb).id -> {
                touchKey(view, R.raw.avanti_recorder_g, event)
            }
            view?.id == requireView().findViewById<ImageButton>(R.id.recorderLaHoleIb).id -> {
                touchKey(view, R.raw.avanti_recorder_a, event)
            }
            view?.id == requireView().findViewById<ImageButton>(R.id.recorderSiHoleIb).id -> {
                touchKey(view, R.raw.avanti_recorder_b, event)
            }
            else -> false
        }
    }

    /**
     * ACTION_DOWN plays the note, tints the hole, runs the bounce animation and counts the press.
     * ACTION_UP or ACTION_CANCEL only clears the tint, and other actions do nothing.
     */
    private fun touchKey(view: View?, resourceId: Int, event: MotionEvent?): Boolean {
        when {
            event?.action == MotionEvent.ACTION_DOWN -> {
                // A new SoundUtil is built for every press, given a one-element list that holds
                // this hole's resource.
                SoundUtil(arrayListOf(resourceId)).playSound()
                setRecorderHoleTint(view)
                // Passes 100 as the argument to bounceBigZoomInAnimate.
                view?.bounceBigZoomInAnimate(100)
                mClicksCount++
            }
            event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL -> {
                clearViewTint(mContext, view)
            }
        }
        // Consuming every event keeps the gesture on this hole, so the later UP or CANCEL reaches
        // touchKey and removes the tint.
        return true
    }

    /**
     * Uses the same colour order as the piano's natural keys, from red for Do to fuchsia for Si. A
     * view that matches no hole id gets no tint.
     */
    private fun setRecorderHoleTint(view: View?) {
        when (view?.id) {
            requireView().findViewById<ImageButton>(R.id.recorderDoHoleIb).id -> {
                setViewTint(mContext, view, R.color.red)
            }
            requireView().findViewById<ImageButton>(R.id.recorderReHoleIb).id -> {
                setViewTint(mContext, view, R.color.orange)
            }
            requireView().findViewById<ImageButton>(R.id.recorderMiHoleIb).id -> {
                setViewTint(mContext, view, R.color.yellow)
            }
            requireView().findViewById<ImageButton>(R.id.recorderFaHoleIb).id -> {
                setViewTint(mContext, view, R.color.green)
            }
            requireView().findViewById<ImageButton>(R.id.recorderSolHoleIb).id -> {
                setViewTint(mContext, view, R.color.blue)
            }
            requireView().findViewById<ImageButton>(R.id.recorderLaHoleIb).id -> {
                setViewTint(mContext, view, R.color.magenta)
            }
            requireView().findViewById<ImageButton>(R.id.recorderSiHoleIb).id -> {
                setViewTint(mContext, view, R.color.fuchsia)
            }
        }
    }

    /**
     * Applies the same enabled flag to all seven holes; the only call here passes true.
     */
    private fun setEnabledAvantiRecorderImageButtons(setEnabled: Boolean) {
        requireView().findViewById<ImageButton>(R.id.recorderDoHoleIb).isEnabled = setEnabled
        requireView().findViewById<ImageButton>(R.id.recorderReHoleIb).isEnabled = setEnabled
        requireView().findViewById<ImageButton>(R.id.recorderMiHoleIb).isEnabled = setEnabled
        requireView().findViewById<ImageButton>(R.id.recorderFaHoleIb).isEnabled = setEnabled
        requireView().findViewById<ImageButton>(R.id.recorderSolHoleIb).isEnabled = setEnabled
        requireView().findViewById<ImageButton>(R.id.recorderLaHoleIb).isEnabled = setEnabled
        requireView().findViewById<ImageButton>(R.id.recorderSiHoleIb).isEnabled = setEnabled
    }

    /**
     * GONE hides the try-me image and also removes it from layout space. No call here makes it
     * visible again.
     */
    private fun setAvantiTryMeVisibility() {
        requireView().findViewById<ImageView>(R.id.avantiTryMeIv).visibility = View.GONE
    }
}
