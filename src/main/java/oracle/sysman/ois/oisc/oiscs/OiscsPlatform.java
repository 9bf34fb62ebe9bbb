/*
 * Maps numeric platform IDs to and from BitSets in which each recognised platform owns one fixed
 * bit, and converts between BitSets, Integer vectors, OiscuUniqueVector and int arrays. Both
 * vector overloads unwrap Integers into an int array and pass it to
 * getBitSetFromPlatformsIntArray. getPlatformsVectorFromBitSet goes the other way through
 * getPlatformsIntArrayFromBitSet. The two switch tables must stay mirror images: an ID added to
 * one but not the other will not survive a round trip. Instances also wrap a single platform ID
 * and get its display name through the inherited lookup.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.Serializable;
import java.util.BitSet;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * This class represents knowledge about all of OIS supported platforms
 */
public class OiscsPlatform extends OiixPlatform
   implements Serializable,
              OiscfIVisible
{
   static final long serialVersionUID = 1690349464852866333L;

   /**
    * "All_Platforms" display name constant.
    *
    * This value is not language-dependent, so it is a hardcoded
    * String.
    */
   public static final String ALL_PLATFORMS = "ALL_PLATFORMS";

   /*
    * Private instance variable
    */
   private int m_PlatID;

   /*
    * Constants
    */
   // Bit positions of the platforms in platform BitSets
   private static final int WINDOWS_NT_BIT = 0;
   private static final int WINDOWS_95_BIT = 1;
   private static final int WINDOWS_98_BIT = 2;
   private static final int LINUX_BIT = 3;
   private static final int SOLARIS_BIT = 4;
   private static final int DEC_ALPHA_NT_BIT = 5;
   private static final int SOLARIS_INTEL_BIT = 6;
   private static final int SIEMENS_NIXDORF_BIT = 7;
   private static final int SIEMENS_PYRAMID_BIT = 8;
   private static final int DIGITAL_UNIX_BIT = 9;
   private static final int AIX_BIT = 10;
   private static final int SEQUENT_BIT = 11;
   private static final int UNIXWARE_BIT = 12;
   private static final int DEC_ALPHA_VMS_BIT = 13;
   private static final int DATA_GENERAL_BIT = 14;
   private static final int HP_UX_BIT = 15 ;
   private static final int Z_OS_BIT = 16 ;
   private static final int NETWARE_411_BIT = 17 ;
   private static final int NETWARE_500_BIT = 18 ;
   private static final int NEC_UX_4800_BIT = 19;
   private static final int HITACHI_BIT = 20;
   private static final int SGI_BIT = 21;
   private static final int NCOS_BIT = 22;
   /**
    * Positions 0 to 28 are each used exactly once. UNKNOWN_BIT sits at 23 and WINDOWS_AMD64_BIT at
    * 28 whatever their order here, and every position must pair with the same ID in both switch
    * tables.
    */
   private static final int WINDOWS_64_BIT = 24;
   private static final int WINDOWS_AMD64_BIT = 28;
   private static final int LINUX_S390_BIT = 25;
   private static final int LINUX_IA64_BIT = 26;
   private static final int HP_IA64_BIT = 27;
   private static final int UNKNOWN_BIT = 23;

   /**
    * Constructs a platform object for the given platform ID.
    */
   public OiscsPlatform(int platID)
   {
      // The ID is stored as given, without being checked against the switch tables, so an instance
      // can hold an ID that has no bit.
      m_PlatID = platID;
   }

   /**
    * Gets the platform ID for this object.
    */
   public int getPlatformID()
   {
      return(m_PlatID);
   }

   /**
    * Gets display name for this object
    */
   public String getDisplayName()
   {
      // Passes the stored ID to getPlatformDisplayName, inherited from OiixPlatform.
      return(getPlatformDisplayName(m_PlatID));
   }

  /**
    * returns the BitSet object representing the incoming vector of platforms
    */
   public static BitSet getBitSetFromPlatformsVector (Vector vPlats)
   {
      // Every element must be an Integer, or the cast below throws ClassCastException. The array
      // keeps the vector's order, though order does not affect the BitSet.
      int plats[] = new int[ vPlats.size() ];

      for ( int i = 0; i < vPlats.size(); i++ )
         plats[i] = ((Integer)vPlats.elementAt(i)).intValue();

      return ( getBitSetFromPlatformsIntArray (plats) );

   }


   /**
    * returns the BitSet object representing the incoming vector of platforms
    */
   public static BitSet getBitSetFromPlatformsVector (OiscuUniqueVector uvPlats)
   {
      // Same unwrapping as the Vector overload; elements must again be Integers.
      int plats[] = new int[ uvPlats.size() ];
      for ( int i = 0; i < uvPlats.size(); i++ )
         plats[i] = ((Integer)uvPlats.elementAt(i)).intValue();

      return ( getBitSetFromPlatformsIntArray(plats) );
   }

   /**
    * returns the BitSet object representing the incoming array of platforms
    */
   public static BitSet getBitSetFromPlatformsIntArray(int[] plats)
   {
      // The constructor argument is only an initial capacity. set() grows the BitSet when a higher
      // bit is needed, so the result does not depend on getPlatforms().length.
      BitSet bsRet = new BitSet(getPlatforms().length);

      for ( int i = 0; i < plats.length; i++)
      {
         // IDs with no case are skipped silently, and a repeated ID sets the same bit once. For
         // example, {453, 46, 453, 7} sets only bit 4 (SOLARIS_BIT) and bit 3 (LINUX_BIT).
         switch (plats[i])
         {
            case 2 : bsRet.set(HP_UX_BIT);
                           break;
            case 111: bsRet.set(NEC_UX_4800_BIT);
                              break;
            case 90: bsRet.set(HITACHI_BIT);
                               break;
            case 888: bsRet.set(NCOS_BIT);
                            break;
            case 162: bsRet.set(DATA_GENERAL_BIT);
                              break;
            case 601: bsRet.set(DEC_ALPHA_NT_BIT);
                       break;
            case 913: bsRet.set(DEC_ALPHA_VMS_BIT);
                       break;
            case 912: bsRet.set(WINDOWS_NT_BIT);
                       break;
            case 50: bsRet.set(WINDOWS_98_BIT);
                       break;
            case 615: bsRet.set(WINDOWS_95_BIT);
                       break;
            case 918: bsRet.set(UNIXWARE_BIT);
                       break;
            case 453: bsRet.set(SOLARIS_BIT) ;
                               break;
            case 173: bsRet.set(SOLARIS_INTEL_BIT) ;
                                     break;
            case 168: bsRet.set(SGI_BIT) ;
                                break;
            case 610: bsRet.set(AIX_BIT) ;
                           break;
            case 87: bsRet.set(DIGITAL_UNIX_BIT) ;
                         break;
            case 467: bsRet.set(SIEMENS_NIXDORF_BIT) ;
                               break;
            case 295: bsRet.set(SIEMENS_PYRAMID_BIT) ;
                               break;
            case 198: bsRet.set(SEQUENT_BIT) ;
                               break;
            // ID 0 maps to UNKNOWN_BIT, so it is kept rather than dropped like other unlisted IDs.
            case 0: bsRet.set(UNKNOWN_BIT) ;
                               break;
            case 46: bsRet.set(LINUX_BIT) ;
                             break;
            case 30: bsRet.set(Z_OS_BIT) ;
                            break;
            case 21: bsRet.set(NETWARE_411_BIT) ;
                                     break;
            case 10021: bsRet.set(NETWARE_500_BIT) ;
                                   break;
            case 208: bsRet.set(WINDOWS_64_BIT) ;
                                  break;
            case 233: bsRet.set(WINDOWS_AMD64_BIT) ;
                           break;
            case 211: bsRet.set(LINUX_S390_BIT) ;
                                  break;
            case 110: bsRet.set(LINUX_IA64_BIT) ;
                                  break;
            case 197: bsRet.set(HP_IA64_BIT) ;
                               break;

         }
      }

      return bsRet ;
   }

   /**
    * returns the vector of platform IDs represented by the incoming BitSet
    */
   public static OiscuUniqueVector getPlatformsVectorFromBitSet(BitSet bsPlats)
   {
      // The vector is created before the empty check, so every call returns a non-null vector.
      OiscuUniqueVector uvPlats = new OiscuUniqueVector("java.lang.Integer");

      // length() is 0 only when no bit is set, so an empty set returns the empty vector without
      // calling the array conversion.
      if (bsPlats.length() == 0)
        return uvPlats ;

      int[] plats = getPlatformsIntArrayFromBitSet(bsPlats);

      // The try wraps the whole loop, so a refused add ends the loop and the vector keeps the IDs
      // added before it.
      try
      {
         for ( int i = 0; i < plats.length; i++)
            uvPlats.addElement( new Integer(plats[i]) );
      } catch (OiscuCannotAddException e) { ; }

      return uvPlats;
   }

   /**
    * returns the array of platform IDs represented by the incoming BitSet
    */
   public static int[] getPlatformsIntArrayFromBitSet(BitSet bsPlats)
   {
      // The first pass counts set bits so the array has exactly one slot per set bit; all bits at
      // or past length() are clear.
      int iSizeOfArr = 0;

      for ( int i = 0; i < bsPlats.length(); i++)
        if ( bsPlats.get(i) )
          iSizeOfArr++ ;

      int[] platsRet = new int[iSizeOfArr];

      // Starts at -1 because it is incremented before each write, so the first set bit fills index
      // 0.
      int iPlatCount = -1 ;

      // With no set bits the array has length zero and the loop is skipped, so an empty array is
      // returned.
      if ( (bsPlats.size() != 0) && (iSizeOfArr != 0) )
      for ( int i = 0; i < bsPlats.length(); i++)
      {
        if ( bsPlats.get(i) )
        {
           iPlatCount++ ;

           // IDs come out in ascending bit order, not input order. Bits 3 and 4 give [46, 453], so
           // {453, 46} round-trips as {46, 453}. A set bit with no case (29 or above) still takes
           // a slot, which keeps its default 0.
           switch(i)
           {
              case HP_UX_BIT : platsRet[iPlatCount] = 2;
                               break ;
              case NEC_UX_4800_BIT: platsRet[iPlatCount] = 111;
                                  break ;
              case HITACHI_BIT: platsRet[iPlatCount] = 90;
                                break ;
              case NCOS_BIT: platsRet[iPlatCount] = 888;
                             break ;
              case DEC_ALPHA_NT_BIT: platsRet[iPlatCount] = 601;
                             break ;
              case DATA_GENERAL_BIT: platsRet[iPlatCount] = 162;
                             break ;
              case DEC_ALPHA_VMS_BIT: platsRet[iPlatCount] = 913;
                             break ;
              case WINDOWS_NT_BIT: platsRet[iPlatCount] = 912;
                             break ;
              case WINDOWS_98_BIT: platsRet[iPlatCount] = 50;
                             break ;
              case WINDOWS_95_BIT: platsRet[iPlatCount] = 615;
                             break ;
              case UNIXWARE_BIT: platsRet[iPlatCount] = 918;
                             break ;
              case SOLARIS_BIT: platsRet[iPlatCount] = 453;
                                break ;
              case SOLARIS_INTEL_BIT: platsRet[iPlatCount] = 173;
                                      break ;
              case SGI_BIT:   platsRet[iPlatCount] = 168;
                                   break ;
              case AIX_BIT: platsRet[iPlatCount] = 610;
                                break ;
              case DIGITAL_UNIX_BIT: platsRet[iPlatCount] = 87;
                                   break ;
              case SIEMENS_NIXDORF_BIT: platsRet[iPlatCount] = 467;
                                      break ;
              case SIEMENS_PYRAMID_BIT: platsRet[iPlatCount] = 295;
                                      break ;
              case SEQUENT_BIT: platsRet[iPlatCount] = 198;
                                break ;
              // Bit 23 gives back ID 0, the same value left in a slot whose bit has no case.
              case UNKNOWN_BIT: platsRet[iPlatCount] = 0;
                                 break ;
              case LINUX_BIT: platsRet[iPlatCount] = 46;
                                break ;
              case Z_OS_BIT: platsRet[iPlatCount] = 30;
                                break ;
              case NETWARE_411_BIT: platsRet[iPlatCount] = 21;
                                     break ;
              case NETWARE_500_BIT: platsRet[iPlatCount] = 10021;
                                   break ;
              case WINDOWS_64_BIT: platsRet[iPlatCount] = 208;
                                  break ;
              case WINDOWS_AMD64_BIT: platsRet[iPlatCount] = 233;
                           break ;
              case LINUX_S390_BIT: platsRet[iPlatCount] = 211;
                                  break ;
              case LINUX_IA64_BIT: platsRet[iPlatCount] = 110;
                                  break ;
              case HP_IA64_BIT: platsRet[iPlatCount] = 197;
                                      break ;

           } // switch
        } // if
      } // for

      return platsRet ;
   }

   public void cleanup()
   {
   }

   /**
    * Unlike the BitSet conversions, this keeps order, duplicates and unlisted IDs, boxing each int
    * into an Integer element.
    */
   public static Vector getPlatformVectorFromIntArray(int[] plats)
   {
      Vector retVect = new Vector();

      // A null array gives an empty vector rather than null.
      if (plats == null)
         return( retVect );

      for (int i=0; i < plats.length; i++)
      {
         retVect.addElement(new Integer(plats[i]));
      }

      return(retVect);
   }
}
