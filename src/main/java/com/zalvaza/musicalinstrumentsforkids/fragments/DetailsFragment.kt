/*
 * Fragment page that shows one drawable. newInstance puts the resource id in the arguments bundle,
 * and onCreateView reads it back into the inflated image view.
 */
package com.zalvaza.musicalinstrumentsforkids.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.zalvaza.musicalinstrumentsforkids.R

/**
 * One page of the Details pager: a photo of the instrument.
 */
class DetailsFragment : Fragment() {

    companion object {
        private const val ARG_IMAGE_RES_ID = "image_res_id"

        /**
         * The id goes through arguments, not a constructor, so it survives when the system
         * recreates the fragment with its no-argument constructor.
         */
        fun newInstance(imageResId: Int): DetailsFragment {
            val fragment = DetailsFragment()
            val args = Bundle()
            args.putInt(ARG_IMAGE_RES_ID, imageResId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast requires fragment_details' root to be an ImageView. attachToRoot is false
        // because the fragment manager adds the returned view itself.
        val imageView = inflater.inflate(R.layout.fragment_details, container, false) as ImageView
        imageView.setImageResource(requireArguments().getInt(ARG_IMAGE_RES_ID))
        return imageView
    }
}
