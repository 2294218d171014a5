package com.zalvaza.musicalinstrumentsforkids.utilities

import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import com.zalvaza.musicalinstrumentsforkids.InstrumentsApp
import java.io.IOException

/**
 * Plays the ids in soundsArray in order, one at a time, and never rewinds. The player lives in the
 * companion, so every instance shares it.
 */
class SoundUtil(private val soundsArray: ArrayList<Int>) {

    // This field stores the index value of which sample to play.
    private var mNextSoundIndex: Int = 0

    /**
     * This method plays a single song.
     */
    fun playSound() {
        // Create a media player only if needed.
        if (mMediaPlayerNeedsInitialization) {
            // Create the Media Player object.
            mediaPlayer = MediaPlayer()
            mMediaPlayerNeedsInitialization = false
        }

        // If already playing a song, stop it, so that only one song is playing at a time.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }

        try {
            val songToPlay = getCurrentSound()

            // Resource ids are never 0, so 0 marks an exhausted list. In that case the current
            // sound is stopped and nothing new starts.
            if (songToPlay != 0) {
                val songUri = Uri.parse("android.resource://com.zalvaza.musicalinstrumentsforkids/raw/$songToPlay")
                // Resets to the idle state, which setDataSource needs whether the player is new,
                // stopped or completed.
                mediaPlayer.reset()
                mediaPlayer.setDataSource(InstrumentsApp.applicationContext(), songUri)
                // Synchronous: blocks the calling thread until the resource is ready.
                mediaPlayer.prepare()
                mediaPlayer.start()

                // Set the code to execute after the song has played.
                mediaPlayer.setOnCompletionListener {
                    endOfSong()
                }
            }
        } catch (e: IllegalStateException) {
            Log.e("SoundUtil", "Exception: $e")
        } catch (e: IllegalArgumentException) {
            Log.e("SoundUtil", "Exception: $e")
        } catch (e: IOException) {
            Log.e("SoundUtil", "Exception: $e")
        }
    }

    /**
     * @return the current sound to play, or 0 if there are no more sounds.
     */
    private fun getCurrentSound(): Int {
        val result: Int
        // With three ids, calls return indexes 0, 1 and 2, and then 0 for every later call.
        if (mNextSoundIndex < soundsArray.size) {
            // Get the sound at the current ArrayList index location.
            result = soundsArray[mNextSoundIndex]
            // Increment the value of the sound index for next time.
            mNextSoundIndex++
        } else result = 0
        return result
    }

    /**
     * This method is called when a single song has completed.
     */
    private fun endOfSong() {
        // If there is another song to play, call the playSound() method again.
        if (mNextSoundIndex < soundsArray.size) {
            playSound()
        }
    }

    companion object {

        private var mediaPlayer: MediaPlayer = MediaPlayer()
        /**
         * Starts false because the shared player is already built above. Only releaseMediaPlayer
         * sets it to true.
         */
        private var mMediaPlayerNeedsInitialization = false

        fun releaseMediaPlayer() {
            // Release the media player's resources regardless of its current state.
            mediaPlayer.release()

            // Mark the media player so that a new one is created the next time a song is played.
            mMediaPlayerNeedsInitialization = true

        }
    }
}
