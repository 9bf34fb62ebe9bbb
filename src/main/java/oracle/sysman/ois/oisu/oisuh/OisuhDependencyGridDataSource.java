package oracle.sysman.ois.oisu.oisuh;

import java.awt.Frame;
import java.util.Vector;

import oracle.ewt.event.ListenerManager;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependeeInfo;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisud.OisudPatchDependencyLabelDataSource;
import oracle.sysman.ois.oisu.oisur.OisurTwoDDataSource;

/**
 * One row per patch dependency. NAME and VERSION are read from the patch each time; UP_VERSION
 * comes from a cached array of the user's entries.
 */
public class OisuhDependencyGridDataSource extends OisurTwoDDataSource
{

   private ListenerManager _manager;
   private int _columns;
   private int _rows;
   private boolean _editable;
   private Vector _other;
   private OiscuUniqueVector m_oComponents;

   /** Index constants for accessing columns of the grid */
   static final int /* Column */ NAME = 0;        // Dependee Name Column
   static final int /* Column */ VERSION = 1;     // Dependee Version
   static final int /* Column */ UP_VERSION = 2;  // Upgrade Dependee Version

   static final int /* column */ NCOLS = 3;

   /** Constants to represent the property change of individual columns */
   static final int /* columns of line in table */ VERSIONCHANGED = 0; // Version field changed

   /** The patch this object is representing. */
   private OiscsPatch m_oPatch;
   private String[] _upVersions = null;


   private Vector m_propChgListeners;

   public OisuhDependencyGridDataSource(Frame frame, OiscsPatch oPatch)
   {
      // Three columns, matching NCOLS.
      super(frame, 3);

      m_oPatch = oPatch;
      // Row count is captured once here; getRowCount stays live, but the cache, setObject and
      // validateData use this value.
      _rows = getRowCount();
      _columns = NCOLS;

      // Zero-length when there is no patch or no dependency list.
      _upVersions = new String[_rows];

      // Seeds each row's upgraded version from the dependee's current patch dependee version.
      if (m_oPatch != null && m_oPatch.getPatchDependencies() != null)
      {
         for (int rowIndex = 0; rowIndex < _rows; rowIndex++)
         {
            OiscsPatchDependeeInfo oDepInfo = m_oPatch.getPatchDependencies().getDependencyAt(rowIndex);
            _upVersions[rowIndex] = oDepInfo.getPatchDependeeVersion();
         }
      }
      m_propChgListeners = new Vector(1, 1);
   }

   /**
    * Reloads the cache over the row count captured at construction, so the new patch is expected
    * to have at least that many dependencies.
    */
   public void setObject(OiscsPatch oPatch)
   {
      m_oPatch = oPatch;

      if (m_oPatch != null && m_oPatch.getPatchDependencies() != null)
      {
         for (int rowIndex = 0; rowIndex < _rows; rowIndex++)
         {
            OiscsPatchDependeeInfo oDepInfo = m_oPatch.getPatchDependencies().getDependencyAt(rowIndex);
            _upVersions[rowIndex] = oDepInfo.getPatchDependeeVersion();
         }
      }

      // Repaints all rows so the grid shows the reloaded values.
      sendInvalidateRowsEvent();
   }

   /**
    * How many columns are contained in the table?
    * @return a count of the columns
    */
   public int getColumnCount()
   {
      return _columns;
   }

   /**
    * How many rows are contained in the table?
    * @return a count of the rows
    */
    public int getRowCount()
   {
      // Zero without a patch or its dependency list.
      if (m_oPatch != null && m_oPatch.getPatchDependencies() != null)
         return  m_oPatch.getPatchDependencies().getSize();

      return 0;
   }

   /**
    * This is the method that gets called to retrieve the
    * data from the third party that manages the data.
    * In this method, the object can decide how to retrieve
    * the data for the Component
    */
   public Object getData(int columnIndex, int rowIndex)
   {
      if (columnIndex >= getColumnCount() || rowIndex >= getRowCount())
      {
         throw new IllegalArgumentException();
      }

      Object data = null;

      if (m_oPatch != null && m_oPatch.getPatchDependencies() != null)
      {

         OiscsPatchDependeeInfo oDepInfo = m_oPatch.getPatchDependencies().getDependencyAt(rowIndex);
         if (columnIndex == NAME)
         {
            data = oDepInfo.getDisplayName();
         }
         else if (columnIndex == VERSION)
         {
            data = oDepInfo.getCompDependeeVersion();
         }
         else if (columnIndex == UP_VERSION)
         {
            // Returns the cached entry, not a patch value, so the text last set through setData is
            // what is shown.
            data = _upVersions[rowIndex];
         }
      }
      // Null when there is no patch or no dependency list.
      return data;
   }

