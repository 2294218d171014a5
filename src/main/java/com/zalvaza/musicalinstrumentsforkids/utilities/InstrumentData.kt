/*
 * Builds a fixed catalogue of Instrument objects from Android string, drawable and raw resources
 * and keeps it in one public list. Calling createInstruments runs 48 private factories in a set
 * order and appends each result, so an instrument's index comes only from that call order, not
 * from where its factory is declared. Each factory resolves two strings through
 * InstrumentsApp.applicationContext(), gathers Int resource ids into new lists and passes them by
 * position to the Instrument constructor. The list is the only state the methods share. It starts
 * empty and nothing here clears it, so createInstruments must run before any read, and each
 * further call appends another 48 entries.
 */
package com.zalvaza.musicalinstrumentsforkids.utilities

import com.zalvaza.musicalinstrumentsforkids.InstrumentsApp
import com.zalvaza.musicalinstrumentsforkids.R
import com.zalvaza.musicalinstrumentsforkids.models.Instrument

/**
 * The constructor does no work, so a new instance holds an empty list until createInstruments is
 * called on it. The factories further down are still private members of this class even where
 * their indentation drops to the left margin, because the class body closes only at the last brace
 * of the file.
 */
class InstrumentData {
    /**
     * Public and mutable, so callers can read instruments by index and can also add or remove
     * entries, which shifts the positions that the factory order sets up. The size is 0 before
     * createInstruments and 48 after one call, with valid indices 0 to 47.
     */
    val instrumentsArrayList = ArrayList<Instrument>()

    /**
     * Calls the factories below in the written order and appends one new Instrument per call,
     * without clearing the list first. After one call on a new instance the trumpet is at 0 and
     * the bagpipes at 47. A second call keeps those 48 and adds copies at 48 to 95, so the trumpet
     * also appears at 48, as a distinct object with the same content. If a factory throws, for
     * example while resolving a string, the entries added before it stay in the list and the rest
     * are never added.
     */
    fun createInstruments() {
        // This order is the rule for indices. Inserting, removing or moving one line shifts the
        // index of every instrument added after it.
        instrumentsArrayList.add(createTrumpet())
        instrumentsArrayList.add(createHarp())
        instrumentsArrayList.add(createSaxophone())
        instrumentsArrayList.add(createBassoon())
        instrumentsArrayList.add(createViolin())
        instrumentsArrayList.add(createPiano())
        instrumentsArrayList.add(createOboe())
        instrumentsArrayList.add(createClassicalGuitar())
        instrumentsArrayList.add(createTuba())
        instrumentsArrayList.add(createCello())
        instrumentsArrayList.add(createTrombone())
        instrumentsArrayList.add(createFlute())
        instrumentsArrayList.add(createHarmonica())
        // The pan flute goes in at index 13, between the harmonica at 12 and the melodica at 14.
        instrumentsArrayList.add(createPanFlute())
        instrumentsArrayList.add(createMelodica())
        instrumentsArrayList.add(createUkulele())
        instrumentsArrayList.add(createMetallophone())
        instrumentsArrayList.add(createRecorder())
        instrumentsArrayList.add(createLyre())
        instrumentsArrayList.add(createCastanets())
        instrumentsArrayList.add(createTriangle())
        instrumentsArrayList.add(createTambourine())
        instrumentsArrayList.add(createMaracas())
        // The drum is added at index 23, after the maracas at 22 and before the acoustic guitar at
        // 24.
        instrumentsArrayList.add(createDrum())
        instrumentsArrayList.add(createAcousticGuitar())
        instrumentsArrayList.add(createElectricGuitar())
        instrumentsArrayList.add(createElectricBass())
        instrumentsArrayList.add(createKeyboard())
        // The drum kit takes index 28, between the keyboard at 27 and the accordion at 29.
        instrumentsArrayList.add(createDrumKit())
        instrumentsArrayList.add(createAccordion())
        instrumentsArrayList.add(createMandolin())
        instrumentsArrayList.add(createCajon())
        instrumentsArrayList.add(createBanjo())
        instrumentsArrayList.add(createMarimba())
        instrumentsArrayList.add(createClarinet())
        instrumentsArrayList.add(createBongos())
        instrumentsArrayList.add(createOud())
        instrumentsArrayList.add(createSitar())
        instrumentsArrayList.add(createBouzouki())
        instrumentsArrayList.add(createBalalaika())
        instrumentsArrayList.add(createDidgeridoo())
        instrumentsArrayList.add(createSaz())
        instrumentsArrayList.add(createPipa())
        instrumentsArrayList.add(createErhu())
        instrumentsArrayList.add(createGuzheng())
        instrumentsArrayList.add(createDarbuka())
        instrumentsArrayList.add(createHarmonium())
        // This is the last add. The bagpipes end up at index 47, and the list size after one call
        // is 48.
        instrumentsArrayList.add(createBagpipes())

    }

