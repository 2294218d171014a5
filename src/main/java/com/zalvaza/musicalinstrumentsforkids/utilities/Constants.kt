/*
 * Holds string constants shared across the app. These include key names for quiz round state and
 * for the parental check, a package name, web page addresses with their short names, social page
 * handles and identifiers, and two action strings. Only the values are defined here.
 */
package com.zalvaza.musicalinstrumentsforkids.utilities

/**
 * Each key has a distinct value, so entries stored under different keys in one map never overwrite
 * each other.
 */
const val INSTRUMENT_KEY = "instrument_key"
const val ROUND_KEY = "round_key"
const val CORRECT_SCORE_KEY = "correct_score_key"
const val FALSE_SCORE_KEY = "false_score_key"
const val AVAILABLE_INSTRUMENTS_KEY = "available_instruments_key"
const val FIND_RANDOM_IMAGES_KEY = "find_random_images_key"
const val CURRENT_CORRECT_INSTRUMENT_KEY = "current_correct_instrument_key"
const val CURRENT_CORRECT_IMAGE_KEY = "current_correct_image_key"
const val CURRENT_FALSE_IMAGE_KEY = "current_false_image_key"
const val CORRECT_IMAGE_BUTTON_INDEX_KEY = "correct_image_button_index_key"

/**
 * A package name in the form accepted by isPackageInstalled.
 */
const val GOOGLE_TTS_PACKAGE = "com.google.android.tts"

/**
 * Keys for the parental check: two numbers, the position of the correct answer, two wrong choices
 * and the current attempt.
 */
const val PARENTAL_NUM_1_KEY = "parental_num_1_key"
const val PARENTAL_NUM_2_KEY = "parental_num_2_key"
const val PARENTAL_CORRECT_POSITION_KEY = "parental_correct_position_key"
const val PARENTAL_FALSE_CHOICE_1_KEY = "parental_false_choice_1_key"
const val PARENTAL_FALSE_CHOICE_2_KEY = "parental_false_choice_2_key"
const val PARENTAL_CURRENT_CHANCE_KEY = "parental_current_chance_key"
const val PARENTAL_CONTROL_ACCEPTED = "parental_control_accepted"
const val OPEN_PARENTAL_CONTROL_ACTIVITY = "open_parental_control_activity"

/**
 * All three site addresses share the same host.
 */
const val PRIVACY_POLICY_URL = "https://www.kidsappstudio.example/musical-instruments-for-kids-privacy-policy/"
const val ACKNOWLEDGMENTS_URL = "https://www.kidsappstudio.example/musical-instruments-for-kids-acknowledgments/"
const val ZALVAZA_WEBSITE_URL = "https://www.kidsappstudio.example/"
const val FACEBOOK_URL = "https://www.facebook.com/YOUR_FACEBOOK_PAGE_ID"


const val PRIVACY_POLICY = "privacy_policy"
const val ACKNOWLEDGMENTS = "acknowledgments"
const val ZALVAZA_WEBSITE = "zalvaza_website"
const val WEB_VIEW_EXTRA_KEY = "web_view_extra_key"

const val PLAY_AGAIN = "play_again"

const val INSTAGRAM_PAGE = "kidsappstudio"
const val TWITTER_PAGE = "KidsAppStudio"
const val TWITTER_PAGE_ID = "YOUR_TWITTER_PAGE_ID"
const val FACEBOOK_PAGE_ID = "YOUR_FACEBOOK_PAGE_ID"


/**
 * The billing action is prefixed with the app package, while the ad-loaded action is a bare name.
 */
const val BILLING_SUCCESS_ACTION = "com.zalvaza.musicalinstrumentsforkids.BILLING_SUCCESS_ACTION"
const val AD_LOADED_ACTION = "AD_LOADED_ACTION"