   /**
    * Validate all the data supplied by the user  is correct
    * @throws OiscuTextException if the data is invalid
    */
   public void validateData() throws OiscuTextException
   {
      // Null or empty entries are skipped; the first invalid row throws and later rows are not
      // checked.
      if (m_oPatch != null && m_oPatch.getPatchDependencies() != null)
      {
         for (int rowIndex = 0; rowIndex < _rows; rowIndex++)
         {
            OiscsPatchDependeeInfo oDepInfo = m_oPatch.getPatchDependencies().getDependencyAt(rowIndex);

            String upgradedVersion = (String) getData(UP_VERSION, rowIndex);
            if ( upgradedVersion != null && !upgradedVersion.equals("") )
            {

               oDepInfo.validatePatchDependeeVersion(
                  upgradedVersion );
            }
         }
      }
   }

   /**
    * This is the method  that gets called to change the
    * data that the grid is displaying
    */
   public void setData(int columnIndex, int rowIndex, Object data)
   {
      if (columnIndex >= getColumnCount() || rowIndex >= getRowCount())
      {
         throw new IllegalArgumentException();
      }
      if (m_oPatch != null && m_oPatch.getPatchDependencies() != null)
      {
         OiscsPatchDependeeInfo oDepInfo = m_oPatch.getPatchDependencies().getDependencyAt(rowIndex);
         // Only UP_VERSION is stored; data for other columns is ignored apart from the repaint.
         // Non-string data fails the cast.
         if (columnIndex == UP_VERSION && data != null && ((String) data).length() > 0)
         {
            String sUserVer = (String) data;

            //Get the Component version into an acceptable format.
            try
            {
               // A version that passes validation is rewritten with OiiiVersion.getStandardForm;
               // one that fails is kept as typed.
               OiscsInstallComponent.validateVersion(sUserVer);
               sUserVer =
                  OiiiVersion.getStandardForm(sUserVer).toString();
            }
            catch (OiscuTextException e)
            {
               // not interested as we have already validated the string.
            }

            // The cache is updated before the patch, so it keeps the entry even when
            // upgradeDependeeVersion throws.
            _upVersions[rowIndex] = sUserVer;
            try
            {
               // figure out if this results in any change to an enabled dependency
               OiiiCompInstallID oldID = oDepInfo.getDependeeID();
               oDepInfo.upgradeDependeeVersion(sUserVer);
               OiiiCompInstallID newID = oDepInfo.getDependeeID();
               // Dependencies are marked modified and listeners told only when the dependee ID
               // changes; an unchanged ID raises nothing.
               if ( !oldID.equals(newID) )
               {
                  m_oPatch.getPatchDependencies().dependenciesModified();
                  callPropChgListeners(VERSIONCHANGED, oldID,newID);
               }
            } catch (OiscuTextException e)
            {
               // userVer was really bad.  This shouldn't happen as its been checked previous to this point.
            }
         } else if (columnIndex == UP_VERSION && data != null)
         {
            // Empty-string path: stored and applied as given, with no normalisation.
            _upVersions[rowIndex] = (String) data;
            try
            {
               // figure out if this results in any change to an enabled dependency
               OiiiCompInstallID oldID = oDepInfo.getDependeeID();
               oDepInfo.upgradeDependeeVersion((String)data);
               OiiiCompInstallID newID = oDepInfo.getDependeeID();
               if ( !oldID.equals(newID) )
               {
                  m_oPatch.getPatchDependencies().dependenciesModified();
                  callPropChgListeners(VERSIONCHANGED, oldID,newID);
               }
            } catch (OiscuTextException e)
            {
               // userVer was really bad.  This shouldn't happen as its been checked previous to this point.
            }
         }

         // Sent on every call with a patch, including calls for ignored columns.
         sendInvalidateRowsEvent();
      }
   }

   public void addPropertyChangeListener(OisuaPropertyChangeListener l)
   {
      if (m_propChgListeners == null)
      {
         m_propChgListeners = new Vector(1, 1);
      }
      // Duplicates by equals are ignored, so registering again does not cause repeated notices.
      if (m_propChgListeners.indexOf(l) == -1)
      {
         m_propChgListeners.addElement(l);
      }
   }

   public void removePropertyChangeListener(OisuaPropertyChangeListener l)
   {
      if (m_propChgListeners == null)
      {
         return;
      }
      m_propChgListeners.removeElement(l);
   }

   /**
    * Notify property change listeners of a changed dependee version
    */
   private void callPropChgListeners(int nChange, OiiiCompInstallID oldID, OiiiCompInstallID newID)
   {
      if (m_propChgListeners == null)
      {
         return;
      }
      int n = m_propChgListeners.size();
      for (int i = 0; i < n; i++)
      {
         // Only OisudPatchDependencyLabelDataSource listeners act on VERSIONCHANGED; any other
         // listener is skipped.
         Object obj = m_propChgListeners.elementAt(i);
         if (obj instanceof OisuaPropertyChangeListener)
         {
            OisuaPropertyChangeListener l = (OisuaPropertyChangeListener)obj;
            switch ( nChange )
            {
               case VERSIONCHANGED:
                     // cause label on dependency page to update
                  if ( l instanceof OisudPatchDependencyLabelDataSource )
                  {
                     ((OisudPatchDependencyLabelDataSource)l).itemChanged(oldID,newID);
                  }
               break;
            }
         }
      }
   }
}