    /**
     * This is index 7 in the list. Every factory follows the same shape: two strings, three single
     * drawables, one raw clip for the name, one welcome clip, five gallery images, four clips and
     * two Doremi images.
     */
    private fun createClassicalGuitar(): Instrument {
        // getString returns the text for the context's current configuration at the moment this
        // runs, and the Instrument keeps only the resulting String. A later locale change
        // therefore does not alter instruments that were already built.
        val name = InstrumentsApp.applicationContext().getString(R.string.classical_guitar)
        // This is a separate lookup of a tts_ prefixed resource, so the two strings can hold
        // different text per language, and each one needs its own entry in the string resources.
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_classical_guitar)
        // R.drawable and R.raw ids are generated Int constants. If a resource file is renamed or
        // deleted, the build fails here instead of failing when the app runs.
        val fullImage = R.drawable.classical_guitar_1000
        val buttonImage = R.drawable.classical_guitar_500
        // The raw clip with the _name suffix and the welcome clip with the bare name are different
        // resources. Mixing them up still compiles, because both are plain Int values.
        val nameAudioResId = R.raw.classical_guitar_name
        val welcomeAudioResId = R.raw.classical_guitar
        val learnImage = R.drawable.classical_guitar_375
        val imagesList = arrayListOf(
            R.drawable.classical_guitar1,
            R.drawable.classical_guitar2,
            R.drawable.classical_guitar3,
            R.drawable.classical_guitar4,
            R.drawable.classical_guitar5
        )
        // There are four clips against five gallery images. Indices 0 to 3 exist in both lists,
        // but index 4 exists only in imagesList, so pairing the two lists by index leaves the
        // fifth image without a clip.
        val audioList = arrayListOf(
            R.raw.classical_guitar1,
            R.raw.classical_guitar2,
            R.raw.classical_guitar3,
            R.raw.classical_guitar4
        )
        // The Doremi images reuse drawables already in imagesList, here classical_guitar1 and
        // classical_guitar3, rather than separate files. Dropping either of those images from the
        // gallery resources breaks this list as well.
        val doremiImagesList = arrayListOf(
            R.drawable.classical_guitar1,
            R.drawable.classical_guitar3
        )
        // The arguments are positional, and five of them in a row are Int resource ids. Swapping
        // nameAudioResId, learnImage, fullImage, buttonImage or welcomeAudioResId still compiles
        // but attaches the wrong resource. The argument order also differs from the order the
        // locals are declared above, so copy this call as written rather than following the local
        // order.
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }

    /**
     * Index 5 in the list. Like the classical guitar, its Doremi images are gallery images 1 and 3
     * rather than 1 and 2.
     */
    private fun createPiano(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.piano)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_piano)
        // The _1000, _500 and _375 drawables are three separate resources that differ only by
        // suffix. Removing any one of them breaks the build at its reference here.
        val fullImage = R.drawable.piano_1000
        val buttonImage = R.drawable.piano_500
        val nameAudioResId = R.raw.piano_name
        val welcomeAudioResId = R.raw.piano
        val learnImage = R.drawable.piano_375
        val imagesList = arrayListOf(
            R.drawable.piano1,
            R.drawable.piano2,
            R.drawable.piano3,
            R.drawable.piano4,
            R.drawable.piano5
        )
        // piano1 to piano4 here are raw ids, and piano1 to piano5 above are drawable ids. The
        // shared base names live in separate generated R classes, so they do not clash.
        val audioList = arrayListOf(
            R.raw.piano1,
            R.raw.piano2,
            R.raw.piano3,
            R.raw.piano4
        )
        // The two entries are the same ids as imagesList[0] and imagesList[2], so this Instrument
        // holds those drawables twice, once in each list.
        val doremiImagesList = arrayListOf(
            R.drawable.piano1,
            R.drawable.piano3
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }

    /**
     * Index 4, added just before the piano. Its Doremi images are gallery images violin1 and
     * violin2.
     */
    private fun createViolin(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.violin)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_violin)
        val fullImage = R.drawable.violin_1000
        val buttonImage = R.drawable.violin_500
        val nameAudioResId = R.raw.violin_name
        val welcomeAudioResId = R.raw.violin
        val learnImage = R.drawable.violin_375
        // arrayListOf builds a new ArrayList on every call, so each Instrument gets its own
        // gallery list. Changing one instrument's list leaves the others untouched.
        val imagesList = arrayListOf(
            R.drawable.violin1,
            R.drawable.violin2,
            R.drawable.violin3,
            R.drawable.violin4,
            R.drawable.violin5
        )
        val audioList = arrayListOf(
            R.raw.violin1,
            R.raw.violin2,
            R.raw.violin3,
            R.raw.violin4
        )
        // violin1 and violin2 are imagesList[0] and imagesList[1]. These entries name drawables
        // directly rather than list positions, so reordering the gallery above does not change
        // them.
        val doremiImagesList = arrayListOf(
            R.drawable.violin1,
            R.drawable.violin2
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }
    /**
     * Added first, so after one createInstruments call it sits at index 0. Its Doremi images are
     * trumpet1 and trumpet2.
     */
    private fun createTrumpet(): Instrument {
        // This is the first factory that createInstruments calls, so this getString is the first
        // lookup it performs. If it throws, the list is still empty.
        val name = InstrumentsApp.applicationContext().getString(R.string.trumpet)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_trumpet)
        val fullImage = R.drawable.trumpet_1000
        val buttonImage = R.drawable.trumpet_500
        val nameAudioResId = R.raw.trumpet_name
        val welcomeAudioResId = R.raw.trumpet
        val learnImage = R.drawable.trumpet_375
        val imagesList = arrayListOf(
            R.drawable.trumpet1,
            R.drawable.trumpet2,
            R.drawable.trumpet3,
            R.drawable.trumpet4,
            R.drawable.trumpet5
        )
        // trumpet1 to trumpet4 are the only clips. No trumpet5 clip exists to match the fifth
        // gallery drawable.
        val audioList = arrayListOf(
            R.raw.trumpet1,
            R.raw.trumpet2,
            R.raw.trumpet3,
            R.raw.trumpet4
        )
        val doremiImagesList = arrayListOf(
            R.drawable.trumpet1,
            R.drawable.trumpet2
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }
    /**
     * Index 2. Its Doremi images are gallery images 1 and 3, which are saxophone1 and saxophone3.
     */
    private fun createSaxophone(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.saxophone)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_saxophone)
        val fullImage = R.drawable.saxophone_1000
        val buttonImage = R.drawable.saxophone_500
        val nameAudioResId = R.raw.saxophone_name
        val welcomeAudioResId = R.raw.saxophone
        val learnImage = R.drawable.saxophone_375
        // The order of these five ids is the gallery order the Instrument carries, from saxophone1
        // at position 0 to saxophone5 at position 4.
        val imagesList = arrayListOf(
            R.drawable.saxophone1,
            R.drawable.saxophone2,
            R.drawable.saxophone3,
            R.drawable.saxophone4,
            R.drawable.saxophone5
        )
        val audioList = arrayListOf(
            R.raw.saxophone1,
            R.raw.saxophone2,
            R.raw.saxophone3,
            R.raw.saxophone4
        )
        // Because these entries name drawables directly, swapping saxophone2 and saxophone3 in the
        // gallery above would not change which images appear here.
        val doremiImagesList = arrayListOf(
            R.drawable.saxophone1,
            R.drawable.saxophone3
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }

    /**
     * Declared among the wind instruments but added late, at index 34. Its position comes only
     * from createInstruments. Its Doremi images are clarinet1 and clarinet2.
     */
    private fun createClarinet(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.clarinet)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_clarinet)
        // The welcome clip R.raw.clarinet carries no suffix. The name clip adds _name, and the
        // three single drawables add _1000, _500 and _375.
        val fullImage = R.drawable.clarinet_1000
        val buttonImage = R.drawable.clarinet_500
        val nameAudioResId = R.raw.clarinet_name
        val welcomeAudioResId = R.raw.clarinet
        val learnImage = R.drawable.clarinet_375
        val imagesList = arrayListOf(
            R.drawable.clarinet1,
            R.drawable.clarinet2,
            R.drawable.clarinet3,
            R.drawable.clarinet4,
            R.drawable.clarinet5
        )
        // Only four raw clips are listed, clarinet1 to clarinet4, while the gallery above has five
        // drawables.
        val audioList = arrayListOf(
            R.raw.clarinet1,
            R.raw.clarinet2,
            R.raw.clarinet3,
            R.raw.clarinet4
        )
        val doremiImagesList = arrayListOf(
            R.drawable.clarinet1,
            R.drawable.clarinet2
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }

    /**
     * Index 3, right after the saxophone. Its Doremi images are gallery images bassoon1 and
     * bassoon2.
     */
    private fun createBassoon(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.bassoon)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_bassoon)
        val fullImage = R.drawable.bassoon_1000
        val buttonImage = R.drawable.bassoon_500
        val nameAudioResId = R.raw.bassoon_name
        // R.raw.bassoon is the welcome clip and R.raw.bassoon_name is the name clip. The
        // constructor receives the name clip as its third argument and the welcome clip as its
        // seventh.
        val welcomeAudioResId = R.raw.bassoon
        val learnImage = R.drawable.bassoon_375
        val imagesList = arrayListOf(
            R.drawable.bassoon1,
            R.drawable.bassoon2,
            R.drawable.bassoon3,
            R.drawable.bassoon4,
            R.drawable.bassoon5
        )
        val audioList = arrayListOf(
            R.raw.bassoon1,
            R.raw.bassoon2,
            R.raw.bassoon3,
            R.raw.bassoon4
        )
        // bassoon1 and bassoon2 are the same ids as imagesList[0] and imagesList[1].
        val doremiImagesList = arrayListOf(
            R.drawable.bassoon1,
            R.drawable.bassoon2
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }

    /**
     * Index 6, after the piano and before the classical guitar. Its Doremi images are oboe1 and
     * oboe2.
     */
    private fun createOboe(): Instrument {
        // getString throws Resources.NotFoundException when no value matches the current
        // configuration, for example for a string defined only in a qualified resource folder.
        // That exception would stop createInstruments partway through.
        val name = InstrumentsApp.applicationContext().getString(R.string.oboe)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_oboe)
        val fullImage = R.drawable.oboe_1000
        val buttonImage = R.drawable.oboe_500
        val nameAudioResId = R.raw.oboe_name
        val welcomeAudioResId = R.raw.oboe
        val learnImage = R.drawable.oboe_375
        val imagesList = arrayListOf(
            R.drawable.oboe1,
            R.drawable.oboe2,
            R.drawable.oboe3,
            R.drawable.oboe4,
            R.drawable.oboe5
        )
        val audioList = arrayListOf(
            R.raw.oboe1,
            R.raw.oboe2,
            R.raw.oboe3,
            R.raw.oboe4
        )
        // oboe1 and oboe2 are taken from gallery positions 0 and 1.
        val doremiImagesList = arrayListOf(
            R.drawable.oboe1,
            R.drawable.oboe2
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }
    /**
     * Index 9. Although declared before the tuba, it is added after it, so the two positions are
     * not in declaration order. Its Doremi images are cello1 and cello2.
     */
    private fun createCello(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.cello)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_cello)
        val fullImage = R.drawable.cello_1000
        val buttonImage = R.drawable.cello_500
        val nameAudioResId = R.raw.cello_name
        val welcomeAudioResId = R.raw.cello
        val learnImage = R.drawable.cello_375
        // The five gallery drawables stay in numeric order, so position 0 holds cello1 and
        // position 4 holds cello5.
        val imagesList = arrayListOf(
            R.drawable.cello1,
            R.drawable.cello2,
            R.drawable.cello3,
            R.drawable.cello4,
            R.drawable.cello5
        )
        val audioList = arrayListOf(
            R.raw.cello1,
            R.raw.cello2,
            R.raw.cello3,
            R.raw.cello4
        )
        val doremiImagesList = arrayListOf(
            R.drawable.cello1,
            R.drawable.cello2
        )
        // The returned Instrument is the only holder of these three lists. This class keeps no
        // other reference to them, because they exist only as locals.
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }
    /**
     * Index 8, one place ahead of the cello in the list. Its Doremi images are tuba1 and tuba2.
     */
    private fun createTuba(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.tuba)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_tuba)
        val fullImage = R.drawable.tuba_1000
        val buttonImage = R.drawable.tuba_500
        val nameAudioResId = R.raw.tuba_name
        val welcomeAudioResId = R.raw.tuba
        val learnImage = R.drawable.tuba_375
        val imagesList = arrayListOf(
            R.drawable.tuba1,
            R.drawable.tuba2,
            R.drawable.tuba3,
            R.drawable.tuba4,
            R.drawable.tuba5
        )
        // tuba1 to tuba4 are raw clips, one fewer than the tuba1 to tuba5 drawables in the
        // gallery.
        val audioList = arrayListOf(
            R.raw.tuba1,
            R.raw.tuba2,
            R.raw.tuba3,
            R.raw.tuba4
        )
        // Gallery positions 0 and 1 are reused here.
        val doremiImagesList = arrayListOf(
            R.drawable.tuba1,
            R.drawable.tuba2
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }

    /**
     * Index 10. Its Doremi images are gallery images 1 and 3, which are trombone1 and trombone3.
     */
    private fun createTrombone(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.trombone)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_trombone)
        val fullImage = R.drawable.trombone_1000
        // The _500 drawable is the one passed as buttonImage, the sixth argument of the
        // constructor call.
        val buttonImage = R.drawable.trombone_500
        val nameAudioResId = R.raw.trombone_name
        val welcomeAudioResId = R.raw.trombone
        val learnImage = R.drawable.trombone_375
        val imagesList = arrayListOf(
            R.drawable.trombone1,
            R.drawable.trombone2,
            R.drawable.trombone3,
            R.drawable.trombone4,
            R.drawable.trombone5
        )
        val audioList = arrayListOf(
            R.raw.trombone1,
            R.raw.trombone2,
            R.raw.trombone3,
            R.raw.trombone4
        )
        // trombone1 and trombone3 are imagesList[0] and imagesList[2]. trombone2 appears only in
        // the gallery.
        val doremiImagesList = arrayListOf(
            R.drawable.trombone1,
            R.drawable.trombone3
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }

    /**
     * Index 11. Its Doremi images are flute1 and flute3, again skipping image 2.
     */
    private fun createFlute(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.flute)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_flute)
        val fullImage = R.drawable.flute_1000
        val buttonImage = R.drawable.flute_500
        val nameAudioResId = R.raw.flute_name
        val welcomeAudioResId = R.raw.flute
        val learnImage = R.drawable.flute_375
        val imagesList = arrayListOf(
            R.drawable.flute1,
            R.drawable.flute2,
            R.drawable.flute3,
            R.drawable.flute4,
            R.drawable.flute5
        )
        // flute1 to flute4 are raw clips. flute5 exists only as a drawable, in the gallery list.
        val audioList = arrayListOf(
            R.raw.flute1,
            R.raw.flute2,
            R.raw.flute3,
            R.raw.flute4
        )
        val doremiImagesList = arrayListOf(
            R.drawable.flute1,
            R.drawable.flute3
        )
        // There are ten positional arguments. name and ttsName are both String, so swapping them
        // also compiles and quietly exchanges the two texts.
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }
    /**
     * Index 25. It is added after the acoustic guitar even though it is declared before it. Its
     * Doremi images are electric_guitar1 and electric_guitar2.
     */
    private fun createElectricGuitar(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.electric_guitar)
        // The tts_ string for this instrument is looked up separately from the display name, so
        // the two may hold different text.
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_electric_guitar)
        val fullImage = R.drawable.electric_guitar_1000
        val buttonImage = R.drawable.electric_guitar_500
        val nameAudioResId = R.raw.electric_guitar_name
        val welcomeAudioResId = R.raw.electric_guitar
        val learnImage = R.drawable.electric_guitar_375
        val imagesList = arrayListOf(
            R.drawable.electric_guitar1,
            R.drawable.electric_guitar2,
            R.drawable.electric_guitar3,
            R.drawable.electric_guitar4,
            R.drawable.electric_guitar5
        )
        val audioList = arrayListOf(
            R.raw.electric_guitar1,
            R.raw.electric_guitar2,
            R.raw.electric_guitar3,
            R.raw.electric_guitar4
        )
        // electric_guitar1 and electric_guitar2 are the same ids as imagesList[0] and
        // imagesList[1].
        val doremiImagesList = arrayListOf(
            R.drawable.electric_guitar1,
            R.drawable.electric_guitar2
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }
    /**
     * Index 24. Its Doremi images are acoustic_guitar1 and acoustic_guitar2.
     */
    private fun createAcousticGuitar(): Instrument {
        // This factory runs at index 24, one call before the electric guitar's, so the two guitars
        // sit next to each other in the list.
        val name = InstrumentsApp.applicationContext().getString(R.string.acoustic_guitar)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_acoustic_guitar)
        val fullImage = R.drawable.acoustic_guitar_1000
        val buttonImage = R.drawable.acoustic_guitar_500
        val nameAudioResId = R.raw.acoustic_guitar_name
        val welcomeAudioResId = R.raw.acoustic_guitar
        val learnImage = R.drawable.acoustic_guitar_375
        val imagesList = arrayListOf(
            R.drawable.acoustic_guitar1,
            R.drawable.acoustic_guitar2,
            R.drawable.acoustic_guitar3,
            R.drawable.acoustic_guitar4,
            R.drawable.acoustic_guitar5
        )
        // audioList holds raw ids only. The fifth gallery image has no clip with the same number.
        val audioList = arrayListOf(
            R.raw.acoustic_guitar1,
            R.raw.acoustic_guitar2,
            R.raw.acoustic_guitar3,
            R.raw.acoustic_guitar4
        )
        val doremiImagesList = arrayListOf(
            R.drawable.acoustic_guitar1,
            R.drawable.acoustic_guitar2
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }

    /**
     * Index 26, right after the electric guitar. It is the one factory whose Doremi images start at
     * image 2.
     */
    private fun createElectricBass(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.electric_bass)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_electric_bass)
        val fullImage = R.drawable.electric_bass_1000
        val buttonImage = R.drawable.electric_bass_500
        val nameAudioResId = R.raw.electric_bass_name
        val welcomeAudioResId = R.raw.electric_bass
        val learnImage = R.drawable.electric_bass_375
        // The gallery runs from electric_bass1 to electric_bass5. The Doremi list below takes
        // gallery positions 1 and 2, not 0 and 1.
        val imagesList = arrayListOf(
            R.drawable.electric_bass1,
            R.drawable.electric_bass2,
            R.drawable.electric_bass3,
            R.drawable.electric_bass4,
            R.drawable.electric_bass5
        )
        val audioList = arrayListOf(
            R.raw.electric_bass1,
            R.raw.electric_bass2,
            R.raw.electric_bass3,
            R.raw.electric_bass4
        )
        // Electric bass is the only instrument whose Doremi images skip image 1. It uses
        // electric_bass2 and electric_bass3, so a change that assumes the first Doremi image is
        // always image 1 does not hold here.
        val doremiImagesList = arrayListOf(
            R.drawable.electric_bass2,
            R.drawable.electric_bass3
        )
        // The unusual Doremi pair travels in the last argument, as in every other factory, so code
        // reading doremiImagesList sees electric_bass2 first.
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }

    /**
     * Index 27. Its Doremi images are keyboard1 and keyboard2.
     */
    private fun createKeyboard(): Instrument {
        // The string, drawable and raw resources all use the base name keyboard. R.string and
        // R.drawable are separate resource types, so the shared name does not clash.
        val name = InstrumentsApp.applicationContext().getString(R.string.keyboard)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_keyboard)
        val fullImage = R.drawable.keyboard_1000
        val buttonImage = R.drawable.keyboard_500
        val nameAudioResId = R.raw.keyboard_name
        val welcomeAudioResId = R.raw.keyboard
        val learnImage = R.drawable.keyboard_375
        val imagesList = arrayListOf(
            R.drawable.keyboard1,
            R.drawable.keyboard2,
            R.drawable.keyboard3,
            R.drawable.keyboard4,
            R.drawable.keyboard5
        )
        val audioList = arrayListOf(
            R.raw.keyboard1,
            R.raw.keyboard2,
            R.raw.keyboard3,
            R.raw.keyboard4
        )
        // keyboard1 and keyboard2 repeat the ids at imagesList[0] and imagesList[1].
        val doremiImagesList = arrayListOf(
            R.drawable.keyboard1,
            R.drawable.keyboard2
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }

    /**
     * Builds the entry added at index 28, between the keyboard and the accordion, from drum_kit
     * resources. Its Doremi images are drum_kit1 and drum_kit2, which are gallery positions 0 and
     * 1, and it has four clips, drum_kit1 to drum_kit4, against five gallery drawables.
     */
    private fun createDrumKit(): Instrument {
        // Uses the drum_kit resource names, which are separate from the plain drum resources that
        // createDrum reads. Editing one set of strings or images leaves the other instrument
        // unchanged.
        val name = InstrumentsApp.applicationContext().getString(R.string.drum_kit)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_drum_kit)
        val fullImage = R.drawable.drum_kit_1000
        val buttonImage = R.drawable.drum_kit_500
        val nameAudioResId = R.raw.drum_kit_name
        val welcomeAudioResId = R.raw.drum_kit
        val learnImage = R.drawable.drum_kit_375
        val imagesList = arrayListOf(
            R.drawable.drum_kit1,
            R.drawable.drum_kit2,
            R.drawable.drum_kit3,
            R.drawable.drum_kit4,
            R.drawable.drum_kit5
        )
        val audioList = arrayListOf(
            R.raw.drum_kit1,
            R.raw.drum_kit2,
            R.raw.drum_kit3,
            R.raw.drum_kit4
        )
        val doremiImagesList = arrayListOf(
            R.drawable.drum_kit1,
            R.drawable.drum_kit2
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }

    /**
     * Index 29. Its Doremi images are accordion1 and accordion3.
     */
    private fun createAccordion(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.accordion)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_accordion)
        val fullImage = R.drawable.accordion_1000
        val buttonImage = R.drawable.accordion_500
        val nameAudioResId = R.raw.accordion_name
        // The welcome clip R.raw.accordion has no suffix. The _name clip on the line above is a
        // separate resource.
        val welcomeAudioResId = R.raw.accordion
        val learnImage = R.drawable.accordion_375
        val imagesList = arrayListOf(
            R.drawable.accordion1,
            R.drawable.accordion2,
            R.drawable.accordion3,
            R.drawable.accordion4,
            R.drawable.accordion5
        )
        val audioList = arrayListOf(
            R.raw.accordion1,
            R.raw.accordion2,
            R.raw.accordion3,
            R.raw.accordion4
        )
        // accordion1 and accordion3 are imagesList[0] and imagesList[2]. accordion2 appears only
        // in the gallery.
        val doremiImagesList = arrayListOf(
            R.drawable.accordion1,
            R.drawable.accordion3
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }

    /**
     * Index 30. Its Doremi images are mandolin1 and mandolin2.
     */
    private fun createMandolin(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.mandolin)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_mandolin)
        val fullImage = R.drawable.mandolin_1000
        val buttonImage = R.drawable.mandolin_500
        val nameAudioResId = R.raw.mandolin_name
        val welcomeAudioResId = R.raw.mandolin
        val learnImage = R.drawable.mandolin_375
        // A new list is created on each call. If createInstruments runs twice, the two mandolin
        // entries hold separate lists with equal contents.
        val imagesList = arrayListOf(
            R.drawable.mandolin1,
            R.drawable.mandolin2,
            R.drawable.mandolin3,
            R.drawable.mandolin4,
            R.drawable.mandolin5
        )
        val audioList = arrayListOf(
            R.raw.mandolin1,
            R.raw.mandolin2,
            R.raw.mandolin3,
            R.raw.mandolin4
        )
        // mandolin1 and mandolin2 are the first two gallery ids.
        val doremiImagesList = arrayListOf(
            R.drawable.mandolin1,
            R.drawable.mandolin2
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }
    /**
     * Index 31. Its Doremi images are cajon1 and cajon2.
     */
    private fun createCajon(): Instrument {
        // R.string.cajon and R.string.tts_cajon are fetched one after the other. If the second
        // lookup throws, the first result is discarded and no cajon entry is added.
        val name = InstrumentsApp.applicationContext().getString(R.string.cajon)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_cajon)
        val fullImage = R.drawable.cajon_1000
        val buttonImage = R.drawable.cajon_500
        val nameAudioResId = R.raw.cajon_name
        val welcomeAudioResId = R.raw.cajon
        val learnImage = R.drawable.cajon_375
        val imagesList = arrayListOf(
            R.drawable.cajon1,
            R.drawable.cajon2,
            R.drawable.cajon3,
            R.drawable.cajon4,
            R.drawable.cajon5
        )
        val audioList = arrayListOf(
            R.raw.cajon1,
            R.raw.cajon2,
            R.raw.cajon3,
            R.raw.cajon4
        )
        // cajon1 and cajon2 are the same ids as imagesList[0] and imagesList[1].
        val doremiImagesList = arrayListOf(
            R.drawable.cajon1,
            R.drawable.cajon2
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }

    /**
     * Index 32. Its Doremi images are banjo1 and banjo2.
     */
    private fun createBanjo(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.banjo)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_banjo)
        val fullImage = R.drawable.banjo_1000
        val buttonImage = R.drawable.banjo_500
        val nameAudioResId = R.raw.banjo_name
        val welcomeAudioResId = R.raw.banjo
        val learnImage = R.drawable.banjo_375
        val imagesList = arrayListOf(
            R.drawable.banjo1,
            R.drawable.banjo2,
            R.drawable.banjo3,
            R.drawable.banjo4,
            R.drawable.banjo5
        )
        // There are four clips, banjo1 to banjo4. Gallery position 4 has no matching clip.
        val audioList = arrayListOf(
            R.raw.banjo1,
            R.raw.banjo2,
            R.raw.banjo3,
            R.raw.banjo4
        )
        val doremiImagesList = arrayListOf(
            R.drawable.banjo1,
            R.drawable.banjo2
        )
        // The locals are passed by position, without named arguments, so the compiler checks only
        // each argument's type and not which resource goes into which slot.
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }
    /**
     * Index 33, just before the clarinet. Its Doremi images are marimba1 and marimba2.
     */
    private fun createMarimba(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.marimba)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_marimba)
        val fullImage = R.drawable.marimba_1000
        val buttonImage = R.drawable.marimba_500
        val nameAudioResId = R.raw.marimba_name
        val welcomeAudioResId = R.raw.marimba
        val learnImage = R.drawable.marimba_375
        // marimba1 to marimba5 are listed in order. Reordering them changes which image sits at
        // each gallery position, but the Doremi list below keeps its ids, because it names
        // drawables directly.
        val imagesList = arrayListOf(
            R.drawable.marimba1,
            R.drawable.marimba2,
            R.drawable.marimba3,
            R.drawable.marimba4,
            R.drawable.marimba5
        )
        val audioList = arrayListOf(
            R.raw.marimba1,
            R.raw.marimba2,
            R.raw.marimba3,
            R.raw.marimba4
        )
        // marimba1 and marimba2 are the first two gallery ids.
        val doremiImagesList = arrayListOf(
            R.drawable.marimba1,
            R.drawable.marimba2
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }
    /**
     * Index 1. Its Doremi images are harp1 and harp2.
     */
    private fun createHarp(): Instrument {
        // The harp is the second factory that createInstruments calls, so these lookups run right
        // after the trumpet's.
        val name = InstrumentsApp.applicationContext().getString(R.string.harp)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_harp)
        val fullImage = R.drawable.harp_1000
        val buttonImage = R.drawable.harp_500
        val nameAudioResId = R.raw.harp_name
        val welcomeAudioResId = R.raw.harp
        val learnImage = R.drawable.harp_375
        val imagesList = arrayListOf(
            R.drawable.harp1,
            R.drawable.harp2,
            R.drawable.harp3,
            R.drawable.harp4,
            R.drawable.harp5
        )
        val audioList = arrayListOf(
            R.raw.harp1,
            R.raw.harp2,
            R.raw.harp3,
            R.raw.harp4
        )
        // harp1 and harp2 are the same ids as imagesList[0] and imagesList[1].
        val doremiImagesList = arrayListOf(
            R.drawable.harp1,
            R.drawable.harp2
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }
    /**
     * Index 35. Its Doremi images are bongos1 and bongos2.
     */
    private fun createBongos(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.bongos)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_bongos)
        val fullImage = R.drawable.bongos_1000
        val buttonImage = R.drawable.bongos_500
        val nameAudioResId = R.raw.bongos_name
        val welcomeAudioResId = R.raw.bongos
        val learnImage = R.drawable.bongos_375
        // bongos1 to bongos5 are listed in order. Every resource in this factory, the strings
        // included, uses the base name bongos with its final s.
        val imagesList = arrayListOf(
            R.drawable.bongos1,
            R.drawable.bongos2,
            R.drawable.bongos3,
            R.drawable.bongos4,
            R.drawable.bongos5
        )
        val audioList = arrayListOf(
            R.raw.bongos1,
            R.raw.bongos2,
            R.raw.bongos3,
            R.raw.bongos4
        )
        // bongos1 and bongos2 come from gallery positions 0 and 1.
        val doremiImagesList = arrayListOf(
            R.drawable.bongos1,
            R.drawable.bongos2
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }
    /**
     * Index 12. Its Doremi images are harmonica1 and harmonica3.
     */
    private fun createHarmonica(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.harmonica)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_harmonica)
        // The three single drawables harmonica_1000, harmonica_500 and harmonica_375 end up as
        // fullImage, buttonImage and learnImage respectively.
        val fullImage = R.drawable.harmonica_1000
        val buttonImage = R.drawable.harmonica_500
        val nameAudioResId = R.raw.harmonica_name
        val welcomeAudioResId = R.raw.harmonica
        val learnImage = R.drawable.harmonica_375
        val imagesList = arrayListOf(
            R.drawable.harmonica1,
            R.drawable.harmonica2,
            R.drawable.harmonica3,
            R.drawable.harmonica4,
            R.drawable.harmonica5
        )
        val audioList = arrayListOf(
            R.raw.harmonica1,
            R.raw.harmonica2,
            R.raw.harmonica3,
            R.raw.harmonica4
        )
        // harmonica1 and harmonica3 are imagesList[0] and imagesList[2].
        val doremiImagesList = arrayListOf(
            R.drawable.harmonica1,
            R.drawable.harmonica3
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }
    /**
     * Builds the entry added at index 23, after the maracas, although this factory is declared
     * between the harmonica and melodica factories. Its Doremi images are drum1 and drum2, which
     * are gallery positions 0 and 1, and it has four clips, drum1 to drum4.
     */
    private fun createDrum(): Instrument {
        // This reads R.string.drum, not drum_kit. The drum kit at index 28 uses its own drum_kit
        // resources, so changing one set leaves the other alone.
        val name = InstrumentsApp.applicationContext().getString(R.string.drum)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_drum)
        val fullImage = R.drawable.drum_1000
        val buttonImage = R.drawable.drum_500
        val nameAudioResId = R.raw.drum_name
        val welcomeAudioResId = R.raw.drum
        val learnImage = R.drawable.drum_375
        val imagesList = arrayListOf(
            R.drawable.drum1,
            R.drawable.drum2,
            R.drawable.drum3,
            R.drawable.drum4,
            R.drawable.drum5
        )
        val audioList = arrayListOf(
            R.raw.drum1,
            R.raw.drum2,
            R.raw.drum3,
            R.raw.drum4
        )
        val doremiImagesList = arrayListOf(
            R.drawable.drum1,
            R.drawable.drum2
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }
    /**
     * Index 14. Its Doremi images are melodica1 and melodica2.
     */
    private fun createMelodica(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.melodica)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_melodica)
        val fullImage = R.drawable.melodica_1000
        val buttonImage = R.drawable.melodica_500
        val nameAudioResId = R.raw.melodica_name
        val welcomeAudioResId = R.raw.melodica
        val learnImage = R.drawable.melodica_375
        val imagesList = arrayListOf(
            R.drawable.melodica1,
            R.drawable.melodica2,
            R.drawable.melodica3,
            R.drawable.melodica4,
            R.drawable.melodica5
        )
        // melodica1 to melodica4 are the clips, four entries against five gallery images.
        val audioList = arrayListOf(
            R.raw.melodica1,
            R.raw.melodica2,
            R.raw.melodica3,
            R.raw.melodica4
        )
        // melodica1 and melodica2 repeat the first two gallery ids.
        val doremiImagesList = arrayListOf(
            R.drawable.melodica1,
            R.drawable.melodica2
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }
    /**
     * Index 15. Its Doremi images are ukulele1 and ukulele2.
     */
    private fun createUkulele(): Instrument {
        // This factory is called at index 15, right after the melodica. Its display name comes
        // from R.string.ukulele.
        val name = InstrumentsApp.applicationContext().getString(R.string.ukulele)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_ukulele)
        val fullImage = R.drawable.ukulele_1000
        val buttonImage = R.drawable.ukulele_500
        val nameAudioResId = R.raw.ukulele_name
        val welcomeAudioResId = R.raw.ukulele
        val learnImage = R.drawable.ukulele_375
        val imagesList = arrayListOf(
            R.drawable.ukulele1,
            R.drawable.ukulele2,
            R.drawable.ukulele3,
            R.drawable.ukulele4,
            R.drawable.ukulele5
        )
        val audioList = arrayListOf(
            R.raw.ukulele1,
            R.raw.ukulele2,
            R.raw.ukulele3,
            R.raw.ukulele4
        )
        // ukulele1 and ukulele2 come from gallery positions 0 and 1.
        val doremiImagesList = arrayListOf(
            R.drawable.ukulele1,
            R.drawable.ukulele2
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }
    /**
     * Index 16. Its Doremi images are metallophone1 and metallophone3.
     */
    private fun createMetallophone(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.metallophone)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_metallophone)
        val fullImage = R.drawable.metallophone_1000
        val buttonImage = R.drawable.metallophone_500
        val nameAudioResId = R.raw.metallophone_name
        val welcomeAudioResId = R.raw.metallophone
        val learnImage = R.drawable.metallophone_375
        val imagesList = arrayListOf(
            R.drawable.metallophone1,
            R.drawable.metallophone2,
            R.drawable.metallophone3,
            R.drawable.metallophone4,
            R.drawable.metallophone5
        )
        // metallophone1 to metallophone4 are raw ids. The fifth gallery drawable has no clip with
        // the same number.
        val audioList = arrayListOf(
            R.raw.metallophone1,
            R.raw.metallophone2,
            R.raw.metallophone3,
            R.raw.metallophone4
        )
        // metallophone1 and metallophone3 are gallery positions 0 and 2.
        val doremiImagesList = arrayListOf(
            R.drawable.metallophone1,
            R.drawable.metallophone3
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }
    /**
     * Index 17. Its Doremi images are recorder1 and recorder3.
     */
    private fun createRecorder(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.recorder)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_recorder)
        val fullImage = R.drawable.recorder_1000
        val buttonImage = R.drawable.recorder_500
        val nameAudioResId = R.raw.recorder_name
        val welcomeAudioResId = R.raw.recorder
        val learnImage = R.drawable.recorder_375
        // recorder1 to recorder5 are listed in numeric order. Position 2 holds recorder3, which
        // the Doremi list below reuses.
        val imagesList = arrayListOf(
            R.drawable.recorder1,
            R.drawable.recorder2,
            R.drawable.recorder3,
            R.drawable.recorder4,
            R.drawable.recorder5
        )
        val audioList = arrayListOf(
            R.raw.recorder1,
            R.raw.recorder2,
            R.raw.recorder3,
            R.raw.recorder4
        )
        // recorder1 and recorder3 are gallery positions 0 and 2. recorder2 appears only in the
        // gallery.
        val doremiImagesList = arrayListOf(
            R.drawable.recorder1,
            R.drawable.recorder3
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }
    /**
     * Index 22, added after the tambourine. Its Doremi images are maracas1 and maracas2.
     */
    private fun createMaracas(): Instrument {
        // This factory is declared before those of the castanets, triangle and tambourine but runs
        // after them. Only the call order in createInstruments decides its index.
        val name = InstrumentsApp.applicationContext().getString(R.string.maracas)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_maracas)
        val fullImage = R.drawable.maracas_1000
        val buttonImage = R.drawable.maracas_500
        val nameAudioResId = R.raw.maracas_name
        val welcomeAudioResId = R.raw.maracas
        val learnImage = R.drawable.maracas_375
        val imagesList = arrayListOf(
            R.drawable.maracas1,
            R.drawable.maracas2,
            R.drawable.maracas3,
            R.drawable.maracas4,
            R.drawable.maracas5
        )
        val audioList = arrayListOf(
            R.raw.maracas1,
            R.raw.maracas2,
            R.raw.maracas3,
            R.raw.maracas4
        )
        // maracas1 and maracas2 come from gallery positions 0 and 1.
        val doremiImagesList = arrayListOf(
            R.drawable.maracas1,
            R.drawable.maracas2
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }

    /**
     * Index 19, the first of the small percussion run in the list. Its Doremi images are castanets1
     * and castanets3.
     */
    private fun createCastanets(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.castanets)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_castanets)
        val fullImage = R.drawable.castanets_1000
        val buttonImage = R.drawable.castanets_500
        val nameAudioResId = R.raw.castanets_name
        val welcomeAudioResId = R.raw.castanets
        val learnImage = R.drawable.castanets_375
        val imagesList = arrayListOf(
            R.drawable.castanets1,
            R.drawable.castanets2,
            R.drawable.castanets3,
            R.drawable.castanets4,
            R.drawable.castanets5
        )
        // castanets1 to castanets4 are raw clips, one fewer than the gallery drawables above.
        val audioList = arrayListOf(
            R.raw.castanets1,
            R.raw.castanets2,
            R.raw.castanets3,
            R.raw.castanets4
        )
        // castanets1 and castanets3 are gallery positions 0 and 2.
        val doremiImagesList = arrayListOf(
            R.drawable.castanets1,
            R.drawable.castanets3
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }
    /**
     * Index 20. Its Doremi images are triangle1 and triangle2.
     */
    private fun createTriangle(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.triangle)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_triangle)
        val fullImage = R.drawable.triangle_1000
        val buttonImage = R.drawable.triangle_500
        val nameAudioResId = R.raw.triangle_name
        val welcomeAudioResId = R.raw.triangle
        val learnImage = R.drawable.triangle_375
        // The gallery runs from triangle1 to triangle5 in order, starting at position 0.
        val imagesList = arrayListOf(
            R.drawable.triangle1,
            R.drawable.triangle2,
            R.drawable.triangle3,
            R.drawable.triangle4,
            R.drawable.triangle5
        )
        val audioList = arrayListOf(
            R.raw.triangle1,
            R.raw.triangle2,
            R.raw.triangle3,
            R.raw.triangle4
        )
        // triangle1 and triangle2 come from gallery positions 0 and 1.
        val doremiImagesList = arrayListOf(
            R.drawable.triangle1,
            R.drawable.triangle2
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }
    /**
     * Index 21. Its Doremi images are tambourine1 and tambourine3.
     */
    private fun createTambourine(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.tambourine)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_tambourine)
        val fullImage = R.drawable.tambourine_1000
        val buttonImage = R.drawable.tambourine_500
        val nameAudioResId = R.raw.tambourine_name
        val welcomeAudioResId = R.raw.tambourine
        val learnImage = R.drawable.tambourine_375
        val imagesList = arrayListOf(
            R.drawable.tambourine1,
            R.drawable.tambourine2,
            R.drawable.tambourine3,
            R.drawable.tambourine4,
            R.drawable.tambourine5
        )
        // tambourine1 to tambourine4 are the clips. tambourine5 exists only as a gallery drawable.
        val audioList = arrayListOf(
            R.raw.tambourine1,
            R.raw.tambourine2,
            R.raw.tambourine3,
            R.raw.tambourine4
        )
        // tambourine1 and tambourine3 are gallery positions 0 and 2.
        val doremiImagesList = arrayListOf(
            R.drawable.tambourine1,
            R.drawable.tambourine3
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }
    /**
     * Index 18. It is added before the castanets although declared after them. Its Doremi images
     * are lyre1 and lyre3.
     */
    private fun createLyre(): Instrument {
        val name = InstrumentsApp.applicationContext().getString(R.string.lyre)
        val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_lyre)
        val fullImage = R.drawable.lyre_1000
        val buttonImage = R.drawable.lyre_500
        val nameAudioResId = R.raw.lyre_name
        val welcomeAudioResId = R.raw.lyre
        val learnImage = R.drawable.lyre_375
        val imagesList = arrayListOf(
            R.drawable.lyre1,
            R.drawable.lyre2,
            R.drawable.lyre3,
            R.drawable.lyre4,
            R.drawable.lyre5
        )
        // lyre1 to lyre4 are raw clips, four entries against the five gallery drawables.
        val audioList = arrayListOf(
            R.raw.lyre1,
            R.raw.lyre2,
            R.raw.lyre3,
            R.raw.lyre4
        )
        // lyre1 and lyre3 are gallery positions 0 and 2. lyre2 appears only in the gallery.
        val doremiImagesList = arrayListOf(
            R.drawable.lyre1,
            R.drawable.lyre3
        )
        return Instrument(
            name,
            ttsName,
            nameAudioResId,
            learnImage,
            fullImage,
            buttonImage,
            welcomeAudioResId,
            imagesList,
            audioList,
            doremiImagesList
        )
    }
