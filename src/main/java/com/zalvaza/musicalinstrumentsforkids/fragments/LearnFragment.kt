/*
 * Shows one page of twelve instruments in a grid. A tap speaks or plays the instrument's name and
 * then its sound, or opens billing when the page is locked. The page number comes from the
 * arguments written by newInstance and selects a slice of the app-wide instrument list. Pages 0 to
 * 3 are always open; later pages need the full version. A TextToSpeech engine created on attach
 * speaks names, and its utterance listener plays the instrument sound once speech finishes. A
 * broadcast receiver registered in onCreate refreshes the adapter after a purchase or an ad load.
 */
package com.zalvaza.musicalinstrumentsforkids.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.TextToSpeech.OnInitListener
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalvaza.musicalinstrumentsforkids.InstrumentsApp
import com.zalvaza.musicalinstrumentsforkids.R
import com.zalvaza.musicalinstrumentsforkids.activities.BillingActivity
import com.zalvaza.musicalinstrumentsforkids.activities.DetailsActivity
import com.zalvaza.musicalinstrumentsforkids.adapters.LearnRecyclerViewAdapter
import com.zalvaza.musicalinstrumentsforkids.models.Instrument
import com.zalvaza.musicalinstrumentsforkids.utilities.bounceAnimate
import com.zalvaza.musicalinstrumentsforkids.utilities.isLanguageMp3Supported
import com.zalvaza.musicalinstrumentsforkids.utilities.isLanguageSemiSupported
import com.zalvaza.musicalinstrumentsforkids.utilities.isLanguageSupported
import com.zalvaza.musicalinstrumentsforkids.utilities.isLayoutDirectionRtl
import com.zalvaza.musicalinstrumentsforkids.utilities.setTtsLanguage
import com.zalvaza.musicalinstrumentsforkids.utilities.SoundUtil

import java.util.ArrayList

class LearnFragment : Fragment(), OnInitListener {

    /**
     * Created in onAttach and configured in onInit once the engine reports its status. It is
     * stopped and shut down in onDetach.
     */
    private var tts: TextToSpeech? = null
    private var mContext:Context? = null
    private var mInstrumentArrayList:ArrayList<Instrument> = ArrayList()
    /**
     * Set at the start of every tap, before any sound starts, so the utterance listener knows
     * which instrument's sound follows the spoken name.
     */
    private var mClickedInstrument:Instrument? = null
    /**
     * Zero-based page number; it stays 0 when no arguments are set.
     */
    private var mPageIndex:Int = 0
    private var mLearnBroadcastReceiver:LearnBroadcastReceiver? = null
    private var mLearnRecyclerViewAdapter:LearnRecyclerViewAdapter? = null

    companion object {
        private val TAG = "LearnFragment"
        private const val ARG_PAGE_INDEX = "page_index"

        /**
         * Stores the page number in the arguments bundle, which the framework keeps across
         * fragment re-creation; onCreate reads it back.
         */
        fun newInstance(pageNum: Int): LearnFragment {
            val fragment =
                LearnFragment()
            val args = Bundle()
            args.putInt(ARG_PAGE_INDEX, pageNum)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // getInt returns 0 for a missing key, so the non-null assertion only covers the
            // nullable arguments reference checked just above.
            mPageIndex = arguments?.getInt(ARG_PAGE_INDEX)!!
        }

        // onAttach runs before onCreate, so mContext already holds the host context here. The
        // receiver listens for the purchase-success and ad-loaded actions.
        mLearnBroadcastReceiver = LearnBroadcastReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.zalvaza.musicalinstrumentsforkids.BILLING_SUCCESS_ACTION")
        intentFilter.addAction("AD_LOADED_ACTION")
        mContext?.registerReceiver(mLearnBroadcastReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when both the receiver and the context exist, mirroring the
        // registration in onCreate.
        if(mLearnBroadcastReceiver != null && mContext != null) {
            mContext?.unregisterReceiver(mLearnBroadcastReceiver)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mInstrumentArrayList = fillPageInstrumentArrayList(mPageIndex)
        // The lock state is read once, when the grid is built. A later purchase reaches the
        // adapter through LearnBroadcastReceiver instead.
        val isInstrumentsLocked = !pageIsAlwaysUnlocked() && !InstrumentsApp.isFullVersionPurchased()
        val gridLayoutColumnsNum = resources.getInteger(R.integer.adapter_columns_num)
        val gridLayoutManager = GridLayoutManager(mContext, gridLayoutColumnsNum, RecyclerView.VERTICAL, false)
        val instrumentRecyclerView = view.findViewById<RecyclerView>(R.id.instrumentRecyclerView)
        setLearnRecyclerViewDirection(instrumentRecyclerView)
        instrumentRecyclerView.layoutManager = gridLayoutManager
        instrumentRecyclerView.setHasFixedSize(true)
        // Without a context no adapter is attached, and the grid stays empty.
        if(mContext != null) {
            // adapter set the instruments
            mLearnRecyclerViewAdapter = LearnRecyclerViewAdapter(mContext!!, mInstrumentArrayList, isInstrumentsLocked,
                this::onInstrumentClick, this::onInstrumentLongClick)
            instrumentRecyclerView.adapter = mLearnRecyclerViewAdapter
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_learn, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context

        // Asks for the Google TTS engine by package name. This fragment is the init listener, so
        // onInit receives the result.
        tts = TextToSpeech(mContext, this, "com.google.android.tts")
    }

    override fun onDetach() {
        super.onDetach()
        if (tts != null) {
            tts!!.stop()
            tts!!.shutdown()
        }
    }

    override fun onPause() {
        super.onPause()
        SoundUtil.releaseMediaPlayer()
    }

    /**
     * On success, attaches the progress listener before any speech and picks the language through
     * setTtsLanguage. It then sets speech to 0.8 of normal rate at normal pitch. Missing or
     * unsupported language data is only logged, and the engine stays in use.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            tts?.setOnUtteranceProgressListener(speechUtteranceProgressListener)
            val result: Int? = setTtsLanguage(tts)
            tts?.setSpeechRate(0.8f)
            tts?.setPitch(1f)
            if (result == TextToSpeech.LANG_MISSING_DATA ||
                result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS_DBG", "The Language specified is not supported!")
            }
        } else {
            Log.e("TTS_DBG", "Initialization Failed!")
        }
    }

    /**
     * Only onDone does anything. When a spoken name finishes, it plays the last clicked
     * instrument's sound, so the sequence is name, then sound.
     */
    private val speechUtteranceProgressListener: UtteranceProgressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String) {}
        override fun onError(utteranceId: String) {}
        override fun onError(utteranceId: String?, errorCode: Int) {}
        override fun onDone(utteranceId: String?) {
            mClickedInstrument?.let {
                SoundUtil(arrayListOf(it.sound)).playSound()
            }
        }
    }

    /**
     * On a locked page, every tap goes to billing. On an open page with the TTS preference on,
     * mp3-supported, semi-supported and TTS-unsupported languages play the recorded mp3Name
     * followed by the sound through SoundUtil. Other languages speak ttsName, and the utterance
     * listener then adds the sound. With the preference off, only the sound plays.
     */
    private fun onInstrumentClick(instrument: Instrument, instrumentView: View) {
        mClickedInstrument = instrument
        val shouldShowBillingActivity = !pageIsAlwaysUnlocked() && !InstrumentsApp.isFullVersionPurchased()
        if(shouldShowBillingActivity) {
            openBillingActivity()
        } else {
            instrumentView.bounceAnimate(500)
            // The value is compared with true, so anything else counts as switched off.
            if(InstrumentsApp.getLearnTtsSharedPreferencesKey() == true) {
                val usesRealInstrumentSound = isLanguageMp3Supported() ||
                        isLanguageSemiSupported() || !isLanguageSupported()
                if(usesRealInstrumentSound) {
                    SoundUtil(arrayListOf(instrument.mp3Name, instrument.sound)).playSound()
                } else {
                    // The speak overload that takes an utterance id exists from API 21, which is
                    // LOLLIPOP.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // QUEUE_FLUSH drops any speech still queued, so rapid taps speak only the
                        // newest name.
                        tts?.speak(instrument.ttsName, TextToSpeech.QUEUE_FLUSH, null,
                            "utteranceID") //SDK>20
                    } else {
                        tts?.speak(instrument.ttsName, TextToSpeech.QUEUE_FLUSH,
                            null) //SDK<21
                    }
                }
            } else {
                SoundUtil(arrayListOf(instrument.sound)).playSound()
            }
        }
    }

