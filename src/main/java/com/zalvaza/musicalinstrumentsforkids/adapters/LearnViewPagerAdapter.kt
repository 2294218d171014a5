/*
 * Supplies a fixed four-page pager whose page n is a LearnFragment built from its own index n.
 */
package com.zalvaza.musicalinstrumentsforkids.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalvaza.musicalinstrumentsforkids.fragments.LearnFragment

@Suppress("DEPRECATION")
class LearnViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val mPagesNum = 4

    /**
     * A position outside 0 to 3 gets the fragment for index 0 instead of throwing.
     */
    override fun getItem(position: Int): Fragment {
        return if (position in 0 until mPagesNum)
            LearnFragment.newInstance(position)
        else
            LearnFragment.newInstance(0)
    }

    override fun getCount(): Int {
        return mPagesNum
    }
}
