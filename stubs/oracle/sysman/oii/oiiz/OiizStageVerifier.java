/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiiz;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiCdLabel;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiLibInvEntry;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageAreaControl;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiii.OiiiTargetAreaControl;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiis.OiisCompJarInfo;
import oracle.sysman.oii.oiis.OiisDepRule;
import oracle.sysman.oii.oiis.OiisFileSizeInfo;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixJarModifyException;
import oracle.sysman.oii.oiix.OiixProgressListener;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Works on a stage area after staging: checks its units against its inventory while it updates
 * their sizes, deletes units, orders the top-level ones, merges patches with their components,
 * copies libraries in, writes response file templates, the make template and the configuration
 * masters of top-level units, and splits the area over several disks. Messages go to a callback;
 * isError and isWarning tell how the last operations went.
 * <p>
 * Files it keeps in the stage directory: metadata.properties (fastcopy.&lt;unit&gt; = bytes of the
 * unit's default-set jars), Response/&lt;unit&gt;.rsp, makedeps.xml, disk.label (see OiiiCdLabel).
 */
public class OiizStageVerifier
{
   private static final String METADATA_FILE = "metadata.properties";

   private static boolean s_bCheckBugListXML = true;
   private static boolean s_bCheckSHPropXML;

   private File m_fInventory;
   private File m_fStageDir;
   private OiiiStageAreaControl m_oControl;
   private OiiiStageInventory m_oInventory;
   private Vector m_vAllComps = new Vector();
   private OiizCallback m_oCallback;
   private boolean m_bError;
   private boolean m_bWarning;
   private int m_iResponseFiles;

   /** Opens a stage area (its directory or inventory file) for changes. */
   public OiizStageVerifier(String sLocation) throws IOException
   {
      this(sLocation, true, null, null);
   }

   public OiizStageVerifier(String sLocation, boolean bWrite, OiizCallback oCallback) throws IOException
   {
      this(sLocation, bWrite, oCallback, null);
   }

   /**
    * Opens a stage area; with bWrite its writer lock is taken. A location without an inventory
    * is an error (see isError).
    * @throws IOException if the inventory cannot be read or is locked by another writer
    */
   public OiizStageVerifier(String sLocation, boolean bWrite, OiizCallback oCallback,
                            OiixProgressListener oProgress) throws IOException
   {
      m_oCallback = oCallback;
      m_fInventory = new File(getProdJarLocation(sLocation)).getAbsoluteFile();
      m_fStageDir = m_fInventory.getParentFile();
      if (oProgress != null)
         oProgress.setStatus("Reading " + m_fInventory);
      if (!m_fInventory.isFile())
      {
         error("No stage inventory at " + m_fInventory);
         return;
      }
      try
      {
         if (bWrite)
         {
            m_oControl = new OiiiStageAreaControl(m_fInventory.getPath());
            m_oInventory = m_oControl.getStageInventory();
         }
         else
            m_oInventory = new OiiiSourceAccess(m_fInventory.getPath(), null, true).getStageInventory();
      }
      catch (OiitTargetLockNotAvailableException e)
      {
         throw new IOException(e.getMessage());
      }
      m_vAllComps = m_oInventory.getAllCompsVect(0);
   }

   /**
    * Returns the inventory file of a stage area given by its inventory file, its stage
    * directory or the location it was staged to.
    */
   public static String getProdJarLocation(String sPath)
   {
      File f = new File(sPath);
      if (f.getName().equals("products.xml") || f.isFile())
         return f.getPath();
      if (new File(f, "products.xml").isFile())
         return new File(f, "products.xml").getPath();
      return OiiiTargetAreaControl.genStageLocation(sPath) + "products.xml";
   }

   private void error(String sMsg)
   {
      m_bError = true;
      message(sMsg);
   }

   private void warning(String sMsg)
   {
      m_bWarning = true;
      message(sMsg);
   }

   private void message(String sMsg)
   {
      if (m_oCallback != null)
         m_oCallback.appendToMessage(sMsg);
   }

   public boolean isError()
   {
      return m_bError;
   }

   public boolean isWarning()
   {
      return m_bWarning;
   }

   /** Returns the stage directory. */
   public String getLocation()
   {
      return m_fStageDir.getPath();
   }

   public OiiiStageInventory getStageInv()
   {
      return m_oInventory;
   }

   /**
    * Returns the units (OiiiStageCompInvEntry) of the stage area. Units removed from this
    * vector are removed from the area by updateStageInventory.
    */
   public Vector getAllComps()
   {
      return m_vAllComps;
   }

   /** Releases the stage area. */
   public void dispose()
   {
      if (m_oControl != null)
         m_oControl.dispose();
      m_oControl = null;
   }

   public static void setBugListXMLCheck(boolean b)
   {
      s_bCheckBugListXML = b;
   }

   public static void setSHPropXMLCheck(boolean b)
   {
      s_bCheckSHPropXML = b;
   }

   /** Returns the directory of a unit's files, on the disk it is on. */
   private File unitDir(OiiiStageCompInvEntry oEntry)
   {
      File fStage = (oEntry.getDiskNumber() <= 1) ? m_fStageDir
                    : new File(OiiiStageAreaControl.getDefaultDiskLocation(m_fStageDir.getPath(), oEntry.getDiskNumber()));
      return new File(fStage, (oEntry.getLocation() == null) ? "." : oEntry.getLocation());
   }

   private static long size(File f)
   {
      if (f.isFile())
         return f.length();
      long l = 0;
      File[] af = f.listFiles();
      for (int i = 0; af != null && i < af.length; i++)
         l += size(af[i]);
      return l;
   }

   /**
    * Writes the inventory with the units left in getAllComps; bDeleteFiles removes the files of
    * the others. A failure is an error (see isError).
    */
   public void updateStageInventory(boolean bDeleteFiles)
   {
      try
      {
         writeInventory(bDeleteFiles);
      }
      catch (IOException e)
      {
         error(e.getMessage());
      }
   }

   private void writeInventory(boolean bDeleteFiles) throws IOException
   {
      if (m_oControl == null)
         throw new IOException(m_fInventory + " is not open for changes");
      Vector vEntries = m_oInventory.getAllCompsVect(0);
      for (int i = 0; i < vEntries.size(); i++)
      {
         OiiiStageCompInvEntry oEntry = (OiiiStageCompInvEntry) vEntries.elementAt(i);
         if (m_vAllComps.contains(oEntry))
            continue;
         m_oInventory.removeCompInvEntry(oEntry);
         if (bDeleteFiles)
            OiixFileOps.recdelete(unitDir(oEntry));
         message("Deleted " + oEntry.getFullDisplayName(false));
      }
      try
      {
         m_oControl.updateInventory();
      }
      catch (OiixJarModifyException | OiifbCancelException e)
      {
         throw new IOException(e.getMessage());
      }
   }

   /** Writes the inventory (see updateStageInventory(boolean)). */
   public void updateStageInventory() throws IOException
   {
      writeInventory(false);
   }

   private static boolean samePlatforms(Vector v1, Vector v2)
   {
      return v1.containsAll(v2) && v2.containsAll(v1);
   }

   private OiiiStageCompInvEntry find(OiiiCompInstallID oID)
   {
      for (int i = 0; i < m_vAllComps.size(); i++)
      {
         OiiiStageCompInvEntry oEntry = (OiiiStageCompInvEntry) m_vAllComps.elementAt(i);
         OiiiCompInstallID o = oEntry.getCompInstallID();
         if (o.getName().equals(oID.getName()) && o.getVersion().equals(oID.getVersion())
             && samePlatforms(o.getPlatforms(), oID.getPlatforms()))
            return oEntry;
      }
      return null;
   }

   /**
    * Deletes units (given by name, version and platforms) and their files. A patch merged with
    * its component stays; deleting a component unmerges its patch.
    */
   public void deleteComponents(Vector vIDs, OiizCallback oCallback) throws IOException
   {
      m_oCallback = (oCallback != null) ? oCallback : m_oCallback;
      for (int i = 0; i < vIDs.size(); i++)
      {
         OiiiCompInstallID oID = (OiiiCompInstallID) vIDs.elementAt(i);
         OiiiStageCompInvEntry oEntry = find(oID);
         if (oEntry == null)
         {
            warning(oID.getName() + " " + oID.getVersion() + " is not in the stage area");
            continue;
         }
         if (oEntry.isMerged() && oEntry.getCompInstallID().getCompType() != 1)
         {
            warning(oEntry.getFullDisplayName() + " has been merged with its component, cannot delete");
            continue;
         }
         if (oEntry.isMerged())
         {
            for (int j = 0; j < m_vAllComps.size(); j++)
            {
               OiiiStageCompInvEntry oPatch = (OiiiStageCompInvEntry) m_vAllComps.elementAt(j);
               if (oPatch.isMerged() && oPatch.getCompInstallID() instanceof OiiiPatchInstallID
                   && oEntry.getCompInstallID().isCompatible(((OiiiPatchInstallID) oPatch.getCompInstallID()).getCompInstallID()))
                  oPatch.setMerged(false);
            }
         }
         m_vAllComps.removeElement(oEntry);
      }
      writeInventory(true);
   }

   /** Returns the IDs of the top-level units, in their order. */
   public Vector getTopLevelComps()
   {
      Vector v = new Vector();
      for (int i = 0; i < m_vAllComps.size(); i++)
      {
         OiiiStageCompInvEntry oEntry = (OiiiStageCompInvEntry) m_vAllComps.elementAt(i);
         if (oEntry.isTopLevel())
            v.addElement(oEntry.getCompInstallID());
      }
      return v;
   }

   public String getStgCompDisplayName(OiiiCompInstallID oID)
   {
      for (int i = 0; i < m_vAllComps.size(); i++)
      {
         OiiiStageCompInvEntry oEntry = (OiiiStageCompInvEntry) m_vAllComps.elementAt(i);
         if (oEntry.getCompInstallID() == oID || oEntry.getCompInstallID().equals(oID))
            return oEntry.getFullDisplayName();
      }
      return oID.getName() + " " + oID.getVersion();
   }

   /**
    * Orders the top-level units as given (by name, version and platforms) after the other
    * units; top-level units not given follow them. The inventory is written.
    */
   public void modifyToplevelCompsOrder(Vector vIDs)
   {
      Vector vOrdered = new Vector();
      for (int i = 0; i < vIDs.size(); i++)
      {
         OiiiStageCompInvEntry oEntry = find((OiiiCompInstallID) vIDs.elementAt(i));
         if (oEntry != null && oEntry.isTopLevel() && !vOrdered.contains(oEntry))
            vOrdered.addElement(oEntry);
      }
      Vector vAll = new Vector();
      for (int i = 0; i < m_vAllComps.size(); i++)
      {
         OiiiStageCompInvEntry oEntry = (OiiiStageCompInvEntry) m_vAllComps.elementAt(i);
         if (!oEntry.isTopLevel())
            vAll.addElement(oEntry);
      }
      vAll.addAll(vOrdered);
      for (int i = 0; i < m_vAllComps.size(); i++)
      {
         if (!vAll.contains(m_vAllComps.elementAt(i)))
            vAll.addElement(m_vAllComps.elementAt(i));
      }
      for (int i = 0; i < vAll.size(); i++)
      {
         m_oInventory.removeCompInvEntry((OiiiStageCompInvEntry) vAll.elementAt(i));
         m_oInventory.addCompInvEntry((OiiiStageCompInvEntry) vAll.elementAt(i));
      }
      m_vAllComps.clear();
      m_vAllComps.addAll(vAll);
      updateStageInventory(false);
   }

   /** Copies a library jar into the stage area and records it in the inventory. */
   public void copyLibrary(String sSourceJar, OiiiLibraryID oLibID, int iLibType) throws IOException
   {
      if (m_oControl == null)
         throw new IOException(m_fInventory + " is not open for changes");
      String sDest = m_oControl.genLibLocation(oLibID, iLibType) + new File(sSourceJar).getName();
      try
      {
         OiixFileOps.copyFile(sSourceJar, new File(m_fStageDir, sDest).getPath(), true, true, true, true, "0644",
                              null, null, null, false, true);
      }
      catch (OiifbCancelException e)
      {
         throw new IOException(e.getMessage());
      }
      m_oInventory.addLibInvEntry(new OiiiLibInvEntry(oLibID, sDest), iLibType);
      message("Copied library " + oLibID + " to " + sDest);
   }

   private Properties loadMetadata() throws IOException
   {
      Properties oProps = new Properties();
      File f = new File(m_fStageDir, METADATA_FILE);
      if (f.isFile())
      {
         FileInputStream in = new FileInputStream(f);
         try
         {
            oProps.load(in);
         }
         finally
         {
            in.close();
         }
      }
      return oProps;
   }

   private static void storeMetadata(File fStageDir, Properties oProps) throws IOException
   {
      FileOutputStream out = new FileOutputStream(new File(fStageDir, METADATA_FILE));
      try
      {
         oProps.store(out, "Stage area metadata");
      }
      finally
      {
         out.close();
      }
   }

   /** Removes the fast copy information of all units of a stage area (given by its location). */
   public static void removeFastCopyMetaData(String sLocation)
   {
      File fDir = new File(OiiiTargetAreaControl.genStageLocation(sLocation));
      File f = new File(fDir, METADATA_FILE);
      if (!f.isFile())
         return;
      try
      {
         Properties oProps = new Properties();
         FileInputStream in = new FileInputStream(f);
         try
         {
            oProps.load(in);
         }
         finally
         {
            in.close();
         }
         for (Enumeration e = oProps.propertyNames(); e.hasMoreElements();)
         {
            String sKey = (String) e.nextElement();
            if (sKey.startsWith("fastcopy."))
               oProps.remove(sKey);
         }
         storeMetadata(fDir, oProps);
      }
      catch (IOException e)
      {
         System.err.println(f + ": " + e.getMessage());
      }
   }

   /**
    * Checks the units against the inventory and records their sizes per platform: a missing
    * install jar is an error, missing data files a warning. With iFastCopy 1 the sizes of the
    * units' default-set jars are recorded as fast copy information, with 0 it is removed, with
    * 2 it is left as it is. The inventory is written.
    */
   public void updateSizes(int iFastCopy) throws IOException
   {
      Properties oMeta = loadMetadata();
      if (s_bCheckSHPropXML && !new File(m_fStageDir, "shiphomeproperties.xml").isFile())
         warning("The stage area has no shiphomeproperties.xml");
      for (int i = 0; i < m_vAllComps.size(); i++)
      {
         OiiiStageCompInvEntry oEntry = (OiiiStageCompInvEntry) m_vAllComps.elementAt(i);
         String sName = oEntry.getFullDisplayName(false);
         File fJar = oEntry.getInstallJar();
         if (oEntry.getCompInstallID().getCompType() != 4 && (fJar == null || !fJar.isFile()))
            error(sName + ": install jar " + fJar + " is missing");
         File fData = (oEntry.getGroupFilesLoc() == null) ? null
                 : new File((oEntry.getDiskNumber() <= 1) ? m_fStageDir.getPath()
                            : OiiiStageAreaControl.getDefaultDiskLocation(m_fStageDir.getPath(), oEntry.getDiskNumber()),
                            oEntry.getGroupFilesLoc());
         OiisFileSizeInfo oSizes = oEntry.getFileSizeInfoEx();
         if (oSizes != null && fData != null && !fData.isDirectory() && oSizes.getDestIndexMapping().size() > 0)
            warning(sName + ": data files " + fData + " are missing");
         if (s_bCheckBugListXML && oEntry.getCompInstallID().getCompType() == 2
             && !new File(unitDir(oEntry), "buglist.xml").isFile())
            warning(sName + ": the patch has no buglist.xml");
         Hashtable htSizes = new Hashtable();
         for (int p = 0; p < oEntry.getPlatforms().size(); p++)
         {
            int iPlat = ((Number) oEntry.getPlatforms().elementAt(p)).intValue();
            long lBytes = 0;
            for (int d = 0; oSizes != null && d < oSizes.getDestIndexMapping().size(); d++)
               lBytes += oSizes.getSize(iPlat, d);
            htSizes.put(Integer.valueOf(iPlat), Long.valueOf(lBytes));
         }
         oEntry.setSizeInfo(htSizes);
         String sKey = "fastcopy." + oEntry.getCompInstallID().getName();
         if (iFastCopy == 0)
            oMeta.remove(sKey);
         else if (iFastCopy == 1 && fData != null && fData.isDirectory())
         {
            long lDefault = 0;
            File[] afJars = fData.listFiles();
            for (int j = 0; afJars != null && j < afJars.length; j++)
            {
               if (afJars[j].getName().endsWith(".jar") && !afJars[j].getName().matches(".*\\.\\d+\\.\\d+\\.jar"))
                  lDefault += afJars[j].length();
            }
            oMeta.setProperty(sKey, Long.toString(lDefault));
         }
         message("Updated the sizes of " + sName);
      }
      storeMetadata(m_fStageDir, oMeta);
      writeInventory(false);
   }

   /** Updates the sizes of a stage area (see updateSizes). */
   public static void updateProductSizes(String sLocation, OiizCallback oCallback, int iFastCopy) throws IOException
   {
      OiizStageVerifier oVerifier = new OiizStageVerifier(sLocation, true, oCallback);
      try
      {
         if (!oVerifier.isError())
            oVerifier.updateSizes(iFastCopy);
      }
      finally
      {
         oVerifier.dispose();
      }
      if (oVerifier.isError())
         throw new IOException("Errors while updating the sizes of " + sLocation);
   }

   /**
    * Merges the patches of the stage area with their components: a component staged with a
    * patch of it is marked merged with the latest such patch version, and the patch as merged.
    * The inventory is written.
    */
   public void mergeStage() throws IOException
   {
      for (int i = 0; i < m_vAllComps.size(); i++)
      {
         OiiiStageCompInvEntry oPatch = (OiiiStageCompInvEntry) m_vAllComps.elementAt(i);
         if (!(oPatch.getCompInstallID() instanceof OiiiPatchInstallID))
            continue;
         OiiiCompInstallID oBase = ((OiiiPatchInstallID) oPatch.getCompInstallID()).getCompInstallID();
         for (int j = 0; oBase != null && j < m_vAllComps.size(); j++)
         {
            OiiiStageCompInvEntry oComp = (OiiiStageCompInvEntry) m_vAllComps.elementAt(j);
            if (oComp.getCompInstallID().getCompType() != 1 || !oComp.getCompInstallID().isCompatible(oBase))
               continue;
            OiiiVersion oVer = oPatch.getCompInstallID().getVersion();
            if (oComp.getMergedVersion() == null || oVer.laterThan(oComp.getMergedVersion()))
               oComp.setMergedVersion(oVer);
            oComp.setMerged(true);
            oPatch.setMerged(true);
            message("Merged " + oPatch.getFullDisplayName(false) + " with " + oComp.getFullDisplayName(false));
         }
      }
      writeInventory(false);
   }

   public static void mergeStage(String sLocation, OiizCallback oCallback) throws IOException
   {
      OiizStageVerifier oVerifier = new OiizStageVerifier(sLocation, true, oCallback);
      try
      {
         if (!oVerifier.isError())
            oVerifier.mergeStage();
      }
      finally
      {
         oVerifier.dispose();
      }
   }

   /** Reads an entry of a unit's install jar, or returns null if it has none. */
   private Document readJarXML(OiiiStageCompInvEntry oEntry, String sEntryName)
   {
      File fJar = oEntry.getInstallJar();
      if (fJar == null || !fJar.isFile() || sEntryName == null)
         return null;
      try
      {
         ZipFile zf = new ZipFile(fJar);
         try
         {
            ZipEntry oZipEntry = zf.getEntry(sEntryName);
            if (oZipEntry == null)
               return null;
            InputStream in = zf.getInputStream(oZipEntry);
            try
            {
               return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            }
            finally
            {
               in.close();
            }
         }
         finally
         {
            zf.close();
         }
      }
      catch (Exception e)
      {
         warning(oEntry.getFullDisplayName(false) + ": " + sEntryName + ": " + e.getMessage());
         return null;
      }
   }

   private static String packagePath(OiiiStageCompInvEntry oEntry)
   {
      return OiiiTargetAreaControl.genPackageName(oEntry.getCompInstallID()).replace('.', '/') + "/";
   }

   /**
    * Writes the make template of the stage area, makedeps.xml: the MAKE elements of the make
    * files (makedeps&lt;phase&gt;.xml) of all units.
    */
   public void makeTemplateStage() throws IOException
   {
      try
      {
         Document oOut = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
         Element oRoot = oOut.createElement("MAKE_LIST");
         oOut.appendChild(oRoot);
         for (int i = 0; i < m_vAllComps.size(); i++)
         {
            OiiiStageCompInvEntry oEntry = (OiiiStageCompInvEntry) m_vAllComps.elementAt(i);
            for (int iPhase = 1; iPhase <= 3; iPhase++)
            {
               Document oDoc = readJarXML(oEntry, packagePath(oEntry) + "makedeps" + iPhase + ".xml");
               if (oDoc == null)
                  continue;
               NodeList nl = oDoc.getDocumentElement().getChildNodes();
               for (int j = 0; j < nl.getLength(); j++)
               {
                  if (nl.item(j).getNodeType() == Node.ELEMENT_NODE)
                     oRoot.appendChild(oOut.importNode(nl.item(j), true));
               }
               message("Added the make files of " + oEntry.getFullDisplayName(false));
            }
         }
         write(oOut, new File(m_fStageDir, "makedeps.xml"));
      }
      catch (javax.xml.parsers.ParserConfigurationException e)
      {
         throw new IOException(e.getMessage());
      }
   }

   public static void makeTemplateStage(String sLocation, OiizCallback oCallback) throws IOException
   {
      OiizStageVerifier oVerifier = new OiizStageVerifier(sLocation, false, oCallback);
      if (!oVerifier.isError())
         oVerifier.makeTemplateStage();
   }

   private static void write(Document oDoc, File f) throws IOException
   {
      try
      {
         Transformer oTransformer = TransformerFactory.newInstance().newTransformer();
         oTransformer.setOutputProperty(OutputKeys.INDENT, "yes");
         oTransformer.transform(new DOMSource(oDoc), new StreamResult(f));
      }
      catch (javax.xml.transform.TransformerException e)
      {
         throw new IOException("Cannot write " + f + ": " + e.getMessage());
      }
   }

   /**
    * Writes a response file template, Response/&lt;unit&gt;.rsp, for every top-level unit: its
    * variables that go into response files, from its identifiers file.
    */
   public void generateResponseFile() throws IOException
   {
      File fDir = new File(m_fStageDir, "Response");
      m_iResponseFiles = 0;
      for (int i = 0; i < m_vAllComps.size(); i++)
      {
         OiiiStageCompInvEntry oEntry = (OiiiStageCompInvEntry) m_vAllComps.elementAt(i);
         if (!oEntry.isTopLevel())
            continue;
         OiisCompJarInfo oInfo = (oEntry.getCompProperties() == null) ? null : oEntry.getCompProperties().getCompJarInfo();
         Document oDoc = (oInfo == null) ? null : readJarXML(oEntry, oInfo.getIdentifiersXML());
         if (oDoc == null)
         {
            warning(oEntry.getFullDisplayName(false) + ": no variables to write a response file for");
            continue;
         }
         fDir.mkdirs();
         File fRsp = new File(fDir, oEntry.getCompInstallID().getName() + ".rsp");
         PrintWriter out = new PrintWriter(new java.io.FileWriter(fRsp));
         try
         {
            out.println("# Response file template of " + oEntry.getFullDisplayName(false));
            NodeList nl = oDoc.getElementsByTagName("VAR");
            for (int j = 0; j < nl.getLength(); j++)
            {
               Element e = (Element) nl.item(j);
               if (!"T".equals(e.getAttribute("GEN_RES")))
                  continue;
               out.println("# " + e.getAttribute("NAME") + " (" + e.getAttribute("TYPE") + ")");
               out.println(e.getAttribute("NAME") + "=");
            }
         }
         finally
         {
            out.close();
         }
         m_iResponseFiles++;
         message("Generated " + fRsp);
      }
   }

   public int getResponseFilesGeneratedCount()
   {
      return m_iResponseFiles;
   }

   public static void generateRSPFile(String sLocation, OiizCallback oCallback) throws IOException
   {
      OiizStageVerifier oVerifier = new OiizStageVerifier(sLocation, false, oCallback);
      if (!oVerifier.isError())
         oVerifier.generateResponseFile();
   }

   /** Returns the file name of the configuration aggregate of a unit: name.version.xml. */
   private static String aggregateName(OiiiCompInstallID oID)
   {
      return oID.getName() + "." + oID.getVersion().toString().replace('.', '_') + ".xml";
   }

   /** Returns the units a unit depends on, directly or not, that are in the stage area. */
   private Vector dependees(OiiiStageCompInvEntry oEntry, Vector vSeen)
   {
      Vector v = new Vector();
      if (oEntry.getDeps() == null || vSeen.contains(oEntry))
         return v;
      vSeen.addElement(oEntry);
      Vector vRules = oEntry.getDeps().getDepRules();
      for (int i = 0; i < vRules.size(); i++)
      {
         Vector vIDs = ((OiisDepRule) vRules.elementAt(i)).getDepCompIds();
         for (int j = 0; j < vIDs.size(); j++)
         {
            OiiiStageCompInvEntry oDep = find((OiiiCompInstallID) vIDs.elementAt(j));
            if (oDep == null)
               warning(oEntry.getFullDisplayName(false) + ": dependee " + vIDs.elementAt(j) + " is not in the stage area");
            else if (!v.contains(oDep))
            {
               v.addElement(oDep);
               v.addAll(dependees(oDep, vSeen));
            }
         }
      }
      return v;
   }

   /**
    * Adds to a master aggregate the elements of a unit's aggregate (from its install jar) that
    * it does not hold yet (by tag and name).
    */
   private void mergeAggregate(Document oMaster, OiiiStageCompInvEntry oDep)
   {
      Document oDoc = readJarXML(oDep, packagePath(oDep) + aggregateName(oDep.getCompInstallID()));
      if (oDoc == null)
         return;
      Element oRoot = oMaster.getDocumentElement();
      NodeList nl = oDoc.getDocumentElement().getChildNodes();
      for (int i = 0; i < nl.getLength(); i++)
      {
         if (nl.item(i).getNodeType() != Node.ELEMENT_NODE)
            continue;
         Element e = (Element) nl.item(i);
         boolean bHas = false;
         NodeList nlHave = oRoot.getElementsByTagName(e.getTagName());
         for (int j = 0; j < nlHave.getLength() && !bHas; j++)
            bHas = ((Element) nlHave.item(j)).getAttribute("NAME").equals(e.getAttribute("NAME"));
         if (!bHas)
            oRoot.appendChild(oMaster.importNode(e, true));
      }
      message("Added the configuration of " + oDep.getFullDisplayName(false));
   }

   /**
    * Makes or updates the configuration master of top-level units: the aggregate file
    * name.version.xml in the stage directory, with the configuration of the units they depend
    * on (and of those the user properties name for them, a comma separated list per unit name).
    */
   private void configMaster(Vector vIDs, boolean bUpdate, Properties oUserDeps)
   {
      for (int i = 0; i < vIDs.size(); i++)
      {
         OiiiCompInstallID oID = (OiiiCompInstallID) vIDs.elementAt(i);
         OiiiStageCompInvEntry oEntry = find(oID);
         if (oEntry == null || !oEntry.isTopLevel())
         {
            error(oID.getName() + " " + oID.getVersion() + " is not a top-level unit of the stage area");
            continue;
         }
         File fMaster = new File(m_fStageDir, aggregateName(oEntry.getCompInstallID()));
         try
         {
            Document oMaster;
            if (fMaster.isFile())
               oMaster = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(fMaster);
            else if (bUpdate)
            {
               error(fMaster + " does not exist");
               continue;
            }
            else
            {
               oMaster = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
               Element oRoot = oMaster.createElement("CONFIG_AGGREGATE");
               oRoot.setAttribute("NAME", oID.getName());
               oRoot.setAttribute("REQUIRED", "T");
               oMaster.appendChild(oRoot);
            }
            Vector vDeps = dependees(oEntry, new Vector());
            String sUser = (oUserDeps == null) ? null : oUserDeps.getProperty(oID.getName());
            for (StringTokenizer st = new StringTokenizer((sUser == null) ? "" : sUser, ", "); st.hasMoreTokens();)
            {
               String sName = st.nextToken();
               for (int j = 0; j < m_vAllComps.size(); j++)
               {
                  OiiiStageCompInvEntry o = (OiiiStageCompInvEntry) m_vAllComps.elementAt(j);
                  if (o.getCompInstallID().getName().equals(sName) && !vDeps.contains(o))
                     vDeps.addElement(o);
               }
            }
            for (int j = 0; j < vDeps.size(); j++)
               mergeAggregate(oMaster, (OiiiStageCompInvEntry) vDeps.elementAt(j));
            write(oMaster, fMaster);
            message("Wrote " + fMaster);
         }
         catch (Exception e)
         {
            error(fMaster + ": " + e.getMessage());
         }
      }
   }

   public void generateConfigMaster(OiizStageVerifier oVerifier, Vector vIDs, OiizCallback oCallback)
   {
      oVerifier.m_oCallback = (oCallback != null) ? oCallback : oVerifier.m_oCallback;
      oVerifier.configMaster(vIDs, false, null);
   }

   public void updateConfigMaster(OiizStageVerifier oVerifier, Vector vIDs, OiizCallback oCallback)
   {
      oVerifier.m_oCallback = (oCallback != null) ? oCallback : oVerifier.m_oCallback;
      oVerifier.configMaster(vIDs, true, null);
   }

   /** Makes the configuration masters, adding the dependees a user properties file names. */
   public void generateAndUpdateConfigMaster(OiizStageVerifier oVerifier, Vector vIDs, OiizCallback oCallback,
                                             String sUserDepProps)
   {
      oVerifier.m_oCallback = (oCallback != null) ? oCallback : oVerifier.m_oCallback;
      Properties oProps = new Properties();
      try
      {
         FileInputStream in = new FileInputStream(sUserDepProps);
         try
         {
            oProps.load(in);
         }
         finally
         {
            in.close();
         }
      }
      catch (IOException e)
      {
         oVerifier.error(sUserDepProps + ": " + e.getMessage());
         return;
      }
      oVerifier.configMaster(vIDs, false, oProps);
   }

   /**
    * Checks the input of a multi-disk stage area: a label, and a disk size (megabytes) larger
    * than the space reserved on it.
    */
   public static void validateCDStageInput(String sLabel, float fDiskSize, float fReserved) throws IOException
   {
      if (sLabel == null || sLabel.trim().length() == 0)
         throw new IOException("The disk label is empty");
      if (fDiskSize <= 0)
         throw new IOException("The disk size must be larger than 0");
      if (fReserved < 0 || fReserved >= fDiskSize)
         throw new IOException("The reserved space must be at least 0 and less than the disk size");
   }

   public static int createCDStagingArea(String sLocation, String sLabel, float fDiskSize, float fReserved,
                                         int iFastCopy, OiizCallback oCallback) throws IOException
   {
      return createCDStagingArea(sLocation, sLabel, fDiskSize, fReserved, new Hashtable(), null, oCallback, iFastCopy);
   }

   /**
    * Splits a stage area over disks of the given size (megabytes, less the reserved space): the
    * inventory and the libraries stay on disk 1, units go in inventory order to the first disk
    * with room, their files moved to Disk&lt;n&gt;/stage. Each disk gets a label file. The
    * table is filled with the units (OiiiStageCompInvEntry) of each disk (Integer).
    * @return the number of disks
    * @throws IOException if a unit is larger than a disk
    */
   public static int createCDStagingArea(String sLocation, String sLabel, float fDiskSize, float fReserved,
                                         Hashtable htDisks, OiixProgressListener oProgress, OiizCallback oCallback,
                                         int iFastCopy) throws IOException
   {
      validateCDStageInput(sLabel, fDiskSize, fReserved);
      OiizStageVerifier oVerifier = new OiizStageVerifier(sLocation, true, oCallback, oProgress);
      try
      {
         if (oVerifier.isError())
            throw new IOException("No stage area at " + sLocation);
         long lCapacity = (long) ((fDiskSize - fReserved) * 1024 * 1024);
         Vector vUnits = oVerifier.m_vAllComps;
         long[] alUnitSizes = new long[vUnits.size()];
         long lUnits = 0;
         for (int i = 0; i < alUnitSizes.length; i++)
         {
            alUnitSizes[i] = size(oVerifier.unitDir((OiiiStageCompInvEntry) vUnits.elementAt(i)));
            lUnits += alUnitSizes[i];
         }
         int iDisk = 1;
         long lUsed = size(oVerifier.m_fStageDir) - lUnits;
         for (int i = 0; i < alUnitSizes.length; i++)
         {
            OiiiStageCompInvEntry oEntry = (OiiiStageCompInvEntry) vUnits.elementAt(i);
            if (alUnitSizes[i] > lCapacity)
               throw new IOException(oEntry.getFullDisplayName(false) + " does not fit on a disk");
            if (lUsed + alUnitSizes[i] > lCapacity)
            {
               iDisk++;
               lUsed = 0;
            }
            lUsed += alUnitSizes[i];
            File fFrom = oVerifier.unitDir(oEntry);
            oEntry.setDiskNumber(iDisk);
            File fTo = oVerifier.unitDir(oEntry);
            if (!fFrom.equals(fTo))
            {
               fTo.getParentFile().mkdirs();
               if (fFrom.exists() && !fFrom.renameTo(fTo))
                  throw new IOException("Cannot move " + fFrom + " to " + fTo);
            }
            Integer oDisk = Integer.valueOf(iDisk);
            if (htDisks.get(oDisk) == null)
               htDisks.put(oDisk, new Vector());
            ((Vector) htDisks.get(oDisk)).addElement(oEntry);
            oVerifier.message(oEntry.getFullDisplayName(false) + ": disk " + iDisk);
         }
         for (int i = 1; i <= iDisk; i++)
         {
            if (htDisks.get(Integer.valueOf(i)) == null)
               htDisks.put(Integer.valueOf(i), new Vector());
            File fDiskStage = (i == 1) ? oVerifier.m_fStageDir
                              : new File(OiiiStageAreaControl.getDefaultDiskLocation(oVerifier.m_fStageDir.getPath(), i));
            fDiskStage.mkdirs();
            new OiiiCdLabel(sLabel, fDiskSize, fReserved).writeLabelFile(fDiskStage.getPath());
         }
         oVerifier.writeInventory(false);
         if (iFastCopy != 2)
            oVerifier.updateSizes(iFastCopy);
         return iDisk;
      }
      finally
      {
         oVerifier.dispose();
      }
   }
}