    /**
     * Returns true on both branches, so every long press counts as handled.
     */
    private fun onInstrumentLongClick(instrument: Instrument): Boolean {
        val shouldShowBillingActivity = !pageIsAlwaysUnlocked() && !InstrumentsApp.isFullVersionPurchased()
        if(shouldShowBillingActivity) {
            openBillingActivity()
        } else {
            val detailsIntent = Intent(mContext, DetailsActivity::class.java)
            // The instrument travels under the key instrument_key, which requires Instrument to be
            // Parcelable or Serializable for this putExtra overload to apply.
            detailsIntent.putExtra("instrument_key", instrument)
            startActivity(detailsIntent)
        }
        return true
    }

    /**
     * Shared by the tap and long-press paths whenever the page is locked.
     */
    private fun openBillingActivity() {
        val intent = Intent(mContext, BillingActivity::class.java)
        intent.putExtra("open_parental_control_activity", true)
        startActivity(intent)
    }

    /**
     * Page 1, for example, copies indices 12 through 23 inclusive. The app-wide list must hold at
     * least page*12+12 entries, or the indexing throws.
     */
    private fun fillPageInstrumentArrayList(page:Int):ArrayList<Instrument> {
        val arrayList = ArrayList<Instrument>()

        // each page shows 12 consecutive instruments
        for (i in page * 12..page * 12 + 11) {
            arrayList.add(InstrumentsApp.instrumentData.instrumentsArrayList[i])
        }
        return arrayList
    }

    private fun setLearnRecyclerViewDirection(instrumentRecyclerView: RecyclerView?) {
        // A 180 degree Y rotation mirrors the whole grid horizontally, so items run right to left
        // in RTL layouts.
        if(isLayoutDirectionRtl() && instrumentRecyclerView != null) {
            instrumentRecyclerView.rotationY = 180f
        }
    }

    /**
     * The first four pages, indices 0 to 3, are free regardless of purchase state.
     */
    private fun pageIsAlwaysUnlocked():Boolean {
        return mPageIndex == 0 || mPageIndex == 1 || mPageIndex == 2 || mPageIndex == 3
    }

    /**
     * Declared inner so it can reach the fragment's adapter. After either broadcast, the adapter
     * reloads its items and the whole grid is redrawn.
     */
    inner class LearnBroadcastReceiver:BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.zalvaza.musicalinstrumentsforkids.BILLING_SUCCESS_ACTION") {
                mLearnRecyclerViewAdapter?.reloadItemsAfterBillingSuccess()
                mLearnRecyclerViewAdapter?.notifyDataSetChanged()
            } else if (intent.action == "AD_LOADED_ACTION") {
                mLearnRecyclerViewAdapter?.reloadItemsAfterAdLoads()
                mLearnRecyclerViewAdapter?.notifyDataSetChanged()
            }
        }
    }
}