/**
 * Builds the entry added at index 13, between the harmonica and the melodica. Its Doremi images
 * are pan_flute1 and pan_flute2, which are gallery positions 0 and 1, and it has four clips
 * against five gallery drawables.
 */
private fun createPanFlute(): Instrument {
    // The strings use the pan_flute spelling, like the raw resources, not the panflute spelling of
    // the three single drawables below.
    val name = InstrumentsApp.applicationContext().getString(R.string.pan_flute)
    val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_pan_flute)
    // The full, button and learnImage drawables are spelled panflute, with no underscore. The
    // gallery and Doremi drawables and all the raw ids are spelled pan_flute. A rename that
    // unifies the prefix has to touch both spellings.
    val fullImage = R.drawable.panflute_1000
    val buttonImage = R.drawable.panflute_500
    val nameAudioResId = R.raw.pan_flute_name
    val welcomeAudioResId = R.raw.pan_flute
    val learnImage = R.drawable.panflute_375
    val imagesList = arrayListOf(
        R.drawable.pan_flute1,
        R.drawable.pan_flute2,
        R.drawable.pan_flute3,
        R.drawable.pan_flute4,
        R.drawable.pan_flute5
    )
    val audioList = arrayListOf(
        R.raw.pan_flute1,
        R.raw.pan_flute2,
        R.raw.pan_flute3,
        R.raw.pan_flute4
    )
    // pan_flute1 and pan_flute2 use the underscore spelling of the gallery, so they match
    // imagesList[0] and imagesList[1].
    val doremiImagesList = arrayListOf(
        R.drawable.pan_flute1,
        R.drawable.pan_flute2
    )
    return Instrument(
        name,
        ttsName,
        nameAudioResId,
        learnImage,
        fullImage,
        buttonImage,
        welcomeAudioResId,
        imagesList,
        audioList,
        doremiImagesList
    )
}
/**
 * Index 36. Its Doremi images are oud1 and oud2.
 */
