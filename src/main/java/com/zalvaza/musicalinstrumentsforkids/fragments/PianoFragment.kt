/*
 * Turns a piano layout of twelve image buttons (seven natural keys and five sharps) into a
 * playable keyboard. onCreateView registers the fragment itself as the touch listener for every
 * key. onTouch maps the touched button's id to a raw sound resource and hands both to touchKey,
 * which plays the sound on press and colours the key until release. Playback goes through one
 * SoundPoolUtil that the fragment builds in onResume and releases in onPause, so it lives only
 * while the fragment is resumed. The Context kept from onAttach is passed to both the sound player
 * and the tint helpers.
 */
package com.zalvaza.musicalinstrumentsforkids.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import com.zalvaza.musicalinstrumentsforkids.R
import com.zalvaza.musicalinstrumentsforkids.utilities.clearViewTint
import com.zalvaza.musicalinstrumentsforkids.utilities.setViewTint
import com.zalvaza.musicalinstrumentsforkids.utilities.SoundPoolUtil

/*
   This fragment represents how to work with Piano musical instrument.
 */
class PianoFragment : Fragment(), View.OnTouchListener {

    /**
     * Captured in onAttach and passed to playSound and to the tint helpers; it stays null until
     * the fragment is attached.
     */
    private var mContext: Context? = null
    /**
     * Null until the first onResume, and every use goes through ?., so a call while it is null
     * plays nothing. onPause releases it but keeps the reference, and the next onResume replaces
     * it with a new instance.
     */
    private var mSoundPoolUtil: SoundPoolUtil? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onResume() {
        super.onResume()
        // A new player is built on each resume because onPause released the previous one.
        mSoundPoolUtil = SoundPoolUtil()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the creation in onResume, so sound resources are held only while the fragment
        // is resumed.
        mSoundPoolUtil?.release()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_piano, container, false)

        // All twelve keys share this fragment as their listener, and onTouch tells them apart by
        // view id.
        rootView.findViewById<ImageButton>(R.id.pianoDoKeyIb).setOnTouchListener(this)
        rootView.findViewById<ImageButton>(R.id.pianoReKeyIb).setOnTouchListener(this)
        rootView.findViewById<ImageButton>(R.id.pianoMiKeyIb).setOnTouchListener(this)
        rootView.findViewById<ImageButton>(R.id.pianoFaKeyIb).setOnTouchListener(this)
        rootView.findViewById<ImageButton>(R.id.pianoSolKeyIb).setOnTouchListener(this)
        rootView.findViewById<ImageButton>(R.id.pianoLaKeyIb).setOnTouchListener(this)
        rootView.findViewById<ImageButton>(R.id.pianoSiKeyIb).setOnTouchListener(this)
        rootView.findViewById<ImageButton>(R.id.pianoDoSharpKeyIb).setOnTouchListener(this)
        rootView.findViewById<ImageButton>(R.id.pianoReSharpKeyIb).setOnTouchListener(this)
        rootView.findViewById<ImageButton>(R.id.pianoFaSharpKeyIb).setOnTouchListener(this)
        rootView.findViewById<ImageButton>(R.id.pianoSolSharpKeyIb).setOnTouchListener(this)
        rootView.findViewById<ImageButton>(R.id.pianoLaSharpKeyIb).setOnTouchListener(this)

