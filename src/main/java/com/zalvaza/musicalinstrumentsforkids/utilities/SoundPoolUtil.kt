package com.zalvaza.musicalinstrumentsforkids.utilities

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build

/**
 * Loads each raw resource into the pool once and caches its sample id, so later calls replay the
 * sample without reloading it.
 */
class SoundPoolUtil : SoundPool.OnLoadCompleteListener {

    private var mSoundPool: SoundPool? = null
    private val mMaxPlaying = 10
    private val mVolume = 1.0f
    private var mLoop = 0
    private val mPriority = 1
    private val mNormalPlaybackRate = 1.0f

    private val mLoadedSongsCache = HashMap<Int, Int>()
    // Sample ids still loading, with how many times they have been asked for meanwhile.
    private val mPlaysOnLoad = HashMap<Int, Int>()

    init {
        mSoundPool = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .build()
            SoundPool.Builder()
                    .setMaxStreams(mMaxPlaying)
                    .setAudioAttributes(audioAttributes)
                    .build()
        } else
            SoundPool(mMaxPlaying, AudioManager.STREAM_MUSIC, 0)

        mSoundPool?.setOnLoadCompleteListener(this)

    }

    override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
        // Status 0 means the load succeeded. The requests made while loading play here; later
        // requests play straight from the cache.
        val plays = mPlaysOnLoad.remove(sampleId) ?: 1
        if (status == 0) {
            repeat(plays) { soundPool.play(sampleId, mVolume, mVolume, mPriority, mLoop, mNormalPlaybackRate) }
        }
    }

    fun release() {
        mSoundPool?.release()
    }

    fun playSound(context: Context?, resourceId: Int) {
        val cachedSoundId = mLoadedSongsCache[resourceId]
        if (cachedSoundId != null && mPlaysOnLoad.containsKey(cachedSoundId)) {
            mPlaysOnLoad[cachedSoundId] = mPlaysOnLoad.getValue(cachedSoundId) + 1
        } else if (cachedSoundId != null) {
            mSoundPool?.play(cachedSoundId, mVolume, mVolume, mPriority, mLoop, mNormalPlaybackRate)
        } else {
            // The sound is played from onLoadComplete once loading finishes.
            mSoundPool?.load(context, resourceId, mPriority)?.let {
                // The id is cached as soon as load returns it, before loading has finished, so a
                // request meanwhile is counted to play on load.
                mLoadedSongsCache.put(resourceId, it)
                mPlaysOnLoad[it] = 1
            }
        }
    }
}