private fun createOud(): Instrument {
    val name = InstrumentsApp.applicationContext().getString(R.string.oud)
    val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_oud)
    val fullImage = R.drawable.oud_1000
    val buttonImage = R.drawable.oud_500
    val nameAudioResId = R.raw.oud_name
    val welcomeAudioResId = R.raw.oud
    val learnImage = R.drawable.oud_375
    // oud1 to oud5 are listed in order. Every resource in this factory shares the short base name
    // oud.
    val imagesList = arrayListOf(
        R.drawable.oud1,
        R.drawable.oud2,
        R.drawable.oud3,
        R.drawable.oud4,
        R.drawable.oud5
    )
    val audioList = arrayListOf(
        R.raw.oud1,
        R.raw.oud2,
        R.raw.oud3,
        R.raw.oud4
    )
    // oud1 and oud2 come from gallery positions 0 and 1.
    val doremiImagesList = arrayListOf(
        R.drawable.oud1,
        R.drawable.oud2
    )
    return Instrument(
        name,
        ttsName,
        nameAudioResId,
        learnImage,
        fullImage,
        buttonImage,
        welcomeAudioResId,
        imagesList,
        audioList,
        doremiImagesList
    )
}
/**
 * Index 37. Its Doremi images are sitar1 and sitar2.
 */
