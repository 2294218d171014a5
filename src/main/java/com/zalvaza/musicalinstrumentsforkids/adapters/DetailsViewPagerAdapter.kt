/*
 * Supplies a fixed five-page pager in which page n shows a DetailsFragment built from the n-th
 * image id of the list passed in.
 */
package com.zalvaza.musicalinstrumentsforkids.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalvaza.musicalinstrumentsforkids.fragments.DetailsFragment

@Suppress("DEPRECATION")
class DetailsViewPagerAdapter(fm: FragmentManager, private val instrumentImagesIds: ArrayList<Int>) : FragmentPagerAdapter(fm) {

    private val mPagesNum = 5
    /**
     * Positions 0 to 4 index the image list directly, so the list must hold at least five ids; any
     * other position falls back to the first id.
     */
    override fun getItem(position: Int): Fragment {
        return if (position in 0 until mPagesNum)
            DetailsFragment.newInstance(instrumentImagesIds[position])
        else
            DetailsFragment.newInstance(instrumentImagesIds[0])
    }

    override fun getCount(): Int {
        return mPagesNum
    }
}
