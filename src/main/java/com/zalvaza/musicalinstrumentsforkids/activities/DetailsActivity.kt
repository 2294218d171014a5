/*
 * Shows one instrument passed in through the intent: a swipeable pager of its images with a dots
 * indicator, and four buttons that each play one of its sound resources. onCreate reads the
 * Parcelable instrument and wires up the toolbar, ad, pager and buttons only when that instrument
 * is present. onClick maps the pressed button to an index in the instrument's song list and plays
 * that resource through SoundUtil. onPause calls SoundUtil.releaseMediaPlayer whenever the screen
 * is paused.
 */
package com.zalvaza.musicalinstrumentsforkids.activities

import android.os.Bundle
import android.view.View
import com.zalvaza.musicalinstrumentsforkids.R
import com.zalvaza.musicalinstrumentsforkids.adapters.DetailsViewPagerAdapter
import com.zalvaza.musicalinstrumentsforkids.models.Instrument
import com.zalvaza.musicalinstrumentsforkids.utilities.SoundUtil
import com.zalvaza.musicalinstrumentsforkids.utilities.bounceAnimate
import com.zalvaza.musicalinstrumentsforkids.utilities.isLayoutDirectionRtl
import kotlinx.android.synthetic.main.details_layout.*

class DetailsActivity : BaseActivity(), View.OnClickListener {

    // Null until onCreate reads the "instrument_key" extra, and it stays null if the intent lacks
    // that extra.
    private var mInstrument: Instrument? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.details_layout)

        mInstrument = intent.getParcelableExtra("instrument_key")
        // Everything below depends on the instrument, so a missing extra leaves the toolbar, ad,
        // pager and sound buttons unset.
        mInstrument?.let {
            setupToolbar(shouldToolbarHaveBack = true, showTtsIb = false, toolbarTitle = it.name)
            setupAdvertisement()

            detailsViewPager.adapter = DetailsViewPagerAdapter(supportFragmentManager, it.realImagesArrayList)
            detailsDotsIndicator.setViewPager(detailsViewPager)

            setViewPagerSwipeDirection()

            playSound1.setOnClickListener(this@DetailsActivity)
            playSound2.setOnClickListener(this@DetailsActivity)
            playSound3.setOnClickListener(this@DetailsActivity)
            playSound4.setOnClickListener(this@DetailsActivity)
        }
    }

    override fun onPause() {
        super.onPause()
        SoundUtil.releaseMediaPlayer()
    }

    override fun onClick(v: View?) {
        v?.let {
            it.bounceAnimate(1000L)
        }

        mInstrument?.let {
            var songResId: Int? = null
            val viewId = v?.id

            // Button n reads index n-1 of songsArrayList, so the list needs at least four entries.
            // With only three, tapping playSound4 throws IndexOutOfBoundsException.
            if (viewId == playSound1.id) {
                songResId = it.songsArrayList[0]

            } else if (viewId == playSound2.id) {
                songResId = it.songsArrayList[1]

            } else if (viewId == playSound3.id) {
                songResId = it.songsArrayList[2]

            } else if (viewId == playSound4.id) {
                songResId = it.songsArrayList[3]

            }

            // A click from any other view leaves songResId null and plays nothing. Each press
            // builds a new SoundUtil holding just that one resource.
            songResId?.let {
                SoundUtil(arrayListOf(it)).playSound()
            }
        }
    }

    private fun setViewPagerSwipeDirection() {
        // In right-to-left layouts, the pager and indicator are mirrored around the vertical axis
        // so that swiping and the dots run in reading order.
        if (isLayoutDirectionRtl()) {
            detailsViewPager.rotationY = 180f
            detailsDotsIndicator.rotationY = 180f
        }
    }
}