private fun createSitar(): Instrument {
    // The sitar is added at index 37, right after the oud and before the bouzouki.
    val name = InstrumentsApp.applicationContext().getString(R.string.sitar)
    val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_sitar)
    val fullImage = R.drawable.sitar_1000
    val buttonImage = R.drawable.sitar_500
    val nameAudioResId = R.raw.sitar_name
    val welcomeAudioResId = R.raw.sitar
    val learnImage = R.drawable.sitar_375
    val imagesList = arrayListOf(
        R.drawable.sitar1,
        R.drawable.sitar2,
        R.drawable.sitar3,
        R.drawable.sitar4,
        R.drawable.sitar5
    )
    val audioList = arrayListOf(
        R.raw.sitar1,
        R.raw.sitar2,
        R.raw.sitar3,
        R.raw.sitar4
    )
    // sitar1 and sitar2 are the same ids as imagesList[0] and imagesList[1].
    val doremiImagesList = arrayListOf(
        R.drawable.sitar1,
        R.drawable.sitar2
    )
    return Instrument(
        name,
        ttsName,
        nameAudioResId,
        learnImage,
        fullImage,
        buttonImage,
        welcomeAudioResId,
        imagesList,
        audioList,
        doremiImagesList
    )
}
/**
 * Index 38. Its Doremi images are bouzouki1 and bouzouki2.
 */
