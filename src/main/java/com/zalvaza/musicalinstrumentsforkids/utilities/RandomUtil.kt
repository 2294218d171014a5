/*
 * Provides random-number helpers that share one Random instance. They pick indexes into instrument
 * lists, either a given list or the global list in instrumentData.
 */
package com.zalvaza.musicalinstrumentsforkids.utilities

import com.zalvaza.musicalinstrumentsforkids.InstrumentsApp.Companion.instrumentData
import com.zalvaza.musicalinstrumentsforkids.models.Instrument
import java.util.Random
import kotlin.math.abs

val RANDOM = Random()

    fun getRandomFromZeroToMax(max: Int): Int {
        // The result lies in 0 to max−1. For example, -17 % 5 is -2, giving 2. A max of 0, and so
        // an empty list, throws ArithmeticException.
        return abs(RANDOM.nextInt() % max)
    }

fun getRandomFromOneToMaxInclusive(max: Int): Int {
        // The same remainder shifted by one, so the result lies in 1 to max.
        return abs(RANDOM.nextInt() % max) + 1
    }

    fun getRandomInstrumentIndexFromArray(instrumentArrayList: ArrayList<Instrument>): Int {
        return getRandomFromZeroToMax(instrumentArrayList.size)
    }

    fun getRandomInstrumentFromArray(instrumentArrayList: ArrayList<Instrument>): Instrument {
        return instrumentArrayList[getRandomInstrumentIndexFromArray(instrumentArrayList)]
    }

    fun getRandomGlobalInstrument(): Instrument {
        return instrumentData.instrumentsArrayList[getRandomGlobalInstrumentIndex()]
    }

    fun getRandomGlobalInstrumentIndex(): Int {
        return getRandomFromZeroToMax(instrumentData.instrumentsArrayList.size)
    }
