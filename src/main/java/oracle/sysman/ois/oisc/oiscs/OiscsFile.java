/*
 * Models one file or directory entry of a file group: its source path, destination, stage
 * location, size, permission, flags, and the platforms and languages it applies to, held as
 * BitSets. Setters turn backslashes into '/', return early when nothing changes, and otherwise
 * call setDirty, which reaches the owning group only after setBackRef has stored it. Changes to
 * the name or destination are first offered to the registered observers through notifyObservers,
 * which gathers every veto into one OiscuCantModifyObjectExcpn before any field is touched. The
 * verify methods check the entry against a file map (disk state, directory filter results) or
 * against its group (platform and language subsets, destination variables) and report through
 * OiscuHelper.logError. generateText writes the entry as one line of a .map file, and
 * initReadObject normalizes the state again after deserialization.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import oracle.sysman.oii.oiis.OiisFileEntry;
import oracle.sysman.ois.oisc.oiscd.OiscdICompareDiffable;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDiffObjMismatchException;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIComparable;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscx.OiscxHelper;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * This class corresponds to a single file.
 * It contains all information needed for a individual file. Platform information, language information, etc. The class does not
 * extend any class. It implements the OiscsISerializable, OiscsIVerifiable, Cloneable, OiscsIObservable,
 * OiscdICompareDiffable,
 * OiscfIVisible, OiscsITextualize
 *
 * @see OiscsISerializable
 * @see OiscsIVerifiable
 * @see Cloneable
 * @see OiscsIObservable
 * @see OiscdICompareDiffable
 * @see OiscfIVisible
 * @see OiscsITextualize
 */

