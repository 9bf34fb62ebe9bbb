package oracle.sysman.ois.oisc.oiscs;

import java.util.Vector;

import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * This class represents knowledge about all of OIS supported Platform Groups
 */
 public class OiscsPlatformGroup extends OiixPlatform
   implements OiscfIVisible
{

   /*
    * Private instance variables
    */
   private int      m_PlatformGroupID;
   private Vector   m_oPlatforms;
   private Vector   m_oPlatformGroups;

   /**
    * Constructs a platform group with all its platforms and sub groups.
    */
   public OiscsPlatformGroup(int piGroupID)
   {
      m_PlatformGroupID = piGroupID;
      m_oPlatforms      = new Vector();
      m_oPlatformGroups = new Vector();

      Vector lPlatforms = OiscsPlatform.getPlatsInGroup(m_PlatformGroupID);
      for (int j=0;j < lPlatforms.size();j++)
      {
         int lPlatID = ((Integer)lPlatforms.elementAt(j)).intValue();
         OiscsPlatform lPlatObj = new OiscsPlatform(lPlatID);
         AddPlatform(lPlatObj);
      }

      Vector lPlatformGroups = OiscsPlatform.getPlatGroupsInGroup(m_PlatformGroupID);
      for (int j=0;j < lPlatformGroups.size();j++)
      {
         int lPlatGroupID = ((Integer)lPlatformGroups.elementAt(j)).intValue();
         OiscsPlatformGroup lPlatGroupObj = new OiscsPlatformGroup(lPlatGroupID);
         AddPlatformGroup(lPlatGroupObj);
      }
   }

   /**
    * Constructs an instance of the OiscsPlatformGroup class without platforms.
    * Unless piNoPlatformsOnly is set, the sub groups are added the same way.
    */
   public OiscsPlatformGroup(int piGroupID, boolean piNoPlatformsOnly)
   {
      m_PlatformGroupID = piGroupID;
      m_oPlatforms      = new Vector();
      m_oPlatformGroups = new Vector();

      if (!piNoPlatformsOnly)
      {
         Vector lPlatformGroups = OiscsPlatform.getPlatGroupsInGroup(m_PlatformGroupID);
         for (int j=0;j < lPlatformGroups.size();j++)
         {
            int lPlatGroupID = ((Integer)lPlatformGroups.elementAt(j)).intValue();
            OiscsPlatformGroup lPlatGroupObj = new OiscsPlatformGroup(lPlatGroupID,false /*again*/);
            AddPlatformGroup(lPlatGroupObj);
         }
      }
   }

   /**
    * Gets the platform group ID for this object.
    */
   public int getPlatformGroupID()
   {
      return(m_PlatformGroupID);
   }

   /**
    * Adds a platform object to the grassroots vector ONLY.
    */
   public void AddPlatform(OiscsPlatform piPlatObj)
   {
      // Duplicates are detected by platform ID, so a second object with the same ID is ignored.
      if ((FindPlatform(piPlatObj) == -1) && (m_oPlatforms != null))
         m_oPlatforms.addElement(piPlatObj);
   }

   /**
    * Adds a platform object at any place in the tree according to
    * the platgroups definition
    */
   public void AddPlatformRecursive(OiscsPlatform piPlatObj)
   {
      /*
       * Add platform to this platform group
       */
      if (FindPlatform(piPlatObj) == -1)
      {
         // Builds a fully populated copy of this group just to check whether the platform is a
         // direct member by definition. Each call therefore constructs the entire subtree.
         OiscsPlatformGroup lGroup = new OiscsPlatformGroup(getPlatformGroupID());
         if (lGroup.FindPlatform(piPlatObj) != -1)
            m_oPlatforms.addElement(piPlatObj);
      }

      /*
       * Recurse into PlatformGroups under this PlatformGroup
       */
      for (int i=0; i<getGroupCount(); i++)
      {
         // Descends only into sub groups whose definition includes the platform.
         if (OiscsPlatform.isPlatInGroup(((OiscsPlatformGroup)m_oPlatformGroups.elementAt(i)).getPlatformGroupID(),
                                         piPlatObj.getPlatformID()))
            ((OiscsPlatformGroup)m_oPlatformGroups.elementAt(i)).AddPlatformRecursive(piPlatObj);
      }
   }

   /**
    * Adds a platform group object.
    */
   public void AddPlatformGroup(OiscsPlatformGroup piPlatGroupObj)
   {
      // Duplicates are detected by group ID.
      if ((FindPlatformGroup(piPlatGroupObj) == -1) && (m_oPlatformGroups != null))
         m_oPlatformGroups.addElement(piPlatGroupObj);
   }

   /**
    * Removes a platform object.
    */
   public void RemovePlatform(OiscsPlatform piPlatObj)
   {
      int index = FindPlatform(piPlatObj);
      if (index != -1)
         m_oPlatforms.removeElementAt(index);
   }

   /**
    * Removes a platform group object
    */
   public void RemovePlatformGroup(OiscsPlatformGroup piPlatGroupObj)
   {
      int index = FindPlatformGroup(piPlatGroupObj);
      if (index != -1)
         m_oPlatformGroups.removeElementAt(index);
   }

   /**
    * return number of platform objects.
    */
   public int getPlatCount()
   {
      return(m_oPlatforms.size());
   }

   /**
    * return number of platgroup objects.
    */
   public int getGroupCount()
   {
      return(m_oPlatformGroups.size());
   }

   /**
    * return number of platforms, counting platforms
    * tallied in recursive PlatformGroups.
    */
   public int getPlatCountRecursive()
   {
      // A platform that appears in more than one branch is counted once per branch.
      // getALLPlatforms, by contrast, removes repeats.
      int Total = m_oPlatforms.size();

      for (int i=0;i < m_oPlatformGroups.size();i++)
         Total += ((OiscsPlatformGroup)m_oPlatformGroups.elementAt(i)).getPlatCountRecursive();

      return(Total);
   }

   /**
    * return Plat object by index number.
    */
   public OiscsPlatform getPlatform(int index)
   {
      return ((OiscsPlatform)m_oPlatforms.elementAt(index));
   }

   /**
    * return PlatformGroup object by index number.
    */
   public OiscsPlatformGroup getPlatformGroup(int index)
   {
      return ((OiscsPlatformGroup)m_oPlatformGroups.elementAt(index));
   }

   /**
    * return array of integers IDs of all platforms under this PlatGroup
    * including these in the Platgroups under it.
    */
   public int[] getALLPlatforms()
   {
      // The unique vector keeps each ID once across all branches; any element it refuses is
      // skipped.
      OiscuUniqueVector lAllPlatforms = new OiscuUniqueVector("java.lang.Integer");

      for (int i=0;i < m_oPlatforms.size();i++)
      {
         try
         {
            lAllPlatforms.addElement(new Integer(((OiscsPlatform)m_oPlatforms.elementAt(i)).getPlatformID()));
         } catch (OiscuCannotAddException e) { ; }
      }

      for (int i=0;i < m_oPlatformGroups.size();i++)
      {
         int[] lPlatArray = ((OiscsPlatformGroup)m_oPlatformGroups.elementAt(i)).getALLPlatforms();
            for (int j=0;j < lPlatArray.length;j++)
            {
               try
               {
                  lAllPlatforms.addElement(new Integer(lPlatArray[j]));
               } catch (OiscuCannotAddException e) { ; }
            }
      }

      /*
       * Convert the vector of Integers to a primitive int array
       */
      int[] lAllPlatArray = new int[lAllPlatforms.size()];
      for (int i=0;i < lAllPlatforms.size();i++)
         lAllPlatArray[i] = ((Integer)lAllPlatforms.elementAt(i)).intValue();

      return(lAllPlatArray);
   }

   /**
    * Remove all Platform and PlatformGroup objects objects
    */
   public void removeAll()
   {
      m_oPlatforms.removeAllElements();
      m_oPlatformGroups.removeAllElements();
   }

   /**
    * Finds a platform object.
    * returns array index if found else -1
    */
   public int FindPlatform(OiscsPlatform piPlatObj)
   {
      // If several entries shared an ID, this would return the last one. AddPlatform keeps IDs
      // unique, so there is normally only one.
      int index = -1;

      if (m_oPlatforms != null)
        for (int i=0;i < m_oPlatforms.size();i++)
        {
          OiscsPlatform lPlat = (OiscsPlatform)m_oPlatforms.elementAt(i);
          if (lPlat.getPlatformID() == piPlatObj.getPlatformID())
            index = i;
        }

      return(index);
   }

   /**
    * Finds a platform group.  returns index is found else -1
    */
   public int FindPlatformGroup(OiscsPlatformGroup piPlatGroupObj)
   {
      int index = -1;

      if (m_oPlatformGroups != null)
        for (int i=0;i < m_oPlatformGroups.size();i++)
        {
          OiscsPlatformGroup lPlatGroup = (OiscsPlatformGroup)m_oPlatformGroups.elementAt(i);
          if (lPlatGroup.getPlatformGroupID() == piPlatGroupObj.getPlatformGroupID())
            index = i;
        }

      return(index);
   }

   /**
    * Validate this object's status.
    * return false if any platform is not valid.
    * return false if any PlatGroup is not valid
    */
   public boolean IsValid()
   {
      for (int i=0;i < m_oPlatforms.size();i++)
      {
          OiscsPlatform lPlat = (OiscsPlatform)m_oPlatforms.elementAt(i);
          // Platform ID 0 maps to UNKNOWN_BIT in OiscsPlatform and is treated as invalid here.
          if (lPlat.getPlatformID() == 0)
              return(false);
      }

      for (int i=0;i < m_oPlatformGroups.size();i++)
      {
          OiscsPlatformGroup lPlatGroup = (OiscsPlatformGroup)m_oPlatformGroups.elementAt(i);
          if (!lPlatGroup.IsValid())
              return(false);
      }

      return(true);
   }

   /**
    * Gets display name for this object
    */
   public String getDisplayName()
   {
      return(getPlatGroupDisplayName(m_PlatformGroupID));
   }

   /**
    * Returns an array of PlatGroups based on the incoming array
    * of platform IDs. If None, returns null
    * If one or more is selected returns array of PlatGroups that contain
    * those Platforms ID's.
    */
   public static OiscsPlatformGroup[] getPlatformsGroups(int[] plats)
   {
      /*
       * Get the top level Platform Groups
       */
      int[] allPlatGroups = OiscsPlatform.getTLPlatGroups();

      // Returns null, not an empty array, when there are no groups or no IDs, so callers must
      // check for null.
      if ((allPlatGroups==null)||(allPlatGroups.length==0)||
          (plats==null)||(plats.length==0) )
         return(null);

      // iterate over all known top-level Platform groups,
      // then iterate over all platform IDs passed in
      // if 1 of the Platform IDs belongs to this particular platgroup
      // add it to that group

      int i, j;
      // Vector for temp retval
      Vector otempPlatGroup = new Vector(allPlatGroups.length);
      for (i=0;i<allPlatGroups.length;i++)
      {
         for (j=0;j<plats.length;j++)
         {
            int ndx;

            if (OiscsPlatform.isPlatInGroup(allPlatGroups[i], plats[j]))
            {
               // The group is built without platforms, so that it ends up holding only the IDs
               // passed in.
               OiscsPlatformGroup grp = new OiscsPlatformGroup(allPlatGroups[i], false);
               // indexOf relies on equals comparing group IDs, so a group already collected is
               // reused instead of being added twice.
               if ((ndx=otempPlatGroup.indexOf(grp)) == -1) otempPlatGroup.addElement(grp);
               else                                         grp = (OiscsPlatformGroup)otempPlatGroup.elementAt(ndx); 
               
               // Places the platform in this group and in each sub group whose definition contains
               // it.
               grp.AddPlatformRecursive(new OiscsPlatform(plats[j]));
            }
         }
      }

      // Groups appear in the order of the first platform found for each top-level group.
      int nGrps = otempPlatGroup.size();

      // snapshot the temps vector to a "real" array of Platforms
      OiscsPlatformGroup[] aPlatGrps = new OiscsPlatformGroup[nGrps];
      for (i = 0; i < nGrps; ++i) aPlatGrps[i] = (OiscsPlatformGroup)otempPlatGroup.elementAt(i);
      return(aPlatGrps);
   }

   /**
    * Two groups are equal when their group IDs match, regardless of the platforms and sub groups
    * they hold.
    */
   public boolean equals(Object o)
   {
      if (o instanceof OiscsPlatformGroup)
      {
         OiscsPlatformGroup grp = (OiscsPlatformGroup)o;
         if (grp.m_PlatformGroupID == m_PlatformGroupID)
            return(true);
         else
            return(false);
      }
      else
         return(false);
   }

   public void cleanup()
   {
   }
}
