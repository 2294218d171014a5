/*
 * Holds one instrument's display name, its spoken name and several Int ids, plus three lists of
 * Int ids, and flattens them into an Android Parcel so an instance can travel in an Intent or
 * Bundle. writeToParcel and Creator.createFromParcel must stay in lockstep: the scalar fields go
 * first in constructor order, then each list as a count followed by its items. CREATOR is the
 * static entry point Android uses to rebuild instances.
 */
package com.zalvaza.musicalinstrumentsforkids.models

import android.os.Parcel
import android.os.Parcelable

class Instrument
(
    val name: String,
    val ttsName: String,
    val mp3Name: Int,
    val imageLearn: Int,
    val imageDoremi: Int,
    val imageDindin: Int,
    val sound: Int,
    val realImagesArrayList: ArrayList<Int>,
    val songsArrayList: ArrayList<Int>,
    val realImagesForDoremiArrayList: ArrayList<Int>
):Parcelable {

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(ttsName)
        out.writeInt(mp3Name)
        out.writeInt(imageLearn)
        out.writeInt(imageDoremi)
        out.writeInt(imageDindin)
        out.writeInt(sound)

        // Each list is written as its size followed by its elements, so [7, 9] becomes 2, 7, 9;
        // the reader uses that count to know where the next list starts.
        out.writeInt(realImagesArrayList.size)
        realImagesArrayList.forEach { intValue ->
            out.writeInt(intValue)
        }

        out.writeInt(songsArrayList.size)
        songsArrayList.forEach { intValue ->
            out.writeInt(intValue)
        }

        out.writeInt(realImagesForDoremiArrayList.size)
        realImagesForDoremiArrayList.forEach { intValue ->
            out.writeInt(intValue)
        }
    }

    class Creator : Parcelable.Creator<Instrument> {
        override fun createFromParcel(parcel: Parcel): Instrument {

            // Reads must follow the exact write order. The !! throws if a null string is read,
            // which cannot come from writeToParcel because name and ttsName are non-null.
            val name = parcel.readString()!!
            val ttsName = parcel.readString()!!
            val mp3Name = parcel.readInt()
            val imageLearn = parcel.readInt()
            val imageDoremi = parcel.readInt()
            val imageDindin = parcel.readInt()
            val sound = parcel.readInt()

            val realImagesSize = parcel.readInt()
            // Passing the count only reserves capacity; the list is still empty until the loop
            // adds the values.
            val realImages = ArrayList<Int>(realImagesSize)
            for (i in 0 until realImagesSize) {
                realImages.add(parcel.readInt())
            }

            val songsSize = parcel.readInt()
            val songs = ArrayList<Int>(songsSize)
            for (i in 0 until songsSize) {
                songs.add(parcel.readInt())
            }

            val realImagesForDoremiSize = parcel.readInt()
            val realImagesForDoremi = ArrayList<Int>(realImagesForDoremiSize)
            for (i in 0 until realImagesForDoremiSize) {
                realImagesForDoremi.add(parcel.readInt())
            }

            return Instrument(
                name,
                ttsName,
                mp3Name,
                imageLearn,
                imageDoremi,
                imageDindin,
                sound,
                realImages,
                songs,
                realImagesForDoremi
            )
        }

        override fun newArray(size: Int): Array<Instrument?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Instrument> = Creator()
    }
}