public class OiscsFile implements OiscsISerializable, OiscsIVerifiable, Cloneable, OiscsIObservable, OiscdICompareDiffable,
                                  OiscfIVisible, OiscsITextualize
{
    // private data

    public static final char SEPARATOR      = '/';
    /**
     * Forward slash is the only separator kept in stored paths: constructors, setters and
     * initReadObject replace every backslash with it, and this String form is what the endsWith
     * tests on destinations and stage locations use.
     */
    public static final String SEPARATOR_STR = "/";

    /**
     * True once a destination has been given explicitly; generateFile prints the destination only
     * when this is set and prints empty quotes otherwise, and setDestination1 can raise it but
     * never lowers it.
     */
    private boolean m_bIsDestLocSpecified = false;
    private String m_sDestination;
    private static final int DESTINATION = 1;

    private String m_sFileName;
    private static final int NAME = 0;
    /**
     * Stage area name, always recomputed as the last element of the source path (split at '/' or
     * '>') whenever the source changes.
     */
    private String m_sUniqueFileName = null;
    /**
     * Size in bytes; it stays 0 unless read from disk by initialize, setActualSize or verify (when
     * the file exists), copied from an OiisFileEntry, or set with setSize.
     */
    private long m_nSize = 0;
    private boolean m_bInstantiated = false;
    private boolean m_bAppended = false;
    private boolean m_bPlatformIndependent = false;
    private boolean m_bLanguageIndependent = false;
    /**
     * Every constructor overwrites this initial value with null, so a new entry reports a null
     * permission until setPermission is called.
     */
    private String m_sPermission = "000";
    /**
     * Created on demand by addObserver or initReadObject and holds OiscsIObserver objects;
     * setBackRef casts each element to OiscsLWContainer, so only that kind may be registered
     * before a group is attached.
     */
    private Vector m_vObserverList = null;
    /**
     * Delimiter pairs for variables in names; validateDestination scans destinations with the
     * destination pair, and since start and end are the same character, each pair is just two
     * consecutive '%' occurrences.
     */
    public static int s_cSrcVarDelimiterStart = '%';
    public static int s_cSrcVarDelimiterEnd = '%';
    public static int s_cDesVarDelimiterStart = '%';
    public static int s_cDesVarDelimiterEnd = '%';
    private static final long serialVersionUID = -1233434545657878795L;
    /**
     * Vector form of the platforms, read only by convertVectorToBitSet, which moves its content
     * into m_bsPlatforms and then drops the vector.
     */
    private OiscuUniqueVector m_vPlatforms = new OiscuUniqueVector("java.lang.Integer");
    /**
     * One set bit per platform; conversions to and from int arrays and vectors go through the
     * OiscsPlatform helpers, and equals, verify and generateFile all read this set rather than the
     * vector.
     */
    private BitSet m_bsPlatforms = new BitSet(); // use a BitSet to store the platforms

    private BitSet m_bsLanguages = new BitSet(); // use a BitSet to store the languages

    /**
     * Controls the directory-only members: the recurse flag and filter accessors throw
     * OiscuTextException while this is false, and generateFile adds the DIR, RECURSE and filter
     * columns only when it is true.
     */
    private boolean m_bIsDirectory = false;
    private boolean m_bIsRecursed = false;
    /**
     * Include patterns for a directory entry; exclude patterns are kept separately in
     * m_uvExcludeFilters.
     */
    private OiscuUniqueVector m_uvFilters = null;
    private OiscuUniqueVector m_uvExcludeFilters = null;
    /**
     * Set for good by reportWarningsAsError; verify then logs the empty-directory-filter message
     * as type 0 instead of type 1.
     */
    private boolean m_bWarningAsError = false;

    private static final int PLATFORMS = 2;
    /**
     * Vector form of the languages, consumed and cleared by convertVectorToBitSet like
     * m_vPlatforms.
     */
    private OiscuUniqueVector m_vLanguages = new OiscuUniqueVector("java.util.Locale");
    private static final int LANGUAGES = 3;
    private boolean m_bIsStageLocSpecified = false;
    private String m_sStageLocation = null;
    /**
     * Owning group, transient and so null after deserialization until setBackRef runs; without it
     * setDirty does nothing and getComponent returns null.
     */
    private transient OiscsFileGroup m_oBackRef;
    private transient boolean m_bAlreadyUpdatedRFTObserverList = false;
    /**
     * Compared in equals through getPlatformDependency, so two entries that differ only here are
     * not equal.
     */
    private int m_iOsdType = 0 ;
    private int m_iSpecifiedLangs = 0 ;
    /**
     * Assigned only by the one-argument constructor or setEntryNumber; every other constructor
     * leaves it at 0.
     */
    private int m_iEntryNumber = 0 ;
    /**
     * Static, so one counter is shared by every instance in the process; incrementEntryCount and
     * decrementEntryCount return the value before the change.
     */
    private static int m_iTotalEntryCount = 0 ;

    // public methods
    /**
     * Constructs a file object.
     * @param source a reference to the actual file.
     * @param destination the destination filename.
     * @param bAppended not used.
     * @param plats vector of integers of platforms applicable.
     *
     */
    public OiscsFile(String source,
                     String destination, boolean bAppended, OiscuUniqueVector plats)
    {
        // Converts the vector to an int array and delegates to the int[] constructor with null
        // languages, so bAppended is not stored and the language set starts empty.
        this(source,destination,OiscuHelper.VectortoInt(plats),null);
    }




    /**
     * Directory-entry form: builds the plain entry first, then marks it as a directory with the
     * given recursion flag and include patterns.
     */
    public OiscsFile(String source, String destination, OiscuUniqueVector plats,
                     OiscuUniqueVector langs, boolean recurse,
                     OiscuUniqueVector filters)
    {
        this(source,destination,plats,langs);
        m_bIsDirectory = true;

        m_bIsRecursed = recurse;

        // Gives the entry an empty include list; when filters is non-null the passed vector itself
        // replaces it on the next lines, and exclude filters stay null.
        if (m_uvFilters == null)
            m_uvFilters = new OiscuUniqueVector("java.lang.String");

        if (filters != null)
            m_uvFilters = filters;
    }

    /**
     * Same as the six-argument form, then stores the exclude patterns when given; with null they
     * stay null.
     */
    public OiscsFile(String source, String destination, OiscuUniqueVector plats,
                     OiscuUniqueVector langs, boolean recurse,
                     OiscuUniqueVector filters, OiscuUniqueVector excludeFilters)
    {
        this(source,destination,plats,langs,recurse,filters);
        if (excludeFilters != null)
            m_uvExcludeFilters = excludeFilters;
    }

    /**
     * Clones both sets so later edits to the caller's BitSets do not reach this entry; plats and
     * langs must be non-null, and destination must be non-null because replace is called on it.
     */
    public OiscsFile(String source, String destination, BitSet plats, BitSet langs)
    {
        m_sFileName = source.replace('\\', SEPARATOR);
        // The stage area name is the part after the last '/' or '>'; for source "a\\b\\r.cmd" this
        // yields "r.cmd".
        setStageAreaName(extractFilename(m_sFileName.replace('\\', SEPARATOR)));

        // An empty destination leaves the flag false: setDestination1 substitutes the default
        // destination, which never raises it.
        if (destination != null && !(destination.equals("")))
            m_bIsDestLocSpecified = true;
        else
            m_bIsDestLocSpecified = false;

        // This runs before the directory constructors set m_bIsDirectory, so a destination ending
        // in '/' still gets the file name appended here.
        setDestination1(destination.replace('\\', SEPARATOR));
        m_sPermission = null;

        m_bsLanguages = (BitSet) langs.clone();
        m_bPlatformIndependent  = false;
        m_bLanguageIndependent = false;
        m_bsPlatforms = (BitSet) plats.clone();
    }

    /**
     * Languages and platforms are applied through the setters with bAdd false, starting from the
     * empty sets the fields were initialized with.
     */
    public OiscsFile(String source, String destination, OiscuUniqueVector plats,
                                                               OiscuUniqueVector langs)
    {
        m_sFileName = source.replace('\\', SEPARATOR);
        setStageAreaName(extractFilename(m_sFileName.replace('\\', SEPARATOR)));

        if (destination != null && !(destination.equals("")))
            m_bIsDestLocSpecified = true;
        else
            m_bIsDestLocSpecified = false;

        setDestination1(destination.replace('\\', SEPARATOR));

        m_sPermission = null;
        // A null vector keeps the language set empty, since setLanguages only resets a set that
        // already has bits.
        setLanguages(langs,false);
        m_bPlatformIndependent = false;
        m_bLanguageIndependent = false;

        int[] iplats = OiscuHelper.VectortoInt(plats);
        setPlatforms(iplats,false);
    }

    /**
     * Same as the vector form but takes the platform ids as an int array directly.
     */
    public OiscsFile(String source, String destination, int[]  plats,
                                                              OiscuUniqueVector langs)
    {
        m_sFileName = source.replace('\\', SEPARATOR);
        setStageAreaName(extractFilename( m_sFileName.replace('\\', SEPARATOR)));

        if (destination != null && !(destination.equals("")))
            m_bIsDestLocSpecified = true;
        else
            m_bIsDestLocSpecified = false;

        setDestination1(destination.replace('\\', SEPARATOR));
        m_sPermission = null;

        setLanguages(langs,false);
        m_bPlatformIndependent = false;
        m_bLanguageIndependent = false;

        setPlatforms(plats,false);
    }

    /**
     * Entry with no platforms and no languages; the two null setter calls leave both sets empty
     * without marking anything dirty.
     */
    public OiscsFile(String source,
                     String destination, boolean bAppended)
    {
        m_sFileName = source.replace('\\', SEPARATOR);
        setStageAreaName(extractFilename( m_sFileName.replace('\\', SEPARATOR)));

        if (destination != null && !(destination.equals("")))
            m_bIsDestLocSpecified = true;
        else
            m_bIsDestLocSpecified = false;

        setDestination1(destination.replace('\\', SEPARATOR));
        m_bAppended = bAppended;
        m_sPermission = null;
        m_bPlatformIndependent = false;
        m_bLanguageIndependent = false;
        setLanguages(null,false);
        setPlatforms((int[]) null,false);
    }

    /**
     * Constructs a file object.
     * @param source a reference to the actual file.
     * @param destination the destination filename.
     *
     */
    public OiscsFile(String source, String destination)
                        throws NullPointerException, FileNotFoundException
    {
        if(destination != null && !(destination.equals("")))
            m_bIsDestLocSpecified = true;
        else
            m_bIsDestLocSpecified = false;

        // initialize ends by setting both specified flags to true, so the value computed just
        // above does not survive this constructor.
        initialize(source, destination);
    }

    /**
     * Constructs a file object.
     * @param source a reference to the actual file.
     */
    public OiscsFile(String source) throws NullPointerException, FileNotFoundException
    {
        // The default destination is the fixed home-variable prefix plus the last path element,
        // e.g. "dir\\r.cmd" becomes prefix + "r.cmd"; a null source throws NullPointerException
        // here before initialize can check it.
        initialize(source, "%ORACLE_HOME%/" + extractFilename(source.replace('\\', SEPARATOR)));
        // incrementEntryCount returns the old counter value, so with the counter at 0 this entry
        // gets number 1 and the counter becomes 1.
        m_iEntryNumber = incrementEntryCount() + 1;
    }


    /**
     * Prefixes the given path with the home-variable prefix and stores it through setDestination1,
     * which skips validation and the observer consultation done by setDestination.
     */
    public void setDestinationForDirectory(String dest) throws
                                          OiscuTextException,
                                          OiscuCantModifyObjectExcpn
   {
	// For "bin/tools" the stored destination is the prefix followed by "bin/tools"; a trailing '/'
	// is kept as is only while the entry is marked as a directory.
	String newDest= "%ORACLE_HOME%/" + dest;
    setDestination1(newDest);
   }

    /**
     * Copies source, directory flag, destination, size, instantiation, appended flag, platforms
     * and languages from the install entry; the permission read from it is discarded a few lines
     * later.
     */
    public OiscsFile(OiisFileEntry oiFile)
    {
        m_sFileName = (oiFile.getSource()).replace('\\', SEPARATOR);
        setStageAreaName(extractFilename( m_sFileName.replace('\\', SEPARATOR)));
        m_bIsDirectory = oiFile.isDirectoryEntry();

        // m_bIsDirectory is already set from the entry here, so a destination ending in '/' gets
        // the file name appended only for plain files.
        setDestination1(oiFile.getDestination().replace('\\', SEPARATOR));
        m_sPermission = oiFile.getPermissions();

        m_nSize = oiFile.getSizeEx();

        m_bInstantiated = oiFile.isInstantiatable();
        m_bAppended = oiFile.isAppended();
        m_sPermission = null;

        int[] plats = oiFile.getPlatforms();
        setPlatforms(plats,false);

        Locale[] langs = oiFile.getLanguages();
        if (langs != null)
        {
            OiscuUniqueVector vlangs = new OiscuUniqueVector("java.util.Locale",langs.length,2);
            for (int i=0; i < langs.length; i++)
            {
                // A locale the unique vector refuses is skipped silently, so the resulting
                // language set holds each accepted locale once.
                try { vlangs.addElement(langs[i]); } catch(OiscuCannotAddException e) {}
            }

            m_bsLanguages = OiscsLanguage.getBitSetFromLanguagesVector(vlangs);
        }
        else
            m_bsLanguages = new BitSet();

        m_bPlatformIndependent = false;
        m_bLanguageIndependent = false;

        // With no '>' in the source, the whole source path becomes the stage location and the
        // stage flag stays false, because no earlier stage location existed.
        setStageLocation(m_sFileName);
    }


    /**
     * Supplies defaults by member id: 54 gives the home-variable prefix plus the file name and 55
     * gives the default stage location; any other id yields null. For source "lib/a.jar", 54 gives
     * prefix + "a.jar" and 55 gives "a.jar".
     */
    public Object getDefaultValue(int memberID)
    {
        switch(memberID)
        {
        case 54 :
            return "%ORACLE_HOME%/" + getFilename();
        case 55 :
            return getDefaultStageLocation();
        default:
            // do nothing
        }

        return null;
    }

    public boolean isDestLocSpecified()
    {
        return m_bIsDestLocSpecified;
    }

    public boolean isStageLocSpecified()
    {
        return m_bIsStageLocSpecified;
    }

    public void setDestLocSpecified(boolean bSpecified)
    {
        m_bIsDestLocSpecified = bSpecified;
    }

    public void setStageLocSpecified(boolean bSpecified)
    {
        m_bIsStageLocSpecified = bSpecified;
    }

    /**
     * initReadObject calls this with true, so every deserialized entry reports both locations as
     * specified.
     */
    public void setAllSpecifiedFlags(boolean bSpecified)
    {
        setDestLocSpecified(bSpecified);
        setStageLocSpecified(bSpecified);
    }

    /**
     * The flag passed in overrides whatever the one-argument setStageLocation decided.
     */
    public void setStageLocation(String sLocation,boolean bSpecified)
    {
        setStageLocation(sLocation);
        m_bIsStageLocSpecified = bSpecified;
    }

    /**
     * Stores a stage location after normalizing separators; a trailing '/' gets the file name
     * appended, so "stage/" becomes "stage/r.cmd" for source "x/r.cmd".
     */
    public void setStageLocation(String sLocation)
    {
        if(sLocation != null)
        {
            sLocation = sLocation.replace('\\', SEPARATOR);
            if(sLocation.endsWith(SEPARATOR_STR))
                sLocation = sLocation + getFilename();

            // ">" symbolizes stage location specification
            int idx = sLocation.lastIndexOf('>');
            if (idx >= 0)
            {
                m_sStageLocation = sLocation.substring(idx + 1, sLocation.length());
                if(m_sStageLocation.equals(""))
                    m_sStageLocation = "file" + OiscsInstallComponent.getRunningCount();
                setDirty();
                m_bIsStageLocSpecified = true;
            }
            else
            {
                // The condition holds when the current value is null, empty or different from the
                // new one, so setting the same value again does nothing.
                if(m_sStageLocation == null || m_sStageLocation.equals("") || (m_sStageLocation != null &&
                   !m_sStageLocation.equals(sLocation)))
                {
                    // The flag is raised only when a different non-empty stage location was
                    // already present, so the first assignment on a fresh entry leaves it false
                    // and a later, different one sets it true.
                    if(m_sStageLocation != null &&
                       !m_sStageLocation.equals(""))
                        m_bIsStageLocSpecified = true;
                    m_sStageLocation = sLocation;
                    setDirty();
                }
            }
        }
        else
            if(m_sStageLocation !=  sLocation)
            {
                m_sStageLocation = sLocation;
                setDirty();
            }
    }

    /**
     * Default stage location: the result of OiscuHelper.extractFilename on the source, with
     * backslashes turned into '/'.
     */
    private String getDefaultStageLocation()
    {
        String sStageLocation = "";
        sStageLocation = sStageLocation + OiscuHelper.extractFilename(m_sFileName);
        return sStageLocation.replace('\\', SEPARATOR);

    }

    /**
     * Goes through setStageLocation, so the flag rule there applies: replacing a different
     * non-empty stage location marks it as specified.
     */
    public void setDefaultStageLocation()
    {
        setStageLocation(getDefaultStageLocation());
    }

    /**
     * Fills in the default on first read when nothing is stored, so this getter can change state
     * and mark the group dirty.
     */
    public String getStageLocation()
    {
        if(m_sStageLocation == null || m_sStageLocation.equals(""))
            setDefaultStageLocation();
        return m_sStageLocation;
    }

    public OiscsFileGroup getGroup()
    {
        return m_oBackRef;
    }

    /**
     * Only a real change stores the value and calls setDirty; setLanguageIndependent, setAppended
     * and setInstantiated follow the same pattern.
     */
    public void setPlatformIndependent(boolean bPlatformIndependent)
    {
        if(m_bPlatformIndependent != bPlatformIndependent)
        {
            m_bPlatformIndependent = bPlatformIndependent;
            setDirty();
        }
    }

    public void setLanguageIndependent(boolean bLanguageIndependent)
    {
        if(m_bLanguageIndependent !=  bLanguageIndependent)
        {
            m_bLanguageIndependent = bLanguageIndependent;
            setDirty();
        }
    }

    public boolean isPlatformIndependent()
    {
        return m_bPlatformIndependent;
    }

    public boolean isLanguageIndependent()
    {
        return m_bLanguageIndependent;
    }

    // helper methods

    /* Initializes the member data.
     */
    private void initialize(String source, String destination)
                throws NullPointerException, FileNotFoundException
    {
        // check for parameters
        if (source == null || destination == null)
                throw new NullPointerException(" Source / Destination is null");

        m_sFileName = source.replace('\\', SEPARATOR);
        // The default stage location is set again near the end; that second call sees the same
        // value and changes nothing, provided the source has not been altered in between.
        setDefaultStageLocation();
        setStageAreaName(extractFilename( m_sFileName.replace('\\', SEPARATOR)));
        setDestination1(destination.replace('\\', SEPARATOR));

        // java.io.File accepts '/' as a separator, and a relative source resolves against the
        // working directory; when the file is absent the size stays 0.
        File file = new File(m_sFileName);
        if (file.exists())
                m_nSize = file.length();

        m_sPermission = null;
        m_bPlatformIndependent = false;
        m_bLanguageIndependent = false;
        // Null resets platforms and languages to empty sets, and both specified flags are then
        // forced to true.
        setPlatforms((int[]) null,false);
        setLanguages(null,false);
        setDefaultStageLocation();
        m_bIsDestLocSpecified = true;
        m_bIsStageLocSpecified = true;
    }


    /**
     * Returns without marking dirty when the value is unchanged, including null to null; any other
     * call stores the new value and calls setDirty.
     */
    public void setPermission(String perm)
    {

        if (m_sPermission != null && perm != null && m_sPermission.equals(perm))
            return;
        else if(m_sPermission == null && perm == null)
            return;
        m_sPermission = perm;
        setDirty();
    }

     /**
      * Observers are consulted first with property id 701 and the normalized name, so a veto
      * throws before any field changes.
      */
     public void setName(String sFileName) throws OiscuCantModifyObjectExcpn
    {
        String fileName=sFileName.replace('\\', SEPARATOR);

        // the following statement may throw OiscuCantModifyObjectExcpn
        notifyObservers(701,fileName);

        // The group is marked dirty only when an earlier name existed and differs; the stage area
        // name is recomputed from the new name, but the stage location is left as it was.
        if (m_sFileName != null && fileName != null && !m_sFileName.equals(fileName))
            setDirty();
        m_sFileName = fileName;
        setStageAreaName(extractFilename( m_sFileName.replace('\\', SEPARATOR)));
    }

    /**
     * Overloads without bAdd replace the whole set, while the add methods pass true to merge into
     * it.
     */
    public void setPlatforms(int[] plats)
    {
        setPlatforms(plats,false);
    }

    public void setPlatforms(OiscuUniqueVector plats)
    {
        int[] iplats = OiscuHelper.VectortoInt(plats);
        setPlatforms(iplats,false);
    }

    public void setPlatforms(OiscuUniqueVector plats, boolean bAdd)
    {
      int[] iplats = OiscuHelper.VectortoInt(plats);
      setPlatforms(iplats,bAdd);
    }

    public void setPlatformsBitSet(BitSet bsPlats)
    {
        setPlatformsBitSet(bsPlats,false);
    }

    /**
     * Null clears the set (marking dirty only if it had bits); with bAdd false an identical set
     * returns early, otherwise a fresh set is ORed with the argument. From {1,3} with {3,5},
     * replace gives {3,5} and add gives {1,3,5}.
     */
    public void setPlatformsBitSet(BitSet bsPlats, boolean bAdd)
    {
        if(bsPlats == null)
        {
            if((m_bsPlatforms != null && m_bsPlatforms.length() != 0) || m_bsPlatforms == null)
            {
                m_bsPlatforms = new BitSet();
                setDirty();
            }
            return;
        }
        if(!bAdd)
        {
            if(bsPlats.length() == m_bsPlatforms.length() &&
               bsPlats.equals(m_bsPlatforms))
               return;

            // The new set is a separate object, so the caller's BitSet is ORed in rather than
            // shared.
            m_bsPlatforms = new BitSet(bsPlats.length());
        }

        boolean dirty = false;

        m_bsPlatforms.or(bsPlats);
        dirty = true;

        if(dirty)
            setDirty();
    }

    public BitSet getPlatformsBitSet()
    {
        return m_bsPlatforms;
    }

    /**
     * Same rules as setPlatformsBitSet but for platform ids: the current set is turned into an int
     * array and compared with plats via OiscuHelper.equalIntArrays before anything is replaced.
     */
    public void setPlatforms(int[] plats, boolean bAdd)
    {
        if(plats == null)
        {
            if((m_bsPlatforms != null && m_bsPlatforms.length() !=0) || m_bsPlatforms == null)
            {
                m_bsPlatforms = new BitSet();
                setDirty();
            }
            return;
        }
        if(!bAdd)
        {
            int[] derivedFilePlats = OiscsPlatform.getPlatformsIntArrayFromBitSet(m_bsPlatforms);
            if(OiscuHelper.equalIntArrays(plats, derivedFilePlats))
                return;

            // The constructor argument is only a size hint; BitSet grows as bits are set, so
            // platform ids larger than the array length still fit.
            m_bsPlatforms = new BitSet(plats.length);
        }
        boolean dirty = false;

        // add the specified platforms to the platforms bitset
        BitSet bsPlatformsToAdd = OiscsPlatform.getBitSetFromPlatformsIntArray(plats);
        m_bsPlatforms.or(bsPlatformsToAdd);
        dirty = true;

        if(dirty)
            setDirty();
    }

    public void setLanguages(OiscuUniqueVector langs)
    {
        setLanguages(langs,false);
    }

    /**
     * Language form of setPlatforms: the vector is compared with the vector rebuilt from the
     * current set, and with bAdd false an equal vector returns early before the set is replaced.
     */
    public void setLanguages(OiscuUniqueVector lang, boolean bAdd)
    {
        if(lang == null)
        {
            if((m_bsLanguages != null && m_bsLanguages.length() !=0) || m_bsLanguages == null)
            {
                m_bsLanguages = new BitSet();
                setDirty();
            }
            return;
        }
        int nlangs = lang.size();
        if(!bAdd)
        {
            if(OiscuHelper.equalUniqueVectors(lang, OiscsLanguage.getLanguagesVectorFromBitSet(m_bsLanguages)))
                return;

            m_bsLanguages = new BitSet(nlangs);
        }
        boolean dirty = false;

        // add the specified languages to the languages bitset
        BitSet bsLanguagesToAdd = OiscsLanguage.getBitSetFromLanguagesVector(lang);
        m_bsLanguages.or(bsLanguagesToAdd);

        if(dirty)
            setDirty();
    }

    public void setLanguagesBitSet(BitSet bsLangs)
    {
        setLanguagesBitSet(bsLangs,false);
    }

    /**
     * Compares and replaces like setPlatformsBitSet, using the argument's length as the size hint
     * for the new set.
     */
    public void setLanguagesBitSet(BitSet bsLangs,boolean bAdd)
    {
        if(bsLangs == null)
        {
            if((m_bsLanguages != null && m_bsLanguages.length() != 0) || m_bsLanguages == null)
            {
                m_bsLanguages = new BitSet();
                setDirty();
            }
            return;
        }

        int nlangs = bsLangs.length();
        if(!bAdd)
        {
            if(bsLangs.length() == m_bsLanguages.length() &&
               bsLangs.equals(m_bsLanguages))
               return;

            m_bsLanguages = new BitSet(nlangs);
        }
        boolean dirty = false;

        // add the specified languages to the languages bitset
        m_bsLanguages.or(bsLangs);

        if(dirty)
            setDirty();
    }

    public BitSet getLanguagesBitSet()
    {
        return m_bsLanguages;
    }

    /**
     * Turning the directory flag on creates empty include and exclude lists only when no include
     * list exists; turning it off drops both lists and the recursion flag. Nothing is marked dirty
     * here.
     */
    public void setAsDirectoryEntry(boolean bDirectory)
    {
        m_bIsDirectory = bDirectory;

        if (m_bIsDirectory)
        {
            if (m_uvFilters == null)
            {
                m_uvFilters = new OiscuUniqueVector("java.lang.String");
                m_uvExcludeFilters = new OiscuUniqueVector("java.lang.String");
            }
        }
        else
        {
            m_uvFilters = null;
            m_bIsRecursed = false;
            m_uvExcludeFilters = null;
        }

    }

    public boolean isDirectoryEntry()
    {
        return m_bIsDirectory;
    }

    /**
     * Directory-only setter; for a plain file it throws OiscuTextException built from the
     * S_FILE_NOT_DIRECTORY_ENTRY_IN_FILEGROUP message with the source name as argument, as the
     * other filter and recursion accessors do.
     */
    public void setRecurse(boolean bRecurseStatus) throws OiscuTextException
    {
        if (m_bIsDirectory)
            m_bIsRecursed = bRecurseStatus;
        else
        {
            Object[] args        = new Object[1];
            args[0] = this.getName();
            String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_FILE_NOT_DIRECTORY_ENTRY_IN_FILEGROUP"),args);
            throw new OiscuTextException(sMsg, args);
        }
    }

    public boolean isRecursed() throws OiscuTextException
    {
        if (m_bIsDirectory)
            return m_bIsRecursed;
        else
        {
            Object[] args        = new Object[1];
            args[0] = this.getName();
            String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_FILE_NOT_DIRECTORY_ENTRY_IN_FILEGROUP"),args);
            throw new OiscuTextException(sMsg, args);
        }
    }

    /**
     * Stores the result of uvFilters.clone(); a null argument throws NullPointerException on a
     * directory entry.
     */
    public void setFilters(OiscuUniqueVector uvFilters) throws OiscuTextException
    {
        if (m_bIsDirectory)
            m_uvFilters = (OiscuUniqueVector) uvFilters.clone();
        else
        {
            Object[] args        = new Object[1];
            args[0] = this.getName();
            String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_FILE_NOT_DIRECTORY_ENTRY_IN_FILEGROUP"),args);
            throw new OiscuTextException(sMsg, args);
        }
    }

    /**
     * Adds each element in order; elements the unique vector refuses are skipped, and a null
     * vector only ensures an include list exists.
     */
    public void addFilters(Vector vFilters) throws OiscuTextException
    {
        if (m_bIsDirectory)
        {
            if (m_uvFilters == null)
                m_uvFilters = new OiscuUniqueVector("java.lang.String");

            if (vFilters != null)
            {
                for (int i = 0; i < vFilters.size(); i++)
                    try {m_uvFilters.addElement(vFilters.elementAt(i));} catch(OiscuCannotAddException e) {}
            }
        }
        else
        {
            Object[] args = new Object[1];
            args[0] = this.getName();
            String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_FILE_NOT_DIRECTORY_ENTRY_IN_FILEGROUP"),args);
            throw new OiscuTextException(sMsg, args);
        }
    }

    public void addFilter(String sFilter) throws OiscuTextException
    {
        if (m_bIsDirectory)
        {
            if (m_uvFilters == null)
                m_uvFilters = new OiscuUniqueVector("java.lang.String");

            if(sFilter != null)
                try {m_uvFilters.addElement(sFilter);} catch(OiscuCannotAddException e) {}
        }
        else
        {
            Object[] args = new Object[1];
            args[0] = this.getName();
            String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_FILE_NOT_DIRECTORY_ENTRY_IN_FILEGROUP"),args);
            throw new OiscuTextException(sMsg, args);
        }
    }

    /**
     * Returns the stored vector itself, creating an empty one if needed, so a caller that edits
     * the result edits this entry's filters.
     */
    public OiscuUniqueVector getFilters() throws OiscuTextException
    {
        if (m_bIsDirectory)
        {
            if (m_uvFilters == null)
                m_uvFilters = new OiscuUniqueVector("java.lang.String");
            return m_uvFilters;
        }
        else
        {
            Object[] args = new Object[1];
            args[0] = this.getName();
            String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_FILE_NOT_DIRECTORY_ENTRY_IN_FILEGROUP"),args);
            throw new OiscuTextException(sMsg, args);
        }
    }

    public void addPlatforms(int[] plats)
    {
         setPlatforms(plats,true);
    }

    public void addPlatforms(OiscuUniqueVector plats)
    {
        int[]  iplats = OiscuHelper.VectortoInt(plats);
        setPlatforms(iplats,true);
    }

    public void addLanguages(OiscuUniqueVector langs)
    {
        setLanguages(langs,true);
    }

    /**
     * ORs directly into the stored set without calling setDirty, and an empty argument is skipped;
     * a null argument throws NullPointerException. The remove-from-BitSet methods likewise do not
     * mark the group dirty.
     */
    public void addLanguagesToBitSet(BitSet bsLangs)
    {
        if (bsLangs.length() > 0)
            m_bsLanguages.or(bsLangs);
    }

    public void addPlatformsToBitSet(BitSet bsPlats)
    {
        if (bsPlats.length() > 0)
            m_bsPlatforms.or(bsPlats);
    }

    public void removePlatformsFromBitSet(BitSet bsPlats)
    {
        m_bsPlatforms.andNot(bsPlats);
    }

    public void removeLanguagesFromBitSet(BitSet bsLangs)
    {
        m_bsLanguages.andNot(bsLangs);

    }

    /**
     * Clears the given platform bits: {1,3,5} minus {3} leaves {1,5}. The group is marked dirty
     * even when none of the ids were present.
     */
    public void removePlatforms(int[] plats)
    {
        if (plats == null)
            return;

        BitSet bsTemp = OiscsPlatform.getBitSetFromPlatformsIntArray(plats);
        m_bsPlatforms.andNot(bsTemp);
        setDirty();
    }

     public void removeLanguages(OiscuUniqueVector langs)
     {
        if (langs == null)
            return;

        BitSet bsTemp = OiscsLanguage.getBitSetFromLanguagesVector(langs);
        m_bsLanguages.andNot(bsTemp);
        setDirty();
     }

    public void removePlatforms(OiscuUniqueVector plats)
    {
        if (plats == null)
            return;

        BitSet bsTemp = OiscsPlatform.getBitSetFromPlatformsVector(plats);
        m_bsPlatforms.andNot(bsTemp);
        setDirty();
    }

    /**
     * Replaces the set with a new empty one and always marks the group dirty.
     */
    public void removeAllPlatforms()
    {
        m_bsPlatforms = new BitSet();
        setDirty();
    }

    public void removeAllLanguages()
    {
        m_bsLanguages = new BitSet();
        setDirty();
    }

    /**
     * Derives the platform list from the bit set on every call through OiscsPlatform;
     * getPlatformsVector and getLanguages work the same way.
     */
    public int[]  getPlatforms() throws NullPointerException
    {
        return OiscsPlatform.getPlatformsIntArrayFromBitSet(m_bsPlatforms);
    }

    public OiscuUniqueVector getPlatformsVector() throws NullPointerException
    {
        return OiscsPlatform.getPlatformsVectorFromBitSet(m_bsPlatforms);
    }

    public OiscuUniqueVector getLanguages() throws NullPointerException
    {
        return OiscsLanguage.getLanguagesVectorFromBitSet(m_bsLanguages);
    }

    public void setSize(long lSize)
    {
        m_nSize = lSize;
    }


    /**
     * Compares the raw argument with the stored value, validates it, offers the normalized value
     * to observers as property id 702, then stores it. A call with "a\\b" while "a/b" is stored
     * passes the early check, but setDestination1 then finds them equal and returns without
     * marking dirty.
     */
    public void setDestination(String sDestination)
                      throws OiscuTextException, OiscuCantModifyObjectExcpn
    {
        if(m_sDestination.equals(sDestination)) return;

        String destn=sDestination.replace('\\', SEPARATOR);

        if (!validateDestination(sDestination))
            return;

        // the following statement may throw OiscuCantModifyObjectExcpn
        notifyObservers(702,destn);

        setDestination1(destn);
    }

    /**
     * Normalizes a destination before storing: null or empty becomes the default, and a plain
     * file's destination ending in '/' gets the file name appended, so "bin/" becomes "bin/r.cmd"
     * for source "x/r.cmd".
     */
    private void setDestination1(String dest)
    {
        String sDefVal = (String)getDefaultValue(54);

        if (dest == null || dest.equals(""))
            dest = sDefVal;

        if(!isDirectoryEntry() &&
           dest.endsWith(SEPARATOR_STR))
           dest = dest + getFilename();

        if (m_sDestination != null && dest != null && m_sDestination.equals(dest))
            return;

        m_sDestination = dest;

        // Both clauses test the stored value against the default, so the specified flag is raised
        // only for a non-default destination and is never lowered here.
        if (!dest.equals(sDefVal) || (!m_sDestination.equals("")
                                      && !m_sDestination.equals(sDefVal)))
            m_bIsDestLocSpecified = true;

        setDirty();
    }

    /**
     * Stores the value exactly as given: no separator normalization, observer consultation,
     * specified flag or dirty marking.
     */
    public void setDestinationForced(String dest)
    {
        m_sDestination = dest;
    }

    private void registerOntoVarsInDestination()
    {
        OiscsInstallComponent oComp = getComponent();
        Vector vVarNames = new Vector();
        boolean bValidVarNamesInDest =
                               OiscuHelper.validateFilenameForTokens(m_sDestination, '%','%',vVarNames);

        if(bValidVarNamesInDest)
        {
            int isize = vVarNames.size();
            for(int i = 0; i < isize; i++)
            {
                String sVar = (String) vVarNames.elementAt(i);
                OiscsVariable oVar = oComp.getIdentifierManager().getVariable(sVar);
                if(oVar != null)
                {
                    OiscsLWContainer oLWContainer = m_oBackRef.getLWContainer();
                    oVar.addObserver(oLWContainer);
                }
            }
        }
    }

    /**
     * Returns null when no group is attached; verifyFileDestination dereferences the result, so it
     * needs an owning group.
     */
    private OiscsInstallComponent getComponent()
    {
        if(m_oBackRef != null)
        {
            return m_oBackRef.getComponent();
        }
        return null;
    }

    public void setAppended(boolean bAppended)
    {
        if (m_bAppended != bAppended)
        {
            m_bAppended = bAppended;
            setDirty();
        }
    }

    public void setInstantiated(boolean bInstantiated)
    {
        if (m_bInstantiated != bInstantiated)
        {
            m_bInstantiated = bInstantiated;
            setDirty();
        }
    }
    public boolean isAppended()
    {
        return m_bAppended;
    }
    public boolean isInstantiated()
    {
        return m_bInstantiated;
    }

    public String getPermission()
    {
        return m_sPermission;
    }

    public String getName()
    {
        return m_sFileName;
    }

    /**
     * A change from the stored name, including the first assignment from null, marks the group
     * dirty.
     */
    public void setStageAreaName(String sStageFileName)
    {
        if (m_sUniqueFileName != null && sStageFileName != null && m_sUniqueFileName.equals(sStageFileName))
            return;
        m_sUniqueFileName = sStageFileName;
        setDirty();
    }
    public String getStageAreaName()
    {
        return m_sUniqueFileName;
    }

    public long getSize()
    {
        return m_nSize;
    }

    /**
     * A missing destination is filled with the default through setDestination, so observers are
     * consulted; a veto or text exception is ignored and the current value is returned.
     */
    public String getDestination()
    {
        if(m_sDestination == null || m_sDestination.equals(""))
        {
            try
            {
                setDestination((String)getDefaultValue(54));
            }
            catch(OiscuTextException e)
            {
            }
            catch(OiscuCantModifyObjectExcpn e)
            {
            }
        }
        return (m_sDestination);
    }
    /**
     * Last path element, taken after the later of the last '/' and the last '>'.
     */
    public String  getFilename()
    {
        return (extractFilename(m_sFileName));
    }

    /**
     * Returns true or throws: an empty string throws S_EMPTY_FILE_DESTINATION, and an opening '%'
     * without a closing one throws S_FILE_DESTINATION_ODD_VAR_SEPARATORS. "%A%/b" and "%A%%B%"
     * pass; for the second the scan closes at 2, restarts at 3, closes at 5 and stops at length 6.
     * "%A/b" throws.
     */
    public boolean validateDestination(String sDestn)   throws OiscuTextException
    {
        // check for empty destination
        if(sDestn.equals(""))
            throw new OiscuTextException("S_EMPTY_FILE_DESTINATION");

        int nStartPos = 0;
        do
        {
            nStartPos = sDestn.indexOf(s_cDesVarDelimiterStart, nStartPos);
            if (nStartPos  != -1)
            {
                nStartPos = sDestn.indexOf(s_cDesVarDelimiterEnd, ++nStartPos);
                if (nStartPos == -1)
                    throw new OiscuTextException("S_FILE_DESTINATION_ODD_VAR_SEPARATORS");
                else
                    if(++nStartPos == sDestn.length())
                        break;
            }
        } while (nStartPos != -1);
        return true;
    }

    /**
     * A non-null location is checked by OiscuHelper.isValidFileFormat, whose exceptions propagate;
     * when none is thrown the result is true.
     */
    public static boolean validateStageLocation(String sStageLoc) throws OiscuTextException,
                                                                  OiscuFatalException
    {
        if (sStageLoc != null && sStageLoc != "")
        {
            OiscuHelper.isValidFileFormat(sStageLoc);
        }
        return true;
    }

    /**
     * Builds a multi-line summary; recursion and filters are appended only for directory entries,
     * and a missing group prints as " null".
     */
    public String toString()
    {
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("Source : "+m_sFileName+" Destination : "+m_sDestination);
        sbuf.append("\nPlatforms : " + OiscsPlatform.getPlatformsVectorFromBitSet(m_bsPlatforms).toString());

        sbuf.append("\nLanguages : " + OiscsLanguage.getLanguagesVectorFromBitSet(m_bsLanguages).toString());
        sbuf.append("\nPlatformIndependent : " + m_bPlatformIndependent);
        sbuf.append("\nLanguageIndependent : " + m_bLanguageIndependent);
        sbuf.append("\nFileGroup : " + ((m_oBackRef != null) ? m_oBackRef.getName() : " null"));
        sbuf.append("\nIsDirectoryEntry : " + m_bIsDirectory);
        if(m_bIsDirectory)
        {
            sbuf.append("\nIsRecursed : " + m_bIsRecursed);
            sbuf.append("\nFiltersForDirectory : " + m_uvFilters);
        }

        String sText = sbuf.toString();
        return sText;
    }

    /**
     * Splits at whichever of the last '/' and last '>' comes later: "a/b>c/d.txt" gives "d.txt",
     * "a/b>stage" gives "stage", and a path with neither is returned whole.
     */
    private String extractFilename(String sFilePath)
    {
        String sFilename = new String();
        int offset = sFilePath.lastIndexOf("/");
        int offset1 = sFilePath.lastIndexOf('>');
        if (offset1 > offset)
            offset = offset1;

        if (offset == -1)
            sFilename = sFilePath;
        else
            sFilename = new String(sFilePath.substring(offset + 1));

        return sFilename;
    }

    /**
     * Equal when source, destination, size, flags, platform and language sets, stage location
     * (ignoring case), directory and recursion flags, filters and platform dependency all match;
     * reading the stage locations can fill in defaults on both objects.
     */
    public boolean equals (Object oOtherObject){
        if (this == oOtherObject) return true;
        if (!(oOtherObject instanceof OiscsFile)) return false;
        OiscsFile oOtherFile = (OiscsFile)oOtherObject;

        if (m_sDestination.compareTo(oOtherFile.m_sDestination)!= 0) return false;
        if (m_sFileName.compareTo(oOtherFile.m_sFileName) != 0) return false;
        if (m_nSize != oOtherFile.m_nSize) return false;
        if (m_bInstantiated != oOtherFile.m_bInstantiated) return false;
        if (m_bAppended != oOtherFile.m_bAppended) return false;
        if(oOtherFile.m_bPlatformIndependent != m_bPlatformIndependent) return false;
        if(oOtherFile.m_bLanguageIndependent != m_bLanguageIndependent) return false;

        // compare bitset's platform data
        if (m_bsPlatforms.length() == oOtherFile.m_bsPlatforms.length() &&
           m_bsPlatforms.equals(oOtherFile.m_bsPlatforms))
        {
            if ( m_bsLanguages.length() == oOtherFile.m_bsLanguages.length() &&
               m_bsLanguages.equals(oOtherFile.m_bsLanguages))
            {
                if (!getStageLocation().equalsIgnoreCase(oOtherFile.getStageLocation()))
                    return false;

                if (oOtherFile.m_bIsDirectory != m_bIsDirectory) return false;

                if (oOtherFile.m_bIsRecursed != m_bIsRecursed) return false;

                // Filters are compared only when this entry has a list, so an entry with null
                // filters does not check the other entry's list.
                if(m_uvFilters != null && !m_uvFilters.equals(oOtherFile.m_uvFilters))
                    return false;

                if ( oOtherFile.getPlatformDependency() != getPlatformDependency() ) return false ;

                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }


    public String getDisplayName()
    {
        return m_sFileName;
    }

    /**
     * Converts the platform ids to a BitSet and runs the BitSet form of verify.
     */
    public void verify(Object oHint, int[] plats,
    OiscgIMessageListener ml, int[] aiFdbk, OiscmThreadStatus oThreadStatus)
            throws OiscmAbortException
    {
       verify(oHint,OiscsPlatform.getBitSetFromPlatformsIntArray(plats),ml,aiFdbk,oThreadStatus);
    }


    /**
     * Verifies the file against the given hint
     * @param oHint hint, a file map or a file group
     * @param bsPlatsToVerify platforms against which to verify
     * @param ml
     * @param aiFdbk
     * @param oThreadStatus
     */
    public void verify(Object oHint,
                                       BitSet bsPlatsToVerify,
    OiscgIMessageListener ml, int[] aiFdbk, OiscmThreadStatus oThreadStatus)
                                                                throws OiscmAbortException
    {
        // The thread status is consulted before any work starts.
        oThreadStatus.canContinue();
        // first get vector of common platforms
        Vector commonPlats = new Vector(2, 2);
        // Only platforms shared by the entry and the request are checked: entry {2,4} with request
        // {4,6} leaves {4} and verification continues, while a request of {6} or null returns at
        // once.
        if(bsPlatsToVerify != null)
        {
            BitSet bsPlats=(BitSet)bsPlatsToVerify.clone();
            bsPlats.and(m_bsPlatforms);
            if(bsPlats.length() > 0)
                commonPlats = OiscsPlatform.getPlatformsVectorFromBitSet(bsPlats).toVector();
        }
        if(commonPlats == null || commonPlats.size() <= 0)
            return;

        // With a file map, the source is resolved on disk through the map's substitution after
        // converting '/' to the platform separator.
        if(oHint instanceof OiscsFileMap)
        {
            OiscsFileMap filemap = (OiscsFileMap) oHint;
            // check for file

            File file = new File( filemap.getSubstitutedString(m_sFileName.replace(SEPARATOR,File.separatorChar)));
            // A missing path logs a type 0 error naming the path, and the remaining disk checks
            // are skipped.
            if (!file.exists())
            {
                String sMsg;
                if(m_bIsDirectory)
                   sMsg = OisrbResourceLoader.getString("S_DIR_DOES_NOT_EXIST");
                else
                    sMsg = OisrbResourceLoader.getString("S_FILE_NOT_EXIST");
                sMsg += file.getPath();
                OiscuErrorInformation err = new OiscuErrorInformation( this, 0, sMsg);
                OiscuHelper.logError(err, ml, aiFdbk);
            }
            else
            {
                // An unreadable path is reported here only when its kind matches the entry (a
                // directory for a directory entry, a file for a file entry); mismatched kinds are
                // reported below. The group name in the message needs setBackRef to have been
                // called.
                if(!file.canRead())
                {
                    Object[] args = new Object[2];
                    args[0] = m_oBackRef.toString();
                    args[1] = file.getPath();
                    String sMsg = "";

                    if(m_bIsDirectory && file.isDirectory())
                        sMsg = (MessageFormat.format(OisrbResourceLoader.getString("S_DIR_CANNOT_BE_READ"),args));
                    else if(!m_bIsDirectory && file.isFile())
                        sMsg = (MessageFormat.format(OisrbResourceLoader.getString("S_FILE_CANNOT_BE_READ"),args));

                    if(sMsg != "")
                    {
                        OiscuErrorInformation err = new OiscuErrorInformation( this, 0 , sMsg);
                        OiscuHelper.logError(err,ml, aiFdbk);
                    }
                }
                // For a directory entry, a regular file is an error; a readable directory is
                // listed with the entry's filters and recursion plus the map's exclude filters and
                // directories, and an empty result is logged as type 1, or type 0 after
                // reportWarningsAsError.
                if(m_bIsDirectory)
                {
                    if(file.isFile())
                    {
                        Object[] args = new Object[2];
                        args[0] = m_oBackRef.toString();
                        args[1] = file.getPath();
                        String sMsg = (MessageFormat.format(OisrbResourceLoader.getString("S_DIR_CANNOT_BE_FILE"),args));
                        OiscuErrorInformation   err = new OiscuErrorInformation(this, 0, sMsg);
                        OiscuHelper.logError(err, ml, aiFdbk);
                    }
                    else
                    {
                        if(file.canRead())
                        {
                            Vector vFileSourceLocations = new Vector();
                            OiscuUniqueVector excludeFilters = filemap.getExcludeFilters();
                            OiscuUniqueVector excludeDirs = filemap.getExcludeDirs();
                            try
                            {
                                vFileSourceLocations = OiscuHelper.getFileSourceLocations(true, file, getFilters(), excludeFilters, excludeDirs, isRecursed(), vFileSourceLocations);

                                if(vFileSourceLocations.isEmpty())
                                {
                                    Object[] args = new Object[3];
                                    args[0] = m_oBackRef.toString();
                                    args[1] = file.getPath();
                                    args[2] = getFilters().toString();
                                    String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_DIR_FILTER_EMPTY"),args);
                                    int nMesgType = 1;
                                    if(m_bWarningAsError) nMesgType = 0;
                                    OiscuErrorInformation err = new OiscuErrorInformation( this, nMesgType , sMsg);
                                    OiscuHelper.logError(err,ml, aiFdbk );
                                }
                            }
                            catch(OiscuTextException e){ /* do nothing */ }
                        }
                    }
                }
                else
                {
                    // For a plain entry a directory is an error, and the size is refreshed from
                    // disk in either case.
                    if(file.isDirectory())
                    {
                        Object[] args = new Object[2];
                        args[0] = m_oBackRef.toString();
                        args[1] = file.getPath();
                        String sMsg = (MessageFormat.format(OisrbResourceLoader.getString("S_FILE_CANNOT_BE_DIRECTORY"),args));
                        OiscuErrorInformation   err = new OiscuErrorInformation(this, 0, sMsg);
                        OiscuHelper.logError(err, ml, aiFdbk);
                    }
                    m_nSize = file.length();
                }
            }

            // check for destination
            if (m_sDestination == null || m_sDestination.equals(""))
            {
                String sMsg = OisrbResourceLoader.getString("S_FILE_DESTINATION_NOT_SPECIFIED");
                sMsg += file.getPath();
                OiscuErrorInformation err = new OiscuErrorInformation( this, 0, sMsg);
                OiscuHelper.logError(err, ml, aiFdbk);
            }
        }
        else if(oHint instanceof OiscsFileGroup)
        {
            OiscsFileGroup fgroup = (OiscsFileGroup) oHint;
            BitSet bsGplats = fgroup.getPlatformsBitSet();
            BitSet bsGlangs = fgroup.getLanguagesBitSet();

            if(m_bsPlatforms.length() == 0)
            {
                Object[] args = new Object[1];
                args[0] = getName()+", "+getDestination();
                String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_NO_PLATFORMS_CHOSEN"),args);
                OiscuErrorInformation err = new OiscuErrorInformation(this,0,sMsg);
                OiscuHelper.logError(err, ml,aiFdbk);
            }
            if(isPlatformIndependent())
            {
                if ((m_bsPlatforms.length() != bsGplats.length())  || (!m_bsPlatforms.equals(bsGplats)))
                {
                    Object[] args = new Object[1];
                    args[0] = getName()+", "+getDestination();
                    String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_PLATFORM_NOT_MATCH_GROUP"),args);
                    OiscuErrorInformation err = new OiscuErrorInformation(this,1,sMsg);
                    OiscuHelper.logError(err, ml,aiFdbk);
                }
            }
            else
            {
            	// Subset test: entry {1,3} ANDed with group {1,2,3} stays {1,3}, so no warning;
            	// entry {1,4} becomes {1}, which differs, so S_PLATFORM_NOT_IN_GROUP is logged.
            	// The length test catches a highest entry bit lying beyond the group's bits.
            	BitSet bsTempPlat =(BitSet)m_bsPlatforms.clone();
                bsTempPlat.and(bsGplats);
                if(bsGplats.length() < (m_bsPlatforms.length()) ||
                   !bsTempPlat.equals(m_bsPlatforms))
                   {
                   		Object[] args = new Object[1];
                   		args[0] =  getName()+", "+getDestination();
                        String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_PLATFORM_NOT_IN_GROUP"),args);
                    	OiscuErrorInformation err = new OiscuErrorInformation(this,1,sMsg);
                    	OiscuHelper.logError(err, ml,aiFdbk);
                    }
            }

            if( m_bsLanguages.length() == 0)
            {
                Object[] args = new Object[1];
                args[0] = getName();
                String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_FILE_NO_LANGUAGES_SPECIFIED"),args);
                OiscuErrorInformation err = new OiscuErrorInformation(this,1,sMsg);
                OiscuHelper.logError(err, ml,aiFdbk);
            }

            if(isLanguageIndependent())
            {
                if ((m_bsLanguages.length() !=  bsGlangs.length())  || (!m_bsLanguages.equals(bsGlangs)))
                {
                    Object[] args = new Object[1];
                    args[0] = getName()+", "+getDestination();
                    String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_LANGUAGE_NOT_MATCH_GROUP"),args);
                    OiscuErrorInformation err = new OiscuErrorInformation(this,1,sMsg);
                    OiscuHelper.logError(err, ml,aiFdbk);
                }
            }
            else
            {
                BitSet bsLangTemp = (BitSet)m_bsLanguages.clone();
                bsLangTemp.and(bsGlangs);
                if(bsGlangs.length() <  m_bsLanguages.length()||
                   !bsLangTemp.equals(m_bsLanguages))
                {
                    Object[] args = new Object[1];
                    args[0] = getName()+", "+getDestination();
                    String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_LANGUAGE_NOT_IN_GROUP"),args);
                    OiscuErrorInformation err = new OiscuErrorInformation(this,1,sMsg);
                    OiscuHelper.logError(err, ml,aiFdbk);
                }
            }

            // Destination variables are checked against the platforms shared with the request.
            verifyFileDestination(commonPlats,ml, aiFdbk);
        }

    }
    /**
     * Checks the destination's variables against the component's identifiers: a leading '%' with
     * no closing '%' is an error, unknown names and non-string identifiers are errors, and
     * constants with no usable value produce type 1 warnings.
     */
    public void verifyFileDestination(Vector commonPlats,OiscgIMessageListener ml, int[] aiFdbk)
    {
        // get the destination
        OiscsInstallComponent oComp = getComponent();

        // getDestination can fill in the default destination before the checks run.
        String sDest = getDestination();

        if(sDest!=null)
        {
            if(sDest.trim().length()!=0)
            {
                sDest=sDest.trim();
                int iFirstIndex=sDest.indexOf("%",0);
                if(iFirstIndex==0)
                {
                    int iNextIndex=sDest.indexOf("%",iFirstIndex+1);
                    if(iNextIndex==-1)
                    {
                        // ERROR produce error
                        Object[] args = new Object[2];
                        args[0] =  getName();
                        args[1] = sDest;
                        String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_DEST_VAR_NOTCORRECT"),args);
                        OiscuErrorInformation err = new OiscuErrorInformation(this,0,sMsg);
                        OiscuHelper.logError(err, ml,aiFdbk);
                    }
                }
            }

        }
        // Get the list of identifiers associated
        Vector sIdentNames = OiscsFileMap.getDestinationFileIdentifiers(sDest);

        for(int j = 0; j < sIdentNames.size(); j++)
        {
            String sIdentName = (String) sIdentNames.elementAt(j);
            OiscsLWIdentifier ident = null;

            ident = oComp.getIdentifierManager().getLWIdentifier(sIdentName);

            // - Not found.
            if(ident == null)
            {
                // ERROR produce error
                 Object[] args = new Object[2];
                 args[0] = getName();
                 args[1] = sIdentName;
                 /* Message : File <x> : Variable <%v%> used in destination not found.*/
                 String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_DEST_VAR_NOTFOUND"),args);
                 OiscuErrorInformation err = new OiscuErrorInformation(this,0,sMsg);
                 OiscuHelper.logError(err, ml,aiFdbk);
            }
            else  //- Found
            {
                /* for constants we check the value of each common
                   platform until at least one non-empty value
                   is found
               */
                OiscsIdentifier id  = oComp.getIdentifierManager().getIdentifier(ident.getDisplayName());
                String sVal;
                // Only string identifiers are allowed in the destination
                if(id.getType() != OiscsIdentifier.STRING)
                {
                    // ERROR produce error
                    // message format
                    MessageFormat msgFmt = new MessageFormat(
                        OisrbResourceLoader.getString("S_DEST_VAR_NO_STRING_TYPE"));
                    // message format args
                    StringBuffer buff = new StringBuffer();
                    Object[] params = new Object[1];
                    params[0] = getName();
                    msgFmt.format(params,buff,null);
                    OiscuErrorInformation err = new OiscuErrorInformation(this,0,buff.toString());
                    OiscuHelper.logError(err, ml,aiFdbk);
                }

                // A platform-independent constant is checked once; a platform-dependent one is
                // checked per shared platform and counts as set as soon as one platform has a
                // non-empty value. With values "" on the first platform and "x" on the second, no
                // warning is logged.
                if(id instanceof OiscsConstant)
                {
                    sVal = ((OiscsConstant)id).getValue().trim();

                    if (((OiscsConstant)id).isPlatformIndependent() &&
                        sVal.equals(""))
                    {
                        // message format
                        MessageFormat msgFmt = new MessageFormat(
                            OisrbResourceLoader.getString("S_DEST_CONSTANT_EMPTY"));
                        // message format args
                        StringBuffer buff = new StringBuffer();
                        Object[] params = new Object[2];
                        params[0] = ident.getDisplayName();
                        params[1] = getName();
                        msgFmt.format(params,buff,null);
                        OiscuErrorInformation err = new OiscuErrorInformation(this,1,buff.toString());
                        OiscuHelper.logError(err, ml,aiFdbk);
                    }
                    else if (!(((OiscsConstant)id).isPlatformIndependent()))
                    {
                        boolean valNotFound = true;

                        if (commonPlats.size()>0)
                        {
                            for(int k=0 ;k< commonPlats.size();k++)
                            {
                                Integer iPlat=(Integer)commonPlats.elementAt(k);
                                sVal =((OiscsConstant)id).getValue(iPlat.intValue()).trim();
                                if (!(sVal.equals("")))
                                    {
                                     valNotFound = false;
                                     break ;
                                    }
                                }
                                if(valNotFound)
                                    {
                                    // message format
                                        MessageFormat msgFmt = new MessageFormat(
                                        OisrbResourceLoader.getString("S_DEST_PLAT_CONSTANT_EMPTY"));
                                    // message format args
                                    StringBuffer buff = new StringBuffer();
                                    Object[] params = new Object[2];
                                    params[0] = ident.getDisplayName();
                                    params[1] = getName();
                                    msgFmt.format(params,buff,null);
                                    OiscuErrorInformation err = new OiscuErrorInformation(this,1,buff.toString());
                                    OiscuHelper.logError(err, ml,aiFdbk);
                                }
                        }
                    }
                }
            }
        }
    }


    /**
     * Starts from Object.clone's field-by-field copy, so the clone shares the group reference, and
     * through it setDirty, with the original. The observer Vector is copied, then the name is
     * re-applied (consulting observers, vetoes ignored) along with the destination and other
     * values.
     */
    public synchronized Object clone()
    {
        try
        {
            OiscsFile newFile = (OiscsFile)super.clone();
            if (m_vObserverList != null)
                newFile.m_vObserverList = (Vector)m_vObserverList.clone();
            try
            {
                newFile.setName(m_sFileName);
                newFile.setDestination(m_sDestination);
                if (m_bIsDirectory)
                {
                    // The include list is still the original's vector at this point, so setFilters
                    // replaces it with the result of clone(); the exclude list is not reassigned
                    // and stays the same vector in both objects.
                    newFile.setAsDirectoryEntry(true);
                    if(m_bIsRecursed)
                        newFile.setRecurse(true);
                    newFile.setFilters(m_uvFilters);
                }
                else
                    newFile.setAsDirectoryEntry(false);
            }
            catch(OiscuCantModifyObjectExcpn e){}
            catch (OiscuTextException e)
            {
            }
            newFile.setSize(m_nSize);
            newFile.setInstantiated(m_bInstantiated);
            newFile.setAppended(m_bAppended);
            if(m_sPermission != null)
                newFile.setPermission(new String(m_sPermission));
            else
                newFile.setPermission(null);
            newFile.setPlatformIndependent(m_bPlatformIndependent);
            newFile.setLanguageIndependent(m_bLanguageIndependent);
            if(m_sStageLocation != null)
                newFile.setStageLocation(new String(m_sStageLocation));
            else
                newFile.setStageLocation(null);
            // Non-empty platform and language sets are cloned so later bit changes on either
            // object stay separate; empty ones are replaced by new empty sets.
            if ( m_bsPlatforms.length() == 0)
                newFile.removeAllPlatforms();
            else
                newFile.m_bsPlatforms = (BitSet)m_bsPlatforms.clone();
            if ( m_bsLanguages.length() == 0)
                newFile.removeAllLanguages();
            else
                newFile.m_bsLanguages = (BitSet)m_bsLanguages.clone();
            return newFile;
        }
        catch (CloneNotSupportedException e)
        {
            // The class implements Cloneable, so super.clone is not expected to throw here.
            throw new InternalError();
        }
    }


    /**
     * Resolves the source through the map's substitution and updates the size only when that path
     * exists.
     */
    public void setActualSize(OiscsFileMap filemap)
    {
        File file = new File(filemap.getSubstitutedString(m_sFileName));
        if(!file.exists())
            file = new File(filemap.getSubstitutedString(m_sFileName));
        if(file.exists())
            m_nSize = file.length();
    }


    /**
     * Stores the owning group and points every registered observer at the group's component; an
     * observer that is not an OiscsLWContainer throws ClassCastException. A null group leaves the
     * observers untouched.
     */
    public void setBackRef( OiscsFileGroup oParentFileGroup )
    {
        m_oBackRef = oParentFileGroup;

        if(m_oBackRef != null)
        {
            OiscsInstallComponent oComp = m_oBackRef.getComponent();

            if(m_vObserverList != null)
            {
                int  nObserverList = m_vObserverList.size();

                for(int i= 0; i < nObserverList; i++)
                {
                    OiscsLWContainer obsr = (OiscsLWContainer)m_vObserverList.elementAt(i);
                    // point each observer at the group's component
                    obsr.setComponent(oComp);
                }
            }

        }
    }

    /**
     * Marks the owning group dirty; before setBackRef, or after deserialization, this does
     * nothing.
     */
    private void setDirty()
    {
        if(m_oBackRef != null)
            m_oBackRef.setDirty();
    }

    private boolean  isTextObjectLatest(int type)
    {
        int iCMType = OiscuHelper.mapToCMType(type);

        OiscsInstallComponent oComp = m_oBackRef.getComponent();
        OiscsComponentChangeManager oCM = oComp.getComponentChangeManager();

        return oCM.isTextObjectLatest(iCMType);
    }

    ////////////////////////////////////
    // Observers
    ///////////////////////////////////
    public void notifyObservers(int iPropertyName, Object newValue)
                                throws OiscuCantModifyObjectExcpn
    {
        Vector vErrorList = new Vector(1,1);
        if(m_vObserverList != null)
        {
            int isize= m_vObserverList.size();
            for(int i = 0; i < isize; i++)
            {
                OiscsIObserver obsr = (OiscsIObserver)m_vObserverList.elementAt(i);
                try
                {
                    obsr.propertyChanging(iPropertyName, this, newValue);
                }
                catch(OiscuCantChngPropExcpn e)
                {
                    OiscuErrorInformation oErrorInfo = new OiscuErrorInformation(
                        obsr, 0, e.getMessage());
                    vErrorList.addElement(oErrorInfo);
                }
            }
        }

        if(vErrorList != null && vErrorList.size() > 0)
            throw new OiscuCantModifyObjectExcpn(vErrorList);
    }

    /**
     * Only consults observers with property id 700; no fields change. delete does the same with id
     * 799.
     */
    public void canDelete() throws OiscuCantModifyObjectExcpn
    {
         notifyObservers(700,null);
    }

    public void delete() throws OiscuCantModifyObjectExcpn
    {
         notifyObservers(799,null);
    }

    /**
     * Vector allows duplicates, so adding the same observer twice makes it receive each
     * notification twice; removeObserver removes only the first occurrence.
     */
    public void addObserver(OiscsIObserver obs)
    {
        if(m_vObserverList == null)
            m_vObserverList = new Vector(1,1);
        m_vObserverList.addElement(obs);
    }

    public void removeObserver(OiscsIObserver obs)
    {
        if(m_vObserverList == null)
            return;
        m_vObserverList.removeElement(obs);
    }

    public void removeAllObservers()
    {
        if(m_vObserverList != null)
            m_vObserverList.removeAllElements();
    }

    // reading / writing
    private void readObject(ObjectInputStream s) throws ClassNotFoundException, IOException
    {
        // The default read leaves the transient group reference null, so the setDirty calls made
        // by initReadObject have no effect.
        s.defaultReadObject();
        initReadObject(null);
    }

    /**
     * Restores invariants after reading: '/' separators, a recomputed stage area name, a default
     * stage location if none was stored, a non-null observer list, and both specified flags set to
     * true.
     */
    public void initReadObject(Object oHint)
    {
        m_sDestination = m_sDestination.replace('\\', SEPARATOR);
        m_sFileName = m_sFileName.replace('\\', SEPARATOR);
        setStageAreaName(extractFilename( m_sFileName.replace('\\', SEPARATOR)));
        if(m_sStageLocation==null)
            setDefaultStageLocation();
        if(m_vObserverList == null)
            m_vObserverList = new Vector(2, 2);
        setAllSpecifiedFlags(true);

    }

    private void writeObject(ObjectOutputStream s) throws ClassNotFoundException, IOException
    {
        s.defaultWriteObject();
    }

    /**
     * Orders by source path, then by destination, using String.compareTo: "a/x" sorts before "a/y"
     * whatever the destinations. Any other kind of object throws OiscuDiffObjMismatchException.
     */
    public int compareTo( OiscuIComparable otherObject ) throws OiscuDiffObjMismatchException
    {
        if (otherObject instanceof OiscsFile)
        {
            int comparison = m_sFileName.compareTo(((OiscsFile) otherObject).m_sFileName);
            if (comparison == 0)
                return m_sDestination.compareTo(((OiscsFile) otherObject).m_sDestination);
            return comparison;
        }
        throw new OiscuDiffObjMismatchException (
                      "Objects don\'t match. Expecting " +
                       getClass() +
                      " but got :" +
                      otherObject.getClass() );
    }

    // OiscsITextualize interface methods

    public void generateText(PrintWriter pw, int iProperty) throws OiscuTextException
    {
        PrintWriter pWriter = pw;
        switch(iProperty)
        {
            case 11:
                generateFile(pWriter);
                break;
            default:
                // do nothing
        }
    }

    /**
     * Writes the entry to a .map file next to the given location: "out/comp.prp" becomes
     * "out/comp.map" and "out/comp" becomes "out/comp.map". FileWriter replaces any existing file.
     */
    public void generateText(String sLocation) throws IOException, OiscuTextException
    {
        String sFileLocation = sLocation;
        if(sFileLocation.endsWith(".prp"))
        {
                int lIndex = sFileLocation.lastIndexOf(".");
                if(lIndex != -1)
                    sFileLocation = sFileLocation.substring(0,lIndex);
        }

        PrintWriter pWriter = new PrintWriter(new BufferedWriter( new FileWriter(sFileLocation + ".map"), 4096));
        generateText(pWriter, 11);
        pWriter.flush();
        pWriter.close();
    }

    /**
     * Builds one space-separated line: optional DIR, quoted source, quoted destination (or "" when
     * not specified), stage location, languages and platforms (each either quoted or the
     * not-applicable text), then for directories RECURSE or NORECURSE and the quoted comma-joined
     * filters.
     */
    private void generateFile(PrintWriter pWriter) throws OiscuTextException
    {
        String sPrint = "";

        if(m_bIsDirectory)
            sPrint = "DIR"+" ";

        sPrint = sPrint + "\"" + getName() + "\"" +" ";

        if(isDestLocSpecified())
            sPrint = sPrint + "\"" + getDestination() + "\"" + " ";
        else
            sPrint = sPrint + "\"" +  "\"" + " ";

        // getStageLocation fills in the default when none is stored, so the not-applicable text
        // appears only if that still leaves null.
        String sStageLoc = getStageLocation();
        if (sStageLoc == null)
        {
            sPrint = sPrint + OisrbResourceLoader.getString("S_NOT_APPLICABLE") + " ";
        }
        else if(isStageLocSpecified())
            sPrint = sPrint + "\"" + getStageLocation() + "\"" + " ";
        else
            sPrint = sPrint + "\"" + "\"" + " ";

        if(isLanguageIndependent())
            sPrint = sPrint + OisrbResourceLoader.getString("S_NOT_APPLICABLE") + " ";
        else
            sPrint = sPrint + "\"" + getLanguageString(getLanguages()) +
                                     "\"" + " ";

        if(isPlatformIndependent())
            sPrint = sPrint + OisrbResourceLoader.getString("S_NOT_APPLICABLE") + " ";
        else
            sPrint = sPrint + "\"" + getPlatformString(getPlatforms()) +
                                      "\"" + " ";
        if(m_bIsDirectory)
        {
            if(m_bIsRecursed)
                sPrint = sPrint + "RECURSE" +" ";
            else
                sPrint = sPrint + "NORECURSE" +" ";
            sPrint = sPrint + "\"" + getFiltersString(m_uvFilters) + "\"" + " ";
        }

        pWriter.println(sPrint);
    }


    /**
     * Joins each platform's common name from OiscsPlatform with commas and no trailing comma; null
     * gives an empty string.
     */
    private String getPlatformString( int[] plats )
    {
        String sPlatforms ="";

        if( plats == null )
            return sPlatforms;

        for( int i = 0; i < plats.length; i++ )
        {
            sPlatforms = sPlatforms + OiscsPlatform.getPlatformCommonName(plats[i]);

            if( i < plats.length -1 )
                sPlatforms = sPlatforms + ",";
        }
        return sPlatforms;
    }

    /**
     * Rebuilds both bit sets from the vector fields and then drops the vectors, so afterwards only
     * the bit sets carry platforms and languages.
     */
    public void convertVectorToBitSet()
    {
        m_bsLanguages = new BitSet();
        m_bsPlatforms = new BitSet();

        m_bsLanguages = OiscsLanguage.getBitSetFromLanguagesVector(m_vLanguages);
        m_bsPlatforms = OiscsPlatform.getBitSetFromPlatformsVector(m_vPlatforms);

        m_vLanguages = null;
        m_vPlatforms = null;
    }


    /**
     * Joins Locale.toString results with commas, e.g. en_US and fr_FR give "en_US,fr_FR".
     */
    private String getLanguageString( OiscuUniqueVector langs )
    {
        String sLanguages = "";

        if( langs == null )
            return sLanguages;

        int nLangs = langs.size();

        for( int i = 0; i < nLangs; i++ )
        {
            sLanguages = sLanguages + langs.elementAt( i ).toString() ;

            if( i < nLangs - 1 )
                sLanguages = sLanguages + ",";
        }
        return sLanguages;
    }

    /**
     * Comma-joined filters for the .map line and for applyMacros; ["*.jar","*.zip"] gives
     * "*.jar,*.zip", while the GUI form below gives "*.jar;*.zip".
     */
    private String getFiltersString(OiscuUniqueVector filters)
    {
        String sFilters = "";

        if( filters == null )
            return sFilters;

        int nFilters = filters.size();

        for( int i = 0; i < nFilters; i++ )
        {
            sFilters = sFilters + filters.elementAt( i ).toString() ;

            if( i < nFilters - 1)
                sFilters = sFilters + ",";
        }
        return sFilters;
    }

    /**
     * Generate filters string for GUI. Same as getFiltersString() but
     * have different separator.
     * @param filters the filters to join
     * @return the filters separated by ';'
     */
    public String getFiltersStringForGui(OiscuUniqueVector filters)
    {
    	String sFilters = "";

        if( filters == null )
            return sFilters;

        int nFilters = filters.size();

        for( int i = 0; i < nFilters; i++ )
        {
            sFilters = sFilters + filters.elementAt( i ).toString() ;

            if( i < nFilters - 1)
                sFilters = sFilters + ";";
        }
        return sFilters;
    }


    /**
     * Returns an empty string on every call.
     */
    public String getDestVarName()
    {
        String sName = "";

        return sName;
    }


    /**
     * Reads a serialized component from the first argument when one is given, ignoring any
     * failure, then builds a file entry with two platform ids and no languages and prints its
     * destination, in which the backslash has become '/'.
     */
    public static void main( String[] args ) throws Exception
    {
        OiscsInstallComponent oComponent = null;

        if( args.length >= 1 )
        {
                try
                {
                        ObjectInputStream oStream = new ObjectInputStream( new FileInputStream( args[ 0 ] ));
                        oComponent = ( OiscsInstallComponent ) oStream.readObject();
                        oStream.close();
                }
                catch( Exception e )
                {
                        // do nothing
                }


        }
        OiscsFile file = null;

        System.out.println("testing platforms and languages...");
        // test creation with platforms data
        int[] plats = {912, 453};
        file = new OiscsFile("d:\\ajantabeta\\r.cmd","%ORACLE_HOME%\\sample", plats, null);

        System.out.println("Destination is :"+file.getDestination());

        System.exit(0);
        System.out.println("Stage Area name :"+file.getStageAreaName());
        System.out.println("File [S: "+
                            file.getName()+"] [D: "+
                            file.getDestination()+"]" );
        System.out.println("Permission is "+file.getPermission());
        file.setPermission("222");
        System.out.println("After set : Permission is "+file.getPermission());
        System.out.println("Platforms are ");
        plats = file.getPlatforms();
        for(int i=0;i<plats.length;i++)
                System.out.println(plats[i]);

        System.out.println("-----------------------------");
        OiscsFile clone = null;
        clone = (OiscsFile)file.clone();
        if (clone.equals(file))
                System.out.println("Are equal1");
        else
                System.out.println("Are NOT equal1");
        System.out.println("file : "+file.toString());
        System.out.println("clone : "+clone.toString());

        System.out.println("-----------------------------");

        // test creation with languages data
        new OiscuUniqueVector("java.util.Locale");

        OiscuUniqueVector vlangs1 = new OiscuUniqueVector("java.util.Locale");

        vlangs1.addElement(new Locale("en","US"));
        vlangs1.addElement(new Locale("fr","FR"));

        file = new OiscsFile("d:\\ajantabeta\\r.cmd","Sample.java", plats,vlangs1);
        clone = (OiscsFile)file.clone();
        if (clone.equals(file))
                System.out.println("Are equal2");
        else
                System.out.println("Are NOT equal2");
        System.out.println("file : "+file.toString());
        System.out.println("clone : "+clone.toString());
        System.out.println("-----------------------------");
        System.out.println("testing removePlatforms and languages");
        plats    = new int[1];
        plats[0] = 912;
        file.removePlatforms(plats);
        plats = file.getPlatforms();
        for(int i=0;i<plats.length;i++)
                System.out.println(plats[i]);

        System.out.println("-----------------------------");

        file.setPlatformIndependent(true);
        OiscuUniqueVector vlangs2 = new OiscuUniqueVector("java.util.Locale");
        vlangs2.addElement(new Locale("en","US"));
        file.removeLanguages(vlangs2);

        System.out.println("file : "+file.toString());

        System.out.println("-----------------------------");

        file.setLanguageIndependent(true);
        file.setPlatformIndependent(false);
        file.removeAllLanguages();
        System.out.println("file : "+file.toString());
        System.out.println("-----------------------------");
        file.removeAllLanguages();

        file.removeAllPlatforms();
        System.out.println("file : "+file.toString());
        System.out.println("-----------------------------");

        if (clone.equals(file))
                System.out.println("Are equal : wrong");
        else
                System.out.println("Are NOT equal : ok");
        System.out.println("file : "+file.toString());
        System.out.println("clone : "+clone.toString());

        System.out.println("-----------------------------");

        clone = (OiscsFile)file.clone();
        if (clone.equals(file))
                System.out.println("Are equal : ok");
        else
                System.out.println("Are NOT equal : wrong");
        System.out.println("file : "+file.toString());
        System.out.println("clone : "+clone.toString());

        System.out.println("-----------------------------");

        System.out.println("File Size is "+file.getSize());
        file.setSize(1000);
        System.out.println("After setting File Size is "+file.getSize());
        System.out.println("Permission is "+file.getPermission());
        file.setPermission("222");
        System.out.println("After set : Permission is "+file.getPermission());
        System.out.println("Appended is "+file.isAppended());
        file.setAppended(false);
        System.out.println("After set : Appended is "+file.isAppended());
        System.out.println("Permission is "+file.isInstantiated());
        file.setInstantiated(true);
        System.out.println("After set : Intantaite is "+file.isInstantiated());
        System.out.println("Permission is "+file.getDestination());
        file.setDestination("PROD_HOME\\hi");
        System.out.println("After set : Destination is "+file.getDestination());
        System.out.println("Platforms are "+file.getPlatforms());
        System.out.println("Platforms are (clone)");
        plats = file.getPlatforms();
        for(int i=0;i<plats.length;i++)
                        System.out.println(plats[i]);

        OiscsFile newFile = null;

        newFile = new OiscsFile(new OiisFileEntry("d:\\ajanta\\OiscsFile.java","Sample.java","777",100, true));
        System.out.println("New file : is Source "+newFile.getName());
        System.out.println("New file : Destination is "+newFile.getDestination());
        System.out.println("New file : Permission is "+newFile.getPermission());
        System.out.println("New file : Appended is "+newFile.isAppended());
        System.out.println("New file : Size is "+newFile.getSize());



        System.out.println("SUCCESS ");
    }

    public void cleanup()
    {

    }

    /**
     * One-way switch: no method here clears it, so later verify calls keep reporting empty
     * directory listings as type 0.
     */
    public void reportWarningsAsError()
    {
        m_bWarningAsError = true;
    }

    /**
     * Substitutes macros into the stored strings directly, with no observers, dirty marking or
     * stage area name update. For directory entries the filters are joined, substituted using the
     * escaped macro map and split again, which needs the owning group for its name.
     */
    public void applyMacros(HashMap macros) throws OiscuTextException
    {
        // first filters
        if(m_bIsDirectory)
        {
            HashMap macroEscaped=OiscxHelper.getMacrosCharsEscaped(macros);
            String sFileIncludePattern = OiscxHelper.substituteMacrosInString(macroEscaped,getFiltersString(m_uvFilters));
        	m_uvFilters = OiscuHelper.getFiltersFromString(sFileIncludePattern,m_oBackRef.getName(),m_sFileName);
        }
        // Source name. like /var/tmp/d.java
        	m_sFileName=OiscxHelper.substituteMacrosInString(macros,m_sFileName);
        // Destination. like %ORACLEHOME%/w.txt
        m_sDestination=OiscxHelper.substituteMacrosInString(macros,m_sDestination);
        // Stage name
        if(m_sStageLocation!=null)
        	m_sStageLocation=OiscxHelper.substituteMacrosInString(macros,m_sStageLocation);
    }

    public int getPlatformDependency( )
    {
        return m_iOsdType ;
    }

    public void setPlatformDependency( int iType )
    {
        m_iOsdType=iType ;
    }

    public int getSpecifiedLangType( )
    {
        return m_iSpecifiedLangs ;
    }

    public void setSpecifiedLangType( int iType )
    {
        m_iSpecifiedLangs=iType ;
    }

    public int getEntryNumber( )
    {
        return m_iEntryNumber ;
    }

    public void setEntryNumber( int iEntry )
    {
        m_iEntryNumber=iEntry ;
    }

    /**
     * Reads the static counter, so every instance returns the same value.
     */
    public int getEntryCount( )
    {
        return m_iTotalEntryCount ;
    }

    /**
     * Post-increment: with the counter at 3 this returns 3 and leaves 4; decrementEntryCount
     * likewise returns the value before subtracting.
     */
    public int incrementEntryCount( )
    {
        return m_iTotalEntryCount++ ;
    }

    public int decrementEntryCount( )
    {
        return m_iTotalEntryCount-- ;
    }

}