        return rootView
    }

    /**
     * Finds the button whose id equals the touched view's id and forwards the matching sound. For
     * example, a touch on pianoMiKeyIb sends R.raw.avanti_e4 to touchKey. A view that matches no
     * key returns false, which leaves the event to that view's own handling. Each branch looks the
     * button up again through requireView(), so this is only valid while the fragment's view
     * exists.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return when {
            view?.id == requireView().findViewById<ImageButton>(R.id.pianoDoKeyIb).id -> {
                touchKey(view, R.raw.avanti_c4, event)
            }
            view?.id == requireView().findViewById<ImageButton>(R.id.pianoReKeyIb).id -> {
                touchKey(view, R.raw.avanti_d4, event)
            }
            view?.id == requireView().findViewById<ImageButton>(R.id.pianoMiKeyIb).id -> {
                touchKey(view, R.raw.avanti_e4, event)
            }
            view?.id == requireView().findViewById<ImageButton>(R.id.pianoFaKeyIb).id -> {
                touchKey(view, R.raw.avanti_f4, event)
            }
            view?.id == requireView().findViewById<ImageButton>(R.id.pianoSolKeyIb).id -> {
                touchKey(view, R.raw.avanti_g4, event)
            }
            view?.id == requireView().findViewById<ImageButton>(R.id.pianoLaKeyIb).id -> {
                touchKey(view, R.raw.avanti_a4, event)
            }
            view?.id == requireView().findViewById<ImageButton>(R.id.pianoSiKeyIb).id -> {
                touchKey(view, R.raw.avanti_b4, event)
            }
            view?.id == requireView().findViewById<ImageButton>(R.id.pianoDoSharpKeyIb).id -> {
                touchKey(view, R.raw.avanti_c_sharp4, event)
            }
            view?.id == requireView().findViewById<ImageButton>(R.id.pianoReSharpKeyIb).id -> {
                touchKey(view, R.raw.avanti_d_sharp4, event)
            }
            view?.id == requireView().findViewById<ImageButton>(R.id.pianoFaSharpKeyIb).id -> {
                touchKey(view, R.raw.avanti_f_sharp4, event)
            }
            view?.id == requireView().findViewById<ImageButton>(R.id.pianoSolSharpKeyIb).id -> {
                touchKey(view, R.raw.avanti_g_sharp4, event)
            }
            view?.id == requireView().findViewById<ImageButton>(R.id.pianoLaSharpKeyIb).id -> {
                touchKey(view, R.raw.avanti_a_sharp4, event)
            }
            else -> false
        }
    }

    /**
     * Handles one touch event for a key. ACTION_DOWN plays resourceId and tints the key, and
     * ACTION_UP or ACTION_CANCEL clears the tint. Any other action, such as ACTION_MOVE, changes
     * nothing.
     */
    private fun touchKey(view: View?, resourceId: Int, event: MotionEvent?): Boolean {
        when {
            event?.action == MotionEvent.ACTION_DOWN -> {
                mSoundPoolUtil?.playSound(mContext, resourceId)
                setPianoKeyTint(view)
            }
            event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL -> {
                clearViewTint(mContext, view)
            }
        }
        // Returning true for every action consumes the event, so the key keeps receiving the rest
        // of the gesture, including the UP or CANCEL that clears its tint. It also means the
        // button's own touch handling does not run.
        return true
    }

    /**
     * Each natural key gets its own colour, from red for Do through fuchsia for Si, while all five
     * sharp keys share grey. A view that matches none of the twelve ids is left untinted.
     */
    private fun setPianoKeyTint(view: View?) {
        when (view?.id) {
            requireView().findViewById<ImageButton>(R.id.pianoDoKeyIb).id -> {
                setViewTint(mContext, view, R.color.red)
            }
            requireView().findViewById<ImageButton>(R.id.pianoReKeyIb).id -> {
                setViewTint(mContext, view, R.color.orange)
            }
            requireView().findViewById<ImageButton>(R.id.pianoMiKeyIb).id -> {
                setViewTint(mContext, view, R.color.yellow)
            }
            requireView().findViewById<ImageButton>(R.id.pianoFaKeyIb).id -> {
                setViewTint(mContext, view, R.color.green)
            }
            requireView().findViewById<ImageButton>(R.id.pianoSolKeyIb).id -> {
                setViewTint(mContext, view, R.color.blue)
            }
            requireView().findViewById<ImageButton>(R.id.pianoLaKeyIb).id -> {
                setViewTint(mContext, view, R.color.magenta)
            }
            requireView().findViewById<ImageButton>(R.id.pianoSiKeyIb).id -> {
                setViewTint(mContext, view, R.color.fuchsia)
            }
            requireView().findViewById<ImageButton>(R.id.pianoDoSharpKeyIb).id -> {
                setViewTint(mContext, view, R.color.grey)
            }
            requireView().findViewById<ImageButton>(R.id.pianoReSharpKeyIb).id -> {
                setViewTint(mContext, view, R.color.grey)
            }
            requireView().findViewById<ImageButton>(R.id.pianoFaSharpKeyIb).id -> {
                setViewTint(mContext, view, R.color.grey)
            }
            requireView().findViewById<ImageButton>(R.id.pianoSolSharpKeyIb).id -> {
                setViewTint(mContext, view, R.color.grey)
            }
            requireView().findViewById<ImageButton>(R.id.pianoLaSharpKeyIb).id -> {
                setViewTint(mContext, view, R.color.grey)
            }
        }
    }
}
