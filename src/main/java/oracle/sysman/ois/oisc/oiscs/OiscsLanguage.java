/*
 * Translates between a collection of Locale objects and a compact BitSet, where each supported
 * locale owns one fixed bit index declared as an int constant. Encoding walks the input Vector (or
 * an OiscuUniqueVector turned into a Vector first) and compares each element with the Locale
 * constants inherited from OiixLanguage. It sets the matching bit and logs any element it cannot
 * match through OiscuDebug, then drops it. Decoding walks the set bits from 0 up to the highest
 * one and appends the paired inherited Locale to a new OiscuUniqueVector. The two directions share
 * only the bit constants, so a bit number and its Locale must stay paired the same way in both
 * methods; the class declares no instance fields.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Locale;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixLanguage;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * The Locale constants compared and added below (OLD_US_ENGLISH, GERMAN, VIETNAMESE and the rest)
 * are used unqualified, are not declared here and are not statically imported, so they resolve
 * through OiixLanguage; this class adds only the bit-index table and two static conversion
 * helpers.
 */
public class OiscsLanguage
    extends OiixLanguage
    implements Serializable
{
    /**
     * Token identifying the selection of all languages.
     */
    public static final String ALL_LANGUAGES = "ALL_LANGUAGES";
    /**
     * Java serialization refuses a stream written with a different serialVersionUID, so changing
     * this value makes earlier serialized instances unreadable.
     */
    static final long serialVersionUID = 773166482293773167L;
    /**
     * Bit postition representing OLD US ENGLISH locale
     */
    public static final int OLD_US_ENGLISH_BIT = 0;
    /**
     * Bit postition representing US ENGLISH locale
     */
    public static final int US_ENGLISH_BIT = 1;
    /**
     * Bit postition representing  ENGLISH locale
     */
    public static final int ENGLISH_BIT = 2;
    /**
     * Bit postition representing Default locale
     */
    public static final int DEFAULT_LOCALE_BIT = 3;
    /**
     * Bit postition representing OLD FR FRENCH locale
     */
    public static final int OLD_FR_FRENCH_BIT = 4;
    /**
     * Bit postition representing FR FRENCH locale
     */
    public static final int FR_FRENCH_BIT = 5;
    /**
     * Bit postition representing FRENCH locale
     */
    public static final int FRENCH_BIT = 6;
    /**
     * Bit postition representing ARABIC locale
     */
    public static final int ARABIC_BIT = 7;
    /**
     * Bit postition representing IN BENGALI locale
     */

    public static final int IN_BENGALI_BIT = 8;
    /**
     * Bit postition representing  BR PORTUGUESE locale
     */
    public static final int BR_PORTUGUESE_BIT = 9;
    /**
     * Bit postition representing  BULGARIAN locale
     */
    public static final int BULGARIAN_BIT = 10;
    /**
     * Bit postition representing  OLD BULGARIAN locale
     */
    public static final int OLD_BULGARIAN_BIT = 11;
    /**
     * Bit postition representing CA FRENCH locale
     */
    public static final int CA_FRENCH_BIT = 12;
    /**
     * Bit postition representing CATALAN  locale
     */
    public static final int CATALAN_BIT = 13;
    /**
     * Bit postition representing CROATIAN  locale
     */
    public static final int CROATIAN_BIT = 14;
    /**
     * Bit postition representing OLD CROATIAN  locale
     */
    public static final int OLD_CROATIAN_BIT = 15;
    /**
     * Bit postition representing CZEH  locale
     */
    public static final int CZEH_BIT = 16;
    /**
     * Bit postition representing DANISH  locale
     */
    public static final int DANISH_BIT = 17;
    /**
     * Bit postition representing DUTCH  locale
     */
    public static final int DUTCH_BIT = 18;
    /**
     * Bit postition representing EGYPTIAN  locale
     */
    public static final int EGYPTIAN_BIT = 19;
    /**
     * Bit postition representing GB ENGLISH locale
     */
    public static final int GB_ENGLISH_BIT = 20;
    /**
     * Bit postition representing ESTONIAN locale
     */
    public static final int ESTONIAN_BIT = 21;
    /**
     * Bit postition representing FINNISH locale
     */
    public static final int FINNISH_BIT = 22;
    /**
     * Bit postition representing GERMAN locale
     */
    public static final int GERMAN_BIT = 23;
    /**
     * Bit postition representing GREEK locale
     */
    public static final int GREEK_BIT = 24;
    /**
     * Bit postition representing HEBREW locale
     */
    public static final int HEBREW_BIT = 25;
    /**
     * Bit postition representing HUNGARIAN locale
     */
    public static final int HUNGARIAN_BIT = 26;
    /**
     * Bit postition representing ICELANDIC locale
     */
    public static final int ICELANDIC_BIT = 27;
    /**
     * Bit postition representing INDONESIAN locale
     */
    public static final int INDONESIAN_BIT = 28;

    /**
     * Bit postition representing ITALIAN locale
     */
    public static final int ITALIAN_BIT = 29;
    /**
     * Bit postition representing JAPANESE locale
     */
    public static final int JAPANESE_BIT = 30;
    /**
     * Bit postition representing KOREAN locale
     */
    public static final int KOREAN_BIT = 31;
    /**
     * Bit postition representing AR SPANISH locale
     */
    public static final int AR_SPANISH_BIT = 32;
    /**
     * Bit postition representing LATVIAN locale
     */
    public static final int LATVIAN_BIT = 33;
    /**
     * Bit postition representing LITHUANIAN locale
     */
    public static final int LITHUANIAN_BIT = 34;
    /**
     * Bit postition representing MALAY locale
     */
    public static final int MALAY_BIT = 35;
    /**
     * Bit postition representing  MX SPANISH locale
     */
    public static final int MX_SPANISH_BIT = 36;
    /**
     * Bit postition representing NORWEGIAN locale
     */
    public static final int NORWEGIAN_BIT = 37;
    /**
     * Bit postition representing POLISH locale
     */
    public static final int POLISH_BIT = 38;
    /**
     * Bit postition representing PORTUGUESE locale
     */
    public static final int PORTUGUESE_BIT = 39;
    /**
     * Bit postition representing ROMANIAN locale
     */
    public static final int ROMANIAN_BIT = 40;
    /**
     * Bit postition representing RUSSIAN  locale
     */
    public static final int RUSSIAN_BIT = 41;
    /**
     * Bit postition representing SMP CHIN locale
     */
    public static final int SMP_CHIN_BIT = 42;
    /**
     * Bit postition representing SLOVAK locale
     */
    public static final int SLOVAK_BIT = 43;
    /**
     * Bit postition representing SLOVENIAN locale
     */
    public static final int SLOVENIAN_BIT = 44;
    /**
     * Bit postition representing SPANISH locale
     */
    public static final int SPANISH_BIT = 45;
    /**
     * Bit postition representing SWEDISH locale
     */
    public static final int SWEDISH_BIT = 46;
    /**
     * Bit postition representing TAMIL locale
     */
    public static final int TAMIL_BIT = 47;
    /**
     * Bit postition representing THAI locale
     */
    public static final int THAI_BIT = 48;
    /**
     * Bit postition representing TR CHIN locale
     */
    public static final int TR_CHIN_BIT = 49;
    /**
     * Bit postition representing TURKISH locale
     */
    public static final int TURKISH_BIT = 50;
    /**
     * Bit postition representing UKRANIAN locale
     */
    public static final int UKRANINAN_BIT = 51;
    /**
     * Bit postition representing VIETNAMESE locale
     */
    public static final int VIETNAMESE_BIT = 52;

    /**
     * Transform the <code>OiscuUniqueVector</code> of <code>Locale</code> objects to a
     * <code>BitSet</code> object.
     * <P>
     * Values are defined in this class, as fields.
     * @param uvLangs a <code>OiscuUniqueVector</code> instance, containing locales.
     * @return A <CODE>BitSet</CODE> instance representing the vector.
     */

    public static BitSet getBitSetFromLanguagesVector(OiscuUniqueVector uvLangs)
    {
        // Delegates to the Vector overload through toVector(), so both overloads produce identical
        // bits for the same locales; a null argument throws NullPointerException here before any
        // bit is set.
        return getBitSetFromLanguagesVector(uvLangs.toVector());
    }

    /**
     * This method computes and returns the bitset representing the given languages.
     * Locales not defined in this class are reported and skipped.
     *
     * @param vLangs A Vector containing the selected Locales.
     *
     * @return the bitset representing the given languages
     */
    public static BitSet getBitSetFromLanguagesVector(Vector vLangs)
    {
        // The constructor argument is only an initial capacity in bits, not a limit; set() grows
        // the BitSet as needed, so a one-element vector holding VIETNAMESE still gets bit 52. An
        // empty vector skips the loop and returns a BitSet with no bits set.
        BitSet bsRet = new BitSet(vLangs.size());
        // Elements are handled one at a time and independently. A repeated locale sets the same
        // bit again with no effect, and input order is not recorded, so decoding later yields
        // locales in ascending bit order.
        for (int i = 0; i < vLangs.size(); i++)
        {
            // The cast requires every element to be a Locale; any other type throws
            // ClassCastException, and a null element throws NullPointerException at the equals
            // call below, which aborts the whole conversion with no partial result.
            Locale lTemp = (Locale) vLangs.elementAt(i);
            // Locale.equals compares language, country and variant, so an element matches a
            // constant only when all three agree. The chain stops at the first match; if two
            // inherited constants were equal, only the earlier branch's bit could ever be set.
            if (lTemp.equals(OLD_US_ENGLISH))
            {
                // Each branch sets exactly the bit constant paired with the Locale it just
                // compared, so an input of GERMAN and JAPANESE ends with bits 23 and 30 set and
                // every other bit clear.
                bsRet.set(OLD_US_ENGLISH_BIT);
            }
            else if (lTemp.equals(US_ENGLISH))
            {
                // Each constant owns a separate bit, so when OLD_US_ENGLISH and US_ENGLISH are
                // different locales, a vector holding both sets bits 0 and 1 and decodes back to
                // both.
                bsRet.set(US_ENGLISH_BIT);
            }
            else if (lTemp.equals(ENGLISH))
            {
                bsRet.set(ENGLISH_BIT);
            }
            else if (lTemp.equals(DEFAULT_LOCALE))
            {
                bsRet.set(DEFAULT_LOCALE_BIT);
            }
            else if (lTemp.equals(OLD_FR_FRENCH))
            {
                bsRet.set(OLD_FR_FRENCH_BIT);
            }
            else if (lTemp.equals(FR_FRENCH))
            {
                bsRet.set(FR_FRENCH_BIT);
            }
            else if (lTemp.equals(FRENCH))
            {
                bsRet.set(FRENCH_BIT);
            }
            else if (lTemp.equals(ARABIC))
            {
                bsRet.set(ARABIC_BIT);
            }

            else if (lTemp.equals(IN_BENGALI))
            {
                // Bit values keep rising by one down the chain, matching the declaration order of
                // the constants; the decoder's switch uses the same pairs.
                bsRet.set(IN_BENGALI_BIT);
            }
            else if (lTemp.equals(BR_PORTUGUESE))
            {
                bsRet.set(BR_PORTUGUESE_BIT);
            }
            else if (lTemp.equals(BULGARIAN))
            {
                bsRet.set(BULGARIAN_BIT);
            }
            else if (lTemp.equals(OLD_BULGARIAN))
            {
                bsRet.set(OLD_BULGARIAN_BIT);
            }
            else if (lTemp.equals(CA_FRENCH))
            {
                bsRet.set(CA_FRENCH_BIT);
            }
            else if (lTemp.equals(CATALAN))
            {
                bsRet.set(CATALAN_BIT);
            }
            else if (lTemp.equals(CROATIAN))
            {
                bsRet.set(CROATIAN_BIT);
            }
            else if (lTemp.equals(OLD_CROATIAN))
            {
                bsRet.set(OLD_CROATIAN_BIT);
            }
            else if (lTemp.equals(CZEH))
            {
                bsRet.set(CZEH_BIT);
            }
            else if (lTemp.equals(DANISH))
            {
                bsRet.set(DANISH_BIT);
            }
            else if (lTemp.equals(DUTCH))
            {
                bsRet.set(DUTCH_BIT);
            }
            else if (lTemp.equals(EGYPTIAN))
            {
                // The pairing here must match the decoder case for EGYPTIAN_BIT exactly; if the
                // two disagreed, a locale would decode to a different locale than the one encoded.
                bsRet.set(EGYPTIAN_BIT);
            }
            else if (lTemp.equals(GB_ENGLISH))
            {
                bsRet.set(GB_ENGLISH_BIT);
            }
            else if (lTemp.equals(ESTONIAN))
            {
                bsRet.set(ESTONIAN_BIT);
            }
            else if (lTemp.equals(FINNISH))
            {
                bsRet.set(FINNISH_BIT);
            }
            else if (lTemp.equals(GERMAN))
            {
                bsRet.set(GERMAN_BIT);
            }
            else if (lTemp.equals(GREEK))
            {
                bsRet.set(GREEK_BIT);
            }
            else if (lTemp.equals(HEBREW))
            {
                bsRet.set(HEBREW_BIT);
            }
            else if (lTemp.equals(HUNGARIAN))
            {
                bsRet.set(HUNGARIAN_BIT);
            }
            else if (lTemp.equals(ICELANDIC))
            {
                bsRet.set(ICELANDIC_BIT);
            }
            else if (lTemp.equals(INDONESIAN))
            {
                bsRet.set(INDONESIAN_BIT);
            }
            else if (lTemp.equals(ITALIAN))
            {
                bsRet.set(ITALIAN_BIT);
            }
            else if (lTemp.equals(JAPANESE))
            {
                bsRet.set(JAPANESE_BIT);
            }
            else if (lTemp.equals(KOREAN))
            {
                bsRet.set(KOREAN_BIT);
            }
            else if (lTemp.equals(AR_SPANISH))
            {
                // Indices from 32 up work like the lower ones, because BitSet indices are not
                // bounded by the width of an int; AR_SPANISH sets bit 32.
                bsRet.set(AR_SPANISH_BIT);
            }
            else if (lTemp.equals(LATVIAN))
            {
                bsRet.set(LATVIAN_BIT);
            }
            else if (lTemp.equals(LITHUANIAN))
            {
                bsRet.set(LITHUANIAN_BIT);
            }
            else if (lTemp.equals(MALAY))
            {
                bsRet.set(MALAY_BIT);
            }
            else if (lTemp.equals(MX_SPANISH))
            {
                bsRet.set(MX_SPANISH_BIT);
            }
            else if (lTemp.equals(NORWEGIAN))
            {
                bsRet.set(NORWEGIAN_BIT);
            }
            else if (lTemp.equals(POLISH))
            {
                bsRet.set(POLISH_BIT);
            }
            else if (lTemp.equals(PORTUGUESE))
            {
                bsRet.set(PORTUGUESE_BIT);
            }
            else if (lTemp.equals(ROMANIAN))
            {
                bsRet.set(ROMANIAN_BIT);
            }
            else if (lTemp.equals(RUSSIAN))
            {
                bsRet.set(RUSSIAN_BIT);
            }
            else if (lTemp.equals(SMP_CHIN))
            {
                bsRet.set(SMP_CHIN_BIT);
            }
            else if (lTemp.equals(SLOVAK))
            {
                bsRet.set(SLOVAK_BIT);
            }
            else if (lTemp.equals(SLOVENIAN))
            {
                bsRet.set(SLOVENIAN_BIT);
            }
            else if (lTemp.equals(SPANISH))
            {
                // Matching is by value alone, so a Locale built elsewhere with the same language,
                // country and variant as SPANISH lands in this branch too.
                bsRet.set(SPANISH_BIT);
            }
            else if (lTemp.equals(SWEDISH))
            {
                bsRet.set(SWEDISH_BIT);
            }
            else if (lTemp.equals(TAMIL))
            {
                bsRet.set(TAMIL_BIT);
            }
            else if (lTemp.equals(THAI))
            {
                bsRet.set(THAI_BIT);
            }
            else if (lTemp.equals(TR_CHIN))
            {
                bsRet.set(TR_CHIN_BIT);
            }
            else if (lTemp.equals(TURKISH))
            {
                bsRet.set(TURKISH_BIT);
            }
            else if (lTemp.equals(UKRANINAN))
            {
                bsRet.set(UKRANINAN_BIT);
            }
            else if (lTemp.equals(VIETNAMESE))
            {
                // Supporting another locale needs a new unused bit constant (the next free index
                // is 53), a branch in this chain and a matching case in the decoder switch.
                bsRet.set(VIETNAMESE_BIT);
            }
            else
            {

                // Unmatched locales are only reported, with fixed text that does not name the
                // locale. The loop then continues with the next element, so the returned set
                // simply lacks that locale.
                OiscuDebug.print(
                    "Unknown Locale encountered in input");
            }
        }

        // The returned set holds at most 53 meaningful bits, indices 0 through 52, one per
        // distinct recognised locale in the input.
        return bsRet;

    }

    /**
     * Transform the <code>BitSet</code> to the <code>OiscuUniqueVector</code> of <code>Locale</code> objects.
     * @param bsLangs a <code>BitSet</code> instance, bits contain the encoded languages.
     * @return A <CODE>OiscuUniqueVector</CODE> instance, vector of selected languages.
     */

    public static OiscuUniqueVector getLanguagesVectorFromBitSet(BitSet bsLangs)
    {
        // The result vector is created before any check, so every path returns a non-null vector,
        // empty when no recognised bit is set. It is built with the Locale class name and filled
        // only with inherited Locale constants.
        OiscuUniqueVector uvLangs =
            new OiscuUniqueVector("java.util.Locale");

        // size() is the BitSet's allocated capacity in bits, not the number of set bits, and is
        // zero only when no storage was allocated. An allocated BitSet with no set bits still
        // returns an empty vector, because length() below is then 0. A null bsLangs throws
        // NullPointerException here.
        if (bsLangs.size() != 0)
        {
            // length() is the highest set index plus one, so for bits 23 and 30 the loop runs i =
            // 0 through 30 and never scans past the last set bit.
            for (int i = 0; i < bsLangs.length(); i++)
            {
                // Clear bits are skipped without any lookup, so only set indices reach the switch.
                if (bsLangs.get(i))
                {
                    // Only the add sits inside the try. An add that throws OiscuCannotAddException
                    // loses just that one locale, and the loop goes on with the next bit.
                    try
                    {
                        // The case labels are the bit constants, which mirrors the encoder's
                        // if-chain. Java rejects duplicate case labels at compile time, so two
                        // constants cannot share an index without this switch failing to compile.
                        switch (i)
                        {
                            // Cases are reached in ascending bit order as the loop advances. Bits
                            // 23 and 30 therefore add GERMAN and then JAPANESE, whatever order the
                            // encoder's input had.
                            case OLD_US_ENGLISH_BIT:
                                uvLangs.addElement(OLD_US_ENGLISH);
                                break;
                            case US_ENGLISH_BIT:
                                uvLangs.addElement(US_ENGLISH);
                                break;
                            case ENGLISH_BIT:
                                uvLangs.addElement(ENGLISH);
                                break;
                            case DEFAULT_LOCALE_BIT:
                                uvLangs.addElement(DEFAULT_LOCALE);
                                break;
                            case OLD_FR_FRENCH_BIT:
                                uvLangs.addElement(OLD_FR_FRENCH);
                                break;
                            case FR_FRENCH_BIT:
                                uvLangs.addElement(FR_FRENCH);
                                break;
                            case FRENCH_BIT:
                                uvLangs.addElement(FRENCH);
                                break;
                            case ARABIC_BIT:
                                uvLangs.addElement(ARABIC);
                                break;
                            // Each case adds exactly the Locale that the encoder compared before
                            // setting the same bit, so a round trip returns the distinct
                            // recognised input locales in bit order.
                            case IN_BENGALI_BIT:
                                uvLangs.addElement(IN_BENGALI);
                                break;
                            case BR_PORTUGUESE_BIT:
                                uvLangs.addElement(BR_PORTUGUESE);
                                break;
                            case BULGARIAN_BIT:
                                uvLangs.addElement(BULGARIAN);
                                break;
                            case OLD_BULGARIAN_BIT:
                                uvLangs.addElement(OLD_BULGARIAN);
                                break;
                            case CA_FRENCH_BIT:
                                uvLangs.addElement(CA_FRENCH);
                                break;
                            case CATALAN_BIT:
                                uvLangs.addElement(CATALAN);
                                break;
                            case CROATIAN_BIT:
                                uvLangs.addElement(CROATIAN);
                                break;
                            case OLD_CROATIAN_BIT:
                                uvLangs.addElement(OLD_CROATIAN);
                                break;
                            case CZEH_BIT:
                                uvLangs.addElement(CZEH);
                                break;
                            case DANISH_BIT:
                                uvLangs.addElement(DANISH);
                                break;
                            case DUTCH_BIT:
                                uvLangs.addElement(DUTCH);
                                break;
                            case EGYPTIAN_BIT:
                                uvLangs.addElement(EGYPTIAN);
                                break;
                            case GB_ENGLISH_BIT:
                                uvLangs.addElement(GB_ENGLISH);
                                break;
                            case ESTONIAN_BIT:
                                uvLangs.addElement(ESTONIAN);
                                break;
                            case FINNISH_BIT:
                                uvLangs.addElement(FINNISH);
                                break;
                            // GERMAN_BIT is 23, so a BitSet with only bit 23 set decodes to a
                            // vector holding GERMAN alone.
                            case GERMAN_BIT:
                                uvLangs.addElement(GERMAN);
                                break;
                            case GREEK_BIT:
                                uvLangs.addElement(GREEK);
                                break;
                            case HEBREW_BIT:
                                uvLangs.addElement(HEBREW);
                                break;
                            case HUNGARIAN_BIT:
                                uvLangs.addElement(HUNGARIAN);
                                break;
                            case ICELANDIC_BIT:
                                uvLangs.addElement(ICELANDIC);
                                break;
                            case INDONESIAN_BIT:
                                uvLangs.addElement(INDONESIAN);
                                break;
                            case ITALIAN_BIT:
                                uvLangs.addElement(ITALIAN);
                                break;
                            case JAPANESE_BIT:
                                uvLangs.addElement(JAPANESE);
                                break;
                            case KOREAN_BIT:
                                uvLangs.addElement(KOREAN);
                                break;
                            // AR_SPANISH_BIT is 32, the first index above an int's width; it
                            // decodes exactly like the lower indices.
                            case AR_SPANISH_BIT:
                                uvLangs.addElement(AR_SPANISH);
                                break;
                            case LATVIAN_BIT:
                                uvLangs.addElement(LATVIAN);
                                break;
                            case LITHUANIAN_BIT:
                                uvLangs.addElement(LITHUANIAN);
                                break;
                            case MALAY_BIT:
                                uvLangs.addElement(MALAY);
                                break;
                            case MX_SPANISH_BIT:
                                uvLangs.addElement(MX_SPANISH);
                                break;
                            case NORWEGIAN_BIT:
                                uvLangs.addElement(NORWEGIAN);
                                break;
                            case POLISH_BIT:
                                uvLangs.addElement(POLISH);
                                break;
                            case PORTUGUESE_BIT:
                                uvLangs.addElement(PORTUGUESE);
                                break;
                            case ROMANIAN_BIT:
                                uvLangs.addElement(ROMANIAN);
                                break;
                            case RUSSIAN_BIT:
                                uvLangs.addElement(RUSSIAN);
                                break;
                            case SMP_CHIN_BIT:
                                uvLangs.addElement(SMP_CHIN);
                                break;
                            case SLOVAK_BIT:
                                uvLangs.addElement(SLOVAK);
                                break;
                            case SLOVENIAN_BIT:
                                uvLangs.addElement(SLOVENIAN);
                                break;
                            case SPANISH_BIT:
                                uvLangs.addElement(SPANISH);
                                break;
                            case SWEDISH_BIT:
                                uvLangs.addElement(SWEDISH);
                                break;
                            case TAMIL_BIT:
                                uvLangs.addElement(TAMIL);
                                break;
                            case THAI_BIT:
                                uvLangs.addElement(THAI);
                                break;
                            case TR_CHIN_BIT:
                                uvLangs.addElement(TR_CHIN);
                                break;
                            case TURKISH_BIT:
                                uvLangs.addElement(TURKISH);
                                break;
                            // The constant names on both sides of this case are used as they stand
                            // and must be renamed together with the encoder branch, or the code
                            // stops compiling.
                            case UKRANINAN_BIT:
                                uvLangs.addElement(UKRANINAN);
                                break;
                            // This is the highest index. A set bit above 52 matches no label, and
                            // with no default branch it is ignored without logging, unlike the
                            // encoder, which reports unknown input.
                            case VIETNAMESE_BIT:
                                uvLangs.addElement(VIETNAMESE);
                                break;
                        }
                    }
                    catch (OiscuCannotAddException e)
                    {
                        // we will not output anything if this exception occurs
                    }

                }
            }
        }
        // The vector holds each recognised locale at most once, ordered by ascending bit index,
        // and is empty for an empty or all-unknown BitSet.
        return uvLangs;
    }

}
