/*
 * Adds View extension functions that run entry and attention animations. Most load an XML
 * animation from resources through the application context and start it on the view. springAnimate
 * instead offsets the view and lets a physics spring pull it back to a final value.
 * slideInStartAnimate and slideInEndAnimate choose between the four slide animations. In portrait
 * they slide horizontally and swap sides for right-to-left layouts, and in any other orientation
 * they slide vertically.
 */
package com.zalvaza.musicalinstrumentsforkids.utilities

import android.content.res.Configuration
import android.view.View
import android.view.animation.AnimationUtils
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.zalvaza.musicalinstrumentsforkids.InstrumentsApp.Companion.applicationContext
import com.zalvaza.musicalinstrumentsforkids.R

fun View.bounceAnimate(msDuration : Long) {
    // Setting the duration after loading overrides whatever duration the resource declares. The
    // same applies to the two zoom variants below.
    val bounce = AnimationUtils.loadAnimation(applicationContext(), R.anim.bounce)
    bounce.duration = msDuration
    startAnimation(bounce)
}

fun View.bounceZoomInAnimate(msDuration : Long) {
    val bounceZoomIn = AnimationUtils.loadAnimation(applicationContext(), R.anim.bounce_zoom_in)
    bounceZoomIn.duration = msDuration
    startAnimation(bounceZoomIn)
}

fun View.bounceBigZoomInAnimate(msDuration : Long) {
    val bounceBigZoomIn = AnimationUtils.loadAnimation(applicationContext(), R.anim.bounce_big_zoom_in)
    bounceBigZoomIn.duration = msDuration
    startAnimation(bounceBigZoomIn)
}

fun View.trembleAnimate() {
    // Unlike the bounce helpers, this one keeps the duration defined in the resource.
    startAnimation(AnimationUtils.loadAnimation(applicationContext(), R.anim.tremble))
}

fun View.springAnimate(
    viewProperty: DynamicAnimation.ViewProperty = DynamicAnimation.TRANSLATION_X,
    stiffness: Float = SpringForce.STIFFNESS_MEDIUM,
    dampingRatio: Float = SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY,
    startPosition: Float = 50f,
    finalPosition: Float = 0f
) {
    // Only the two translation properties get the starting offset. For example, with the defaults,
    // x grows by 50 pixels, which raises translationX by 50. The spring then pulls translationX
    // back to 0. For any other property no offset is applied and the spring starts from the
    // property's current value.
    when {
        viewProperty == DynamicAnimation.TRANSLATION_X -> x += startPosition
        viewProperty == DynamicAnimation.TRANSLATION_Y -> y += startPosition
    }

    // The spring settings are applied inside apply, before start, so the animation runs with the
    // given stiffness and damping from its first frame.
    SpringAnimation(this, viewProperty, finalPosition).apply {
        spring.stiffness = stiffness
        spring.dampingRatio = dampingRatio
    }.start()
}

fun View.slideInRightAnimate() {
    startAnimation(AnimationUtils.loadAnimation(applicationContext(), R.anim.slide_in_right))
}

fun View.slideInLeftAnimate() {
    startAnimation(AnimationUtils.loadAnimation(applicationContext(), R.anim.slide_in_left))
}

fun View.slideInTopAnimate() {
    startAnimation(AnimationUtils.loadAnimation(applicationContext(), R.anim.slide_in_top))
}

fun View.slideInBottomAnimate() {
    startAnimation(AnimationUtils.loadAnimation(applicationContext(), R.anim.slide_in_bottom))
}

fun View.slideInStartAnimate(orientation : Int) {
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        // Portrait slides horizontally, any other orientation vertically. In right-to-left layouts
        // the start side is the right, so the entry comes from the right.
        if (isLayoutDirectionRtl())
            slideInRightAnimate()
        else
            slideInLeftAnimate()
    } else {
        slideInTopAnimate()
    }
}

/**
 * Mirror of slideInStartAnimate: enters from the end side, or from the bottom when orientation is
 * not portrait.
 */
fun View.slideInEndAnimate(orientation : Int) {
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        if (isLayoutDirectionRtl())
            slideInLeftAnimate()
        else
            slideInRightAnimate()
    } else {
        slideInBottomAnimate()
    }
}
