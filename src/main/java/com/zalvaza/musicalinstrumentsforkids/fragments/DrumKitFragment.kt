/*
 * Turns seven drum-kit image buttons into touch pads: each finger-down on one plays its raw sound
 * clip through a SoundPoolUtil and runs a bounce, zoom-in bounce or spring animation on that
 * button. The fragment itself is the touch listener for all seven buttons. onTouch maps the
 * touched view's id to a sound resource and an animation type, then hands off to touchKey. The
 * sound pool exists only between onResume and onPause. onResume also hides the try-me image and
 * enables the pads, which relies on the view inflated earlier in onCreateView.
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
import com.zalvaza.musicalinstrumentsforkids.utilities.bounceAnimate
import com.zalvaza.musicalinstrumentsforkids.utilities.bounceZoomInAnimate
import com.zalvaza.musicalinstrumentsforkids.utilities.springAnimate
import com.zalvaza.musicalinstrumentsforkids.utilities.SoundPoolUtil

class DrumKitFragment : Fragment(), View.OnTouchListener {

    /**
     * Set in onAttach and passed to every playSound call; it is null before the fragment is
     * attached.
     */
    private var mContext:Context? = null
    /**
     * Number of ACTION_DOWN events handled on the pads since this fragment instance was created.
     */
    private var mClicksCount:Int = 0
    /**
     * A new instance is made in each onResume and released in each onPause, so pads only sound
     * while the fragment is resumed.
     */
    private var mSoundPoolUtil:SoundPoolUtil? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * The fresh SoundPoolUtil here pairs with the release in onPause. requireView succeeds because
     * onCreateView has already inflated the layout before the first resume.
     */
    override fun onResume() {
        super.onResume()
        mSoundPoolUtil = SoundPoolUtil()
        setAvantiTryMeVisibility()
        setEnabledAvantiDrumKitImageButtons(true)
    }

    override fun onPause() {
        super.onPause()
        mSoundPoolUtil?.release()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_drum_kit, container, false)

        val bassDrumIb = view.findViewById<ImageButton>(R.id.drumKitBassDrumIb)
        val snareDrumIb = view.findViewById<ImageButton>(R.id.drumKitSnareDrumIb)
        val lowTomIb = view.findViewById<ImageButton>(R.id.drumKitLowTomIb)
        val midTomIb = view.findViewById<ImageButton>(R.id.drumKitMidTomIb)
        val highTomIb = view.findViewById<ImageButton>(R.id.drumKitHighTomIb)
        val hiHatIb = view.findViewById<ImageButton>(R.id.drumKitHiHatIb)
        val crashIb = view.findViewById<ImageButton>(R.id.drumKitCrashIb)

        // One shared listener serves every pad; the per-button sound and animation are chosen in
        // onTouch by view id.
        bassDrumIb.setOnTouchListener(this)
        snareDrumIb.setOnTouchListener(this)
        lowTomIb.setOnTouchListener(this)
        midTomIb.setOnTouchListener(this)
        highTomIb.setOnTouchListener(this)
        hiHatIb.setOnTouchListener(this)
        crashIb.setOnTouchListener(this)

        return view
    }

    /**
     * On every event, reads the ids of the seven pads back from the current view and compares the
     * touched view's id against them. For example, a touch on the hi-hat matches hihatId and
     * yields the hi-hat clip with a spring animation. An id that matches no pad returns false, so
     * that event is not consumed.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        val objectId = view?.id
        val bassDrumId =requireView().findViewById<ImageButton>(R.id.drumKitBassDrumIb).id
        val snareDrumId = requireView().findViewById<ImageButton>(R.id.drumKitSnareDrumIb).id
        val lowTomId = requireView().findViewById<ImageButton>(R.id.drumKitLowTomIb).id
        val highTomId = requireView().findViewById<ImageButton>(R.id.drumKitHighTomIb).id
        val midTomId = requireView().findViewById<ImageButton>(R.id.drumKitMidTomIb).id
        val hihatId = requireView().findViewById<ImageButton>(R.id.drumKitHiHatIb).id
        val crashId = requireView().findViewById<ImageButton>(R.id.drumKitCrashIb).id

        return when(objectId) {
            bassDrumId -> touchKey(view, R.raw.avanti_bass_drum, AnimationType.BOUNCE_IN, event)
            snareDrumId -> touchKey(view, R.raw.avanti_snare_drum, AnimationType.BOUNCE_OUT, event)
            lowTomId -> touchKey(view, R.raw.avanti_low_tom, AnimationType.BOUNCE_OUT, event)
            highTomId -> touchKey(view, R.raw.avanti_high_tom, AnimationType.BOUNCE_OUT, event)
            midTomId -> touchKey(view, R.raw.avanti_mid_tom, AnimationType.BOUNCE_OUT, event)
            hihatId -> touchKey(view,R.raw.avanti_hi_hat, AnimationType.SPRING, event)
            crashId -> touchKey(view,R.raw.avanti_crash, AnimationType.SPRING, event)
            else -> false
        }
    }

    /**
     * Only ACTION_DOWN plays the sound, animates and bumps the counter, so holding or dragging a
     * finger sounds once per press. Returning true for every action keeps the rest of the gesture
     * coming to this listener and skips the button's own touch and click handling.
     */
    private fun touchKey(view:View?, resourceId:Int, animationType:AnimationType, event:MotionEvent?):Boolean {
        if(event?.action == MotionEvent.ACTION_DOWN) {
            mSoundPoolUtil?.playSound(mContext, resourceId)
            animateView(view, animationType)
            ++mClicksCount
        } else if(event?.action == MotionEvent.ACTION_UP) {
        } else if (event?.action == MotionEvent.ACTION_CANCEL) {
        }

        return true
    }

    /**
     * Maps each animation type to a view extension; the safe calls skip a null view.
     */
    private fun animateView(view: View?, animationType:AnimationType) {
        when(animationType) {
            AnimationType.BOUNCE_IN -> view?.bounceZoomInAnimate(100)
            AnimationType.BOUNCE_OUT -> view?.bounceAnimate(100)
            AnimationType.SPRING -> view?.springAnimate(stiffness = 1500f, dampingRatio = 0.2f)
        }
    }

    /**
     * Applies one enabled state to all seven pads; onResume passes true.
     */
    private fun setEnabledAvantiDrumKitImageButtons(setEnabled:Boolean) {
        requireView().findViewById<ImageButton>(R.id.drumKitBassDrumIb).isEnabled = setEnabled
        requireView().findViewById<ImageButton>(R.id.drumKitSnareDrumIb).isEnabled = setEnabled
        requireView().findViewById<ImageButton>(R.id.drumKitLowTomIb).isEnabled = setEnabled
        requireView().findViewById<ImageButton>(R.id.drumKitMidTomIb).isEnabled = setEnabled
        requireView().findViewById<ImageButton>(R.id.drumKitHighTomIb).isEnabled = setEnabled
        requireView().findViewById<ImageButton>(R.id.drumKitHiHatIb).isEnabled = setEnabled
        requireView().findViewById<ImageButton>(R.id.drumKitCrashIb).isEnabled = setEnabled
    }

    /**
     * Always sets the try-me image to GONE, whatever visibility the layout gives it.
     */
    private fun setAvantiTryMeVisibility() {
        requireView().findViewById<ImageView>(R.id.avantiTryMeIv).visibility = View.GONE
    }
}