private fun createBouzouki(): Instrument {
    val name = InstrumentsApp.applicationContext().getString(R.string.bouzouki)
    val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_bouzouki)
    val fullImage = R.drawable.bouzouki_1000
    val buttonImage = R.drawable.bouzouki_500
    val nameAudioResId = R.raw.bouzouki_name
    val welcomeAudioResId = R.raw.bouzouki
    val learnImage = R.drawable.bouzouki_375
    val imagesList = arrayListOf(
        R.drawable.bouzouki1,
        R.drawable.bouzouki2,
        R.drawable.bouzouki3,
        R.drawable.bouzouki4,
        R.drawable.bouzouki5
    )
    // bouzouki1 to bouzouki4 are the clips. The gallery's fifth image, bouzouki5, has none.
    val audioList = arrayListOf(
        R.raw.bouzouki1,
        R.raw.bouzouki2,
        R.raw.bouzouki3,
        R.raw.bouzouki4
    )
    // bouzouki1 and bouzouki2 come from gallery positions 0 and 1.
    val doremiImagesList = arrayListOf(
        R.drawable.bouzouki1,
        R.drawable.bouzouki2
    )
    return Instrument(
        name,
        ttsName,
        nameAudioResId,
        learnImage,
        fullImage,
        buttonImage,
        welcomeAudioResId,
        imagesList,
        audioList,
        doremiImagesList
    )
}
/**
 * Index 39. Its Doremi images are balalaika1 and balalaika2.
 */
private fun createBalalaika(): Instrument {
    val name = InstrumentsApp.applicationContext().getString(R.string.balalaika)
    val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_balalaika)
    val fullImage = R.drawable.balalaika_1000
    val buttonImage = R.drawable.balalaika_500
    val nameAudioResId = R.raw.balalaika_name
    val welcomeAudioResId = R.raw.balalaika
    val learnImage = R.drawable.balalaika_375
    // balalaika1 to balalaika5 are listed in numeric order. The Doremi list below repeats the
    // first two.
    val imagesList = arrayListOf(
        R.drawable.balalaika1,
        R.drawable.balalaika2,
        R.drawable.balalaika3,
        R.drawable.balalaika4,
        R.drawable.balalaika5
    )
    val audioList = arrayListOf(
        R.raw.balalaika1,
        R.raw.balalaika2,
        R.raw.balalaika3,
        R.raw.balalaika4
    )
    // balalaika1 and balalaika2 are imagesList[0] and imagesList[1].
    val doremiImagesList = arrayListOf(
        R.drawable.balalaika1,
        R.drawable.balalaika2
    )
    return Instrument(
        name,
        ttsName,
        nameAudioResId,
        learnImage,
        fullImage,
        buttonImage,
        welcomeAudioResId,
        imagesList,
        audioList,
        doremiImagesList
    )
}
/**
 * Index 40. Its Doremi images are didgeridoo1 and didgeridoo2.
 */
private fun createDidgeridoo(): Instrument {
    // The didgeridoo is added at index 40, the last entry before the saz.
    val name = InstrumentsApp.applicationContext().getString(R.string.didgeridoo)
    val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_didgeridoo)
    val fullImage = R.drawable.didgeridoo_1000
    val buttonImage = R.drawable.didgeridoo_500
    val nameAudioResId = R.raw.didgeridoo_name
    val welcomeAudioResId = R.raw.didgeridoo
    val learnImage = R.drawable.didgeridoo_375
    val imagesList = arrayListOf(
        R.drawable.didgeridoo1,
        R.drawable.didgeridoo2,
        R.drawable.didgeridoo3,
        R.drawable.didgeridoo4,
        R.drawable.didgeridoo5
    )
    val audioList = arrayListOf(
        R.raw.didgeridoo1,
        R.raw.didgeridoo2,
        R.raw.didgeridoo3,
        R.raw.didgeridoo4
    )
    // didgeridoo1 and didgeridoo2 come from gallery positions 0 and 1.
    val doremiImagesList = arrayListOf(
        R.drawable.didgeridoo1,
        R.drawable.didgeridoo2
    )
    return Instrument(
        name,
        ttsName,
        nameAudioResId,
        learnImage,
        fullImage,
        buttonImage,
        welcomeAudioResId,
        imagesList,
        audioList,
        doremiImagesList
    )
}

/**
 * Index 44. It is declared before the pipa and erhu but added after both. Its Doremi images are
 * guzheng1 and guzheng2.
 */
private fun createGuzheng(): Instrument {
    // Although this factory is declared before the pipa and erhu factories, its lookups run after
    // theirs, because createInstruments calls it third of the three.
    val name = InstrumentsApp.applicationContext().getString(R.string.guzheng)
    val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_guzheng)
    val fullImage = R.drawable.guzheng_1000
    val buttonImage = R.drawable.guzheng_500
    val nameAudioResId = R.raw.guzheng_name
    val welcomeAudioResId = R.raw.guzheng
    val learnImage = R.drawable.guzheng_375
    val imagesList = arrayListOf(
        R.drawable.guzheng1,
        R.drawable.guzheng2,
        R.drawable.guzheng3,
        R.drawable.guzheng4,
        R.drawable.guzheng5
    )
    val audioList = arrayListOf(
        R.raw.guzheng1,
        R.raw.guzheng2,
        R.raw.guzheng3,
        R.raw.guzheng4
    )
    // guzheng1 and guzheng2 are the same ids as imagesList[0] and imagesList[1].
    val doremiImagesList = arrayListOf(
        R.drawable.guzheng1,
        R.drawable.guzheng2
    )
    return Instrument(
        name,
        ttsName,
        nameAudioResId,
        learnImage,
        fullImage,
        buttonImage,
        welcomeAudioResId,
        imagesList,
        audioList,
        doremiImagesList
    )
}

/**
 * Index 42. Its Doremi images are pipa1 and pipa2.
 */
private fun createPipa(): Instrument {
    val name = InstrumentsApp.applicationContext().getString(R.string.pipa)
    val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_pipa)
    val fullImage = R.drawable.pipa_1000
    val buttonImage = R.drawable.pipa_500
    val nameAudioResId = R.raw.pipa_name
    val welcomeAudioResId = R.raw.pipa
    val learnImage = R.drawable.pipa_375
    val imagesList = arrayListOf(
        R.drawable.pipa1,
        R.drawable.pipa2,
        R.drawable.pipa3,
        R.drawable.pipa4,
        R.drawable.pipa5
    )
    // pipa1 to pipa4 are raw clips, one fewer than the five pipa drawables above.
    val audioList = arrayListOf(
        R.raw.pipa1,
        R.raw.pipa2,
        R.raw.pipa3,
        R.raw.pipa4
    )
    // pipa1 and pipa2 come from gallery positions 0 and 1.
    val doremiImagesList = arrayListOf(
        R.drawable.pipa1,
        R.drawable.pipa2
    )
    return Instrument(
        name,
        ttsName,
        nameAudioResId,
        learnImage,
        fullImage,
        buttonImage,
        welcomeAudioResId,
        imagesList,
        audioList,
        doremiImagesList
    )
}

/**
 * Index 43. Its Doremi images are erhu1 and erhu2.
 */
private fun createErhu(): Instrument {
    val name = InstrumentsApp.applicationContext().getString(R.string.erhu)
    val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_erhu)
    val fullImage = R.drawable.erhu_1000
    val buttonImage = R.drawable.erhu_500
    val nameAudioResId = R.raw.erhu_name
    val welcomeAudioResId = R.raw.erhu
    val learnImage = R.drawable.erhu_375
    // erhu1 to erhu5 are listed in order, from position 0 to position 4.
    val imagesList = arrayListOf(
        R.drawable.erhu1,
        R.drawable.erhu2,
        R.drawable.erhu3,
        R.drawable.erhu4,
        R.drawable.erhu5
    )
    val audioList = arrayListOf(
        R.raw.erhu1,
        R.raw.erhu2,
        R.raw.erhu3,
        R.raw.erhu4
    )
    // erhu1 and erhu2 are imagesList[0] and imagesList[1].
    val doremiImagesList = arrayListOf(
        R.drawable.erhu1,
        R.drawable.erhu2
    )
    return Instrument(
        name,
        ttsName,
        nameAudioResId,
        learnImage,
        fullImage,
        buttonImage,
        welcomeAudioResId,
        imagesList,
        audioList,
        doremiImagesList
    )
}
/**
 * Index 41, added before the pipa although declared after the erhu. Its Doremi images are saz1 and
 * saz2.
 */
private fun createSaz(): Instrument {
    // The saz is called after the didgeridoo and before the pipa, so its lookups run at index 41
    // in the sequence.
    val name = InstrumentsApp.applicationContext().getString(R.string.saz)
    val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_saz)
    val fullImage = R.drawable.saz_1000
    val buttonImage = R.drawable.saz_500
    val nameAudioResId = R.raw.saz_name
    val welcomeAudioResId = R.raw.saz
    val learnImage = R.drawable.saz_375
    val imagesList = arrayListOf(
        R.drawable.saz1,
        R.drawable.saz2,
        R.drawable.saz3,
        R.drawable.saz4,
        R.drawable.saz5
    )
    val audioList = arrayListOf(
        R.raw.saz1,
        R.raw.saz2,
        R.raw.saz3,
        R.raw.saz4
    )
    // saz1 and saz2 come from gallery positions 0 and 1.
    val doremiImagesList = arrayListOf(
        R.drawable.saz1,
        R.drawable.saz2
    )
    return Instrument(
        name,
        ttsName,
        nameAudioResId,
        learnImage,
        fullImage,
        buttonImage,
        welcomeAudioResId,
        imagesList,
        audioList,
        doremiImagesList
    )
}
/**
 * Index 45. Its Doremi images are darbuka1 and darbuka2.
 */
private fun createDarbuka(): Instrument {
    val name = InstrumentsApp.applicationContext().getString(R.string.darbuka)
    val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_darbuka)
    val fullImage = R.drawable.darbuka_1000
    val buttonImage = R.drawable.darbuka_500
    val nameAudioResId = R.raw.darbuka_name
    val welcomeAudioResId = R.raw.darbuka
    val learnImage = R.drawable.darbuka_375
    val imagesList = arrayListOf(
        R.drawable.darbuka1,
        R.drawable.darbuka2,
        R.drawable.darbuka3,
        R.drawable.darbuka4,
        R.drawable.darbuka5
    )
    // darbuka1 to darbuka4 are the clips. darbuka5 exists only as a gallery drawable.
    val audioList = arrayListOf(
        R.raw.darbuka1,
        R.raw.darbuka2,
        R.raw.darbuka3,
        R.raw.darbuka4
    )
    // darbuka1 and darbuka2 are the same ids as imagesList[0] and imagesList[1].
    val doremiImagesList = arrayListOf(
        R.drawable.darbuka1,
        R.drawable.darbuka2
    )
    return Instrument(
        name,
        ttsName,
        nameAudioResId,
        learnImage,
        fullImage,
        buttonImage,
        welcomeAudioResId,
        imagesList,
        audioList,
        doremiImagesList
    )
}
/**
 * Index 46. Its Doremi images are harmonium1 and harmonium3.
 */
private fun createHarmonium(): Instrument {
    val name = InstrumentsApp.applicationContext().getString(R.string.harmonium)
    val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_harmonium)
    val fullImage = R.drawable.harmonium_1000
    val buttonImage = R.drawable.harmonium_500
    val nameAudioResId = R.raw.harmonium_name
    val welcomeAudioResId = R.raw.harmonium
    val learnImage = R.drawable.harmonium_375
    // harmonium1 to harmonium5 are listed in numeric order. Position 2 holds harmonium3, which the
    // Doremi list below reuses.
    val imagesList = arrayListOf(
        R.drawable.harmonium1,
        R.drawable.harmonium2,
        R.drawable.harmonium3,
        R.drawable.harmonium4,
        R.drawable.harmonium5
    )
    val audioList = arrayListOf(
        R.raw.harmonium1,
        R.raw.harmonium2,
        R.raw.harmonium3,
        R.raw.harmonium4
    )
    // harmonium1 and harmonium3 are gallery positions 0 and 2. harmonium2 appears only in the
    // gallery.
    val doremiImagesList = arrayListOf(
        R.drawable.harmonium1,
        R.drawable.harmonium3
    )
    return Instrument(
        name,
        ttsName,
        nameAudioResId,
        learnImage,
        fullImage,
        buttonImage,
        welcomeAudioResId,
        imagesList,
        audioList,
        doremiImagesList
    )
}
/**
 * Builds the entry added last, at index 47. Its Doremi images are bagpipes1 and bagpipes2, which
 * are gallery positions 0 and 1, and it has four clips, bagpipes1 to bagpipes4, against five
 * gallery drawables.
 */
private fun createBagpipes(): Instrument {
    // This is the last pair of string lookups that createInstruments performs. When it returns
    // without throwing, all 48 entries have been added.
    val name = InstrumentsApp.applicationContext().getString(R.string.bagpipes)
    val ttsName = InstrumentsApp.applicationContext().getString(R.string.tts_bagpipes)
    val fullImage = R.drawable.bagpipes_1000
    val buttonImage = R.drawable.bagpipes_500
    val nameAudioResId = R.raw.bagpipes_name
    val welcomeAudioResId = R.raw.bagpipes
    val learnImage = R.drawable.bagpipes_375
    val imagesList = arrayListOf(
        R.drawable.bagpipes1,
        R.drawable.bagpipes2,
        R.drawable.bagpipes3,
        R.drawable.bagpipes4,
        R.drawable.bagpipes5
    )
    val audioList = arrayListOf(
        R.raw.bagpipes1,
        R.raw.bagpipes2,
        R.raw.bagpipes3,
        R.raw.bagpipes4
    )
    val doremiImagesList = arrayListOf(
        R.drawable.bagpipes1,
        R.drawable.bagpipes2
    )
    // This returned Instrument becomes element 47. After it, createInstruments returns with a list
    // of size 48, or 96 on a second call.
    return Instrument(
        name,
        ttsName,
        nameAudioResId,
        learnImage,
        fullImage,
        buttonImage,
        welcomeAudioResId,
        imagesList,
        audioList,
        doremiImagesList
    )
}
}
