package oracle.sysman.ois.oisc.oisct;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;

///////////////////////////////////////////////////////////////////////////
//
// class OisctJarTool
//
//   This class provides methods to manipulate jar archive files,
//  e.g. insert new entries, replace existing entries with the
//  matching new ones, copy and extract entries.
//
///////////////////////////////////////////////////////////////////////////
public class OisctJarTool
{
    private static final boolean debug       = false;
    private static final int     BUFFER_SIZE = 8192;

    public OisctJarTool ()
    {}

    //------------------------------------------------------------------------
    // addFileToJar(sJarFile, sFileName, sEntryName, bCompress)
    //
    //	Add an input file to a jar archive by creating a new JarEntry name
    //	within the jar archive
    //
    // Arguments:
    //      sJarFile     - the jar archive to operate on
    //      sFileName    - the name of file to be entered into jar archive
    //      sEntryName   - the name to be used by inserted entry
    //      bCompress    - compress the inserted entry if true
    //
    // Returns
    //      none
    //
    //------------------------------------------------------------------------
    public void addFileToJar ( String  sJarFile,
                               String  sFileName,
                               String  sEntryName,
                               boolean bCompress )
            throws IOException
    {
        // Entry names map to "old" while they exist only in the backup, and to "InputStream" once
        // they have been written from a file in this call. The later backup pass copies only names
        // still marked "old", so the new entry replaces an old one of the same name and is placed
        // first in the archive.
        Hashtable zipEntryHash = new Hashtable(); // Hash table with key
                                                    // for zip Entry Name and
                                                    // value for the state of
                                                    // zip entry: old or
                                                    // InputStream
        boolean bExists = false;
        String  m_sJarFile;

        File     modJarFile     = null;
        File     modJarBakFile  = null;
        String   m_sModJarBakLoc;

        // If the canonical path cannot be found, the path as given is used.
        try
        {   m_sJarFile = new File (sJarFile).getCanonicalPath ();
        }
        catch ( IOException e )
        {   m_sJarFile = new String (sJarFile);
        }

        // Slashes are unified so the backup path is built in one form. For example, "C:\a\b.jar"
        // becomes "C:/a/b.jar", with backup "C:/a/b.jar.bak".
        m_sJarFile = m_sJarFile.replace ('\\', '/');

        m_sModJarBakLoc = new StringBuffer(m_sJarFile).append(".bak").toString();
        modJarFile = new File(m_sJarFile);

        if (modJarFile.exists())
        {
            bExists = true;

            modJarBakFile = new File(m_sModJarBakLoc);
            // An older .bak is removed first so the rename has a free target.
            if (modJarBakFile.exists())
            {
                modJarBakFile.delete();
            }
            // The existing jar moves to the .bak name and a new jar is written at the original
            // path. The backup is read twice: once for the names, and again to copy the entries
            // that were not replaced.
            modJarFile.renameTo(modJarBakFile);
            modJarFile.delete();

            try
            {
                // Create new ZipFile
                ZipFile ozf = new ZipFile(m_sModJarBakLoc);
                ZipEntry ze;

                // Enumerate old entries
                for (Enumeration en = ozf.entries(); en.hasMoreElements();)
                {
                    ze = (ZipEntry)en.nextElement ();
                    zipEntryHash.put(ze.getName(), "old");
                }
                // Only the names are needed here. The backup is opened again later to copy the
                // entries.
                ozf.close();
            }
            catch (IOException e)
            {
                // The exception is rethrown here, after the jar has already been moved to the .bak
                // name.
                OiscuDebug.print(e);
                throw e;
            }
        }

        // start the JAR writing and update entries
        try
        {
            FileOutputStream fos = new FileOutputStream(m_sJarFile);
            ZipOutputStream zos = new ZipOutputStream (fos);

            // Write the new entry to the zip file; an existing old entry
            // of the same name is replaced
            String status = (String)zipEntryHash.get(sEntryName);
            if (status != null && !status.equals ("old"))
            {
                OiscuDebug.print("Duplicate entry");
            }
            else
            {
                File insertFile = new File (sFileName);
                ZipEntry ze = new ZipEntry (sEntryName);

                // A STORED entry needs its size and CRC set before putNextEntry. So the length is
                // taken here and the CRC comes from a separate full read of the file. If the file
                // changes between that read and the copy, closeEntry throws a ZipException for a
                // STORED entry.
                ze.setMethod(bCompress?ZipEntry.DEFLATED:ZipEntry.STORED);
                long enLen = insertFile.length();
                ze.setSize(enLen);
                ze.setTime(insertFile.lastModified());
                // The mark is set before writing, so the backup pass never copies the old entry of
                // this name.
                zipEntryHash.put(sEntryName, "InputStream");

                // set crc
                long crcval =calcCrc (sFileName);

                FileInputStream is = new FileInputStream(sFileName);
                insertZipEntryFromStream (is, zos, ze, crcval);
                is.close();

                // copy old entries from bak
                if (bExists)
                {
                    // Create new ZipFile with bak name
                    ZipFile ozf = new ZipFile(m_sModJarBakLoc);

                    // Enumerate entries in bak to decide insert in new jar or not
                    for (Enumeration en = ozf.entries(); en.hasMoreElements();)
                    {
                        ze = (ZipEntry)en.nextElement ();
                        String enName = ze.getName();
                        Object hEn = zipEntryHash.get(enName);
                        if (hEn != null)
                        {
                            status = (String)hEn;
                            if (status.equals("old"))
                            {
                                // A fresh entry is built instead of reusing ze, because ze comes
                                // from the ZipFile and carries the old compressed size. If that
                                // size differs after recompression, ZipOutputStream rejects the
                                // entry. The clone keeps name, CRC, size, method, time, extra and
                                // comment, but not the compressed size.
                                ZipEntry nze = cloneZipEntry (ze, enName, enName);
                                insertZipEntry (ozf, zos, ze, nze);
                            }
                        }
                    }
                    ozf.close();

                    // delete the backup file
                    modJarBakFile = new File (m_sModJarBakLoc);
                    modJarBakFile.delete();
                }
                zos.close ();
                fos.close ();
            }
        }
        catch (IOException e)
        {   OiscuDebug.log(e + m_sJarFile);
            throw e;
        }
    }

    //------------------------------------------------------------------------
    // addFileToJar(sJarFile, sFileName, sEntryName, bCompress)
    //
    //  Add input files to a jar archive by creating new JarEntry names
    //  within the jar archive
    //
    // Arguments:
    //      sJarFile     - the jar archive to operate on
    //      sFileName    - the name of files to be entered into jar archive
    //      sEntryName   - the names to be used by inserted entries
    //      bCompress    - compress the inserted entries if true
    //
    // Returns
    //      none
    // Note
    //  This is overloaded method to handle one at a time, the files passed
    // through file and entry array
    //
    //------------------------------------------------------------------------
    public void addFileToJar ( String   sJarFile,
                               String   sFileName [],
                               String   sEntryName [],
                               boolean  bCompress )
           throws IOException,OisctJarException, FileNotFoundException
    {
        // Mismatched arrays are rejected before any file on disk is renamed or written.
        if( sFileName.length != sEntryName.length )
        {
           throw new OisctJarException("Filenames array and Entrynames array length do not match");
        }

        Hashtable zipEntryHash = new Hashtable(); // Hash table with key
                                                  // for zip Entry Name and
                                                  // value for the state of
                                                  // zip entry: old or
                                                  // New

        FileOutputStream fos =null;
        ZipOutputStream zos = null;
        boolean bExists = false;
        File modJarFile     = null;
        File modJarBakFile  = null;

        String  m_sJarFile;
        try
        {   m_sJarFile = new File (sJarFile).getCanonicalPath ();
        }
        catch ( IOException e )
        {   m_sJarFile = new String (sJarFile);
        }
        try
        {

            m_sJarFile = m_sJarFile.replace ('\\', '/');

            String m_sModJarBakLoc =
                     new StringBuffer(m_sJarFile).append(".bak").toString();

            modJarFile = new File(m_sJarFile);

            if (modJarFile.exists())
            {
                bExists = true;

                modJarBakFile = new File(m_sModJarBakLoc);
                if (modJarBakFile.exists())
                {
                    modJarBakFile.delete();
                }
                modJarFile.renameTo(modJarBakFile);
                modJarFile.delete();

                // Create new ZipFile
                ZipFile ozf = new ZipFile (m_sModJarBakLoc);
                ZipEntry ze;

                // Enumerate old entries
                for (Enumeration en = ozf.entries(); en.hasMoreElements();)
                {
                    ze = (ZipEntry)en.nextElement ();
                    zipEntryHash.put(ze.getName(), "old");
                }
                ozf.close();
            }

            // start the JAR writing and update entries
            fos = new FileOutputStream(m_sJarFile);
            zos = new ZipOutputStream (fos);

            // Write the new entries to the zip file; old entries of the
            // same name are replaced
            for( int i=0; i<sFileName.length; i++)
            {
               // The array version marks written names "New". A name repeated in sEntryName
               // therefore throws here with that name. By then the output jar is partly written
               // and the .bak still holds the original contents.
               String status = (String)zipEntryHash.get(sEntryName[i]);
               if (status != null && !status.equals ("old"))
               {
                    // Duplicate Entry - New
                    OiscuDebug.log("Duplicate entry " + sEntryName[i] + " in " + sJarFile);
                    throw new OisctJarException(sEntryName[i]);
               }
               else
               {
                   File insertFile = new File (sFileName[i]);
                   ZipEntry ze = new ZipEntry (sEntryName[i]);

                   ze.setMethod((bCompress==true)?ZipEntry.DEFLATED:ZipEntry.STORED);
                   long enLen = insertFile.length();
                   ze.setSize(enLen);
                   ze.setTime(insertFile.lastModified());
                   // This mark keeps the backup pass from copying the old entry of this name. It
                   // also makes a later repeat of the name in the arrays fail as a duplicate.
                   zipEntryHash.put(sEntryName[i], "New");

                   long crcval = calcCrc (sFileName [i]);
                   FileInputStream is = new FileInputStream (sFileName [i]);
                   insertZipEntryFromStream (is, zos, ze, crcval);
                   is.close ();
               }
            }
            // copy old entries from bak
            if (bExists)
            {
                // Create new ZipFile with bak name
                ZipFile ozf = new ZipFile(m_sModJarBakLoc);
                ZipEntry ze;

                // Enumerate entries in bak to decide insert in new jar or not
                for (Enumeration en = ozf.entries(); en.hasMoreElements();)
                {
                    ze = (ZipEntry)en.nextElement ();
                    String enName = ze.getName();
                    Object hEn = zipEntryHash.get(enName);
                    if (hEn != null)
                    {
                        String status = (String)hEn;
                        if (status.equals("old"))
                        {
                            ZipEntry nze = cloneZipEntry (ze, enName, enName);
                            insertZipEntry (ozf, zos, ze, nze);
                        }
                    }
                }
                ozf.close();

                // delete the backup file
                modJarBakFile = new File (m_sModJarBakLoc);
                modJarBakFile.delete();
                OiscuDebug.log("Deleted bakup file " + m_sModJarBakLoc);
            }
        }
        catch(FileNotFoundException e)
        {
            OiscuDebug.print("FileNotFoundException : " + e.getMessage());
            throw(e);
        }
        catch (IOException e)
        {
            OiscuDebug.print("IOException : " + e.getMessage());
            e.printStackTrace ();
            throw e;
        }

        finally
       {
            // Closing zos also closes fos. The second close is harmless.
            if(zos !=null)
            {
                zos.close ();
            }
            if(fos!=null)
            {
                fos.close ();
            }
       }
    }

    /**
     * Copies the entry's metadata under a name with the curDir prefix swapped for newDir. Callers
     * here pass the entry name as both, so the name stays the same.
     */
    private ZipEntry cloneZipEntry(ZipEntry ze, String curDir, String newDir)
    {
        String origName = ze.getName();

        // replace the leading curDir of the entry name by newDir
        String newName = new StringBuffer(newDir).
                                    append(origName.substring(curDir.length())).toString();
        ZipEntry nze = new ZipEntry(newName);
        nze.setComment(ze.getComment());
        nze.setCrc(ze.getCrc());
        nze.setExtra(ze.getExtra());
        nze.setMethod(ze.getMethod());
        nze.setSize(ze.getSize());
        nze.setTime(ze.getTime());
        return nze;
    }

    /**
     * Copies one entry from inputZipFile into zos under nze, copying at most ze's uncompressed
     * size in bytes.
     */
    private void insertZipEntry (ZipFile inputZipFile, ZipOutputStream zos,
                                  ZipEntry ze, ZipEntry nze) throws IOException
    {
        String comm = ze.getComment();
        if (comm != null)
        {
            // This sets the comment of the whole output archive, not of the entry. Each copied
            // entry that has a comment overwrites it, so the last such entry wins.
            zos.setComment(comm);
        }
        zos.setMethod(ze.getMethod());

        InputStream is = inputZipFile.getInputStream(ze);
        // The copy is bounded by the uncompressed size cast to int, so only entries under 2 GiB
        // are copied whole.
        insertZipEntryFromStream(is, zos, nze, (int)ze.getSize(), "dummy");
    }

    //------------------------------------------------------------------------
    // insertZipEntryFromStream(is, zos, nze)
    //
    //  Insert a new entry from an InputStream into a zip file
    //
    // Arguments:
    //      is      - the InputStream for new entry
    //      zos     - the OutputStream for the new zip file
    //      nze     - the new ZipEntry
    //
    // Returns
    //      none
    //
    //------------------------------------------------------------------------
    private void insertZipEntryFromStream(InputStream is,
                             ZipOutputStream zos, ZipEntry nze) throws IOException
    {
        zos.putNextEntry(nze);
        BufferedInputStream bis = new BufferedInputStream(is);
        BufferedOutputStream bos = new BufferedOutputStream(zos);
        byte buffer[] = new byte[BUFFER_SIZE];
        int byteRead = 0;
        while((byteRead = bis.read(buffer, 0, buffer.length)) != -1)
        {
            bos.write(buffer, 0, byteRead);
        }
        // bos must be flushed before closeEntry, or its buffered bytes would be written into the
        // next entry. bos is not closed because that would close zos.
        bos.flush();
        zos.closeEntry ();
    }

    //------------------------------------------------------------------------
    // insertZipEntryFromStream(is, zos, nze, oldEntrySize, newMethod)
    //
    //  Insert a new entry from an InputStream into a zip file, copying at
    //  most oldEntrySize bytes
    //
    // Arguments:
    //      is          - the InputStream for new entry
    //      zos         - the OutputStream for the new zip file
    //      nze         - the new ZipEntry
    //      oldEntrySize - the old entry size in bytes
    //      newMethod   - not used
    //
    // Returns
    //      none
    //
    //------------------------------------------------------------------------
    private void insertZipEntryFromStream(InputStream is,
                             ZipOutputStream zos, ZipEntry nze,
                             int oldEntrySize, String newMethod) throws IOException
    {
        zos.putNextEntry(nze);
        BufferedInputStream bis = new BufferedInputStream(is);
        BufferedOutputStream bos = new BufferedOutputStream(zos);
        byte buffer[] = new byte[BUFFER_SIZE];
        int byteRead;
        int byteRemaining = oldEntrySize;

        while (byteRemaining > 0)
        {
            // Each read is capped at the bytes still owed. For example, 20000 bytes are read as
            // 8192, 8192 and 3616. An early end of stream stops the copy short.
            byteRead = bis.read(buffer, 0, Math.min(buffer.length, byteRemaining));

            if (byteRead == -1)
            {
                break;
            }
            bos.write(buffer, 0, byteRead);
            byteRemaining -= byteRead;
        }
        bos.flush ();
        zos.closeEntry ();
    }

    //------------------------------------------------------------------------
    // calcCrc(fileName)
    //
    //  Calculate checksum of an input file
    //
    // Arguments:
    //      fileName    - file name
    //
    // Returns
    //      crcval      - crc val
    //
    //------------------------------------------------------------------------
    private long calcCrc (String fileName) throws IOException
    {
        FileInputStream fis = new FileInputStream(fileName);
        CRC32 enCRC = new CRC32();
        enCRC.reset();

        long crcval;
        BufferedInputStream bis = new BufferedInputStream(fis);
        byte buffer[] = new byte[BUFFER_SIZE];
        int byteRead = 0;
        while((byteRead = bis.read(buffer, 0, buffer.length)) != -1)
        {
            enCRC.update(buffer, 0, byteRead);
        }
        bis.close();
        fis.close();
        crcval = enCRC.getValue();
        return (crcval);
    }

    //------------------------------------------------------------------------
    // calcCrc(is)
    //
    //  Calculate checksum from an InputStream
    //
    // Arguments:
    //      is          - InputStream
    //
    // Returns
    //      crcval      - crc val
    //
    //------------------------------------------------------------------------
    private long calcCrc (InputStream is) throws IOException
    {
        BufferedInputStream bis = null;
        if (is instanceof BufferedInputStream)
        {
            bis = (BufferedInputStream)is;
        }
        else
        {
            bis = new BufferedInputStream(is);
        }

        CRC32 enCRC = new CRC32();
        enCRC.reset();

        byte buffer[] = new byte[BUFFER_SIZE];
        int byteRead = 0;
        while ((byteRead = bis.read (buffer, 0, buffer.length)) != -1)
        {
            enCRC.update(buffer, 0, byteRead);
        }
        // Closing the BufferedInputStream also closes the caller's stream, so it cannot be reused
        // after this call.
        bis.close ();
        return (enCRC.getValue ());
    }

    //------------------------------------------------------------------------
    // insertZipEntryFromStream(is, zos, nze, crcval)
    //
    //  insert a new entry into a zip file from an InputStream
    //
    // Arguments:
    //      is      - InputStream
    //      zos     - the OutputStream for the new zip file
    //      nze     - new ZipEntry
    //      crcval  - crc value for the new entry
    //
    // Returns
    //      none
    //
    //------------------------------------------------------------------------
    private void insertZipEntryFromStream(InputStream is,
                             ZipOutputStream zos, ZipEntry nze, long crcval)
                             throws IOException
    {
        nze.setCrc(crcval);
        insertZipEntryFromStream(is, zos, nze);
    }

    //------------------------------------------------------------------------
    // getJarEntryInputStream(sJarFileName, sEntry)
    //
    //  Return an InputStream for an entry of a jar file
    //
    // Arguments:
    //      sJarFileName    - name of the jar file in which the entry is extracted
    //      sEntry          - the entry to be returned as input stream
    //
    // Returns
    //      the InputStream of the entry, or null if there is no such entry
    //
    //------------------------------------------------------------------------
    public InputStream getJarEntryInputStream(String sJarFileName, String sEntry)
                       throws IOException
    {
        // The returned stream reads through this ZipFile, so the ZipFile is not closed here. A
        // missing entry gives null rather than an exception.
        ZipFile zf = new ZipFile (OiixPathOps.getNativeForm(sJarFileName));
        ZipEntry ze = zf.getEntry(sEntry);
        if (ze != null)
        {
            return zf.getInputStream(ze);
        } else
        {   OiscuDebug.log("No entry for : " + sEntry + " in " + sJarFileName);
            return null;
        }
    }


    //------------------------------------------------------------------------
    // copyZip(sFileFrom, sFileTo)
    //
    // Arguments:
    //      sFileFrom           - Source zip file
    //      sFileTo             - Target zip file
    //
    // Returns
    //      n/a
    //
    //------------------------------------------------------------------------
    public void copyZip( String sFileFrom, String sFileTo ) throws IOException
    {
        // It represents the entries with names and status variable - states
        // old/new
        Hashtable zipEntryHash = new Hashtable();

        ZipFile  ozf;
        ZipEntry ze;

        // Output stream
        FileOutputStream fos;
        ZipOutputStream  zos;

        // Flag variable for existance of the output file
        boolean bExists =  false;

        File fToJarFile =null;
        File fJarBakFile =null;

        // Task 1 : Store the old entries in hash table
        // Step 1 : Check existance of the file and act accordingly
        fToJarFile = new File(sFileTo);

        // The target path is used as given, without canonical form or slash changes. The backup is
        // sFileTo plus ".bak".
        if( fToJarFile.exists() )
        {
           // File exists; move it to the backup file
           bExists = true;

           fJarBakFile = new File(sFileTo+".bak");
           if( fJarBakFile.exists() )
           {
               fJarBakFile.delete();
           }
           fToJarFile.renameTo( fJarBakFile );

           fToJarFile.delete();

           // Store the entries
           ozf = new ZipFile(sFileTo+".bak");

           // Store the old entries
           for( Enumeration en1 = ozf.entries();  en1.hasMoreElements(); )
           {
                ze = (ZipEntry)en1.nextElement();
                zipEntryHash.put( ze.getName(),"old" );
           }
           ozf.close();
           OiscuDebug.log("Read entries from " + sFileTo + " to " + sFileTo + ".bak");
        }

        // Task 2 : Copy old and new entries into output file
        fos = new FileOutputStream(sFileTo);
        zos = new ZipOutputStream(fos);

        // Copy all new entries into output file...
        ozf = new ZipFile(sFileFrom);
        ZipEntry nze;
        for( Enumeration en2 = ozf.entries(); en2.hasMoreElements();)
        {
           ze = (ZipEntry)en2.nextElement();

           String enName= ze.getName();

           Object hEn =zipEntryHash.get(enName);

           // New Entry or Old Entry

           if( hEn != null )
           {
               String  status = (String)hEn;

                // if old
               if( status.equals("old") )
               {
                   zipEntryHash.put(enName,"new");
               }
           }
           nze = cloneZipEntry( ze, enName, enName );
           insertZipEntry( ozf, zos, ze, nze );
        }
        ozf.close();

        // Store all old entries ...
        String sBakFile = sFileTo + ".bak";
        // File exists, open the file
        if( bExists )
        {
            ozf = new ZipFile( sBakFile );
            for( Enumeration en = ozf.entries(); en.hasMoreElements();)
            {
                ze =  (ZipEntry)en.nextElement();

                String enName = ze.getName();

                Object hEn =zipEntryHash.get(enName);

                // New Entry or Old Entry

                if( hEn != null )
                {
                    String  status= (String)hEn;

                    // if old
                    if( status.equals("old") )
                    {
                        // nze = Duplicate these entry and name it appropriately
                        nze = cloneZipEntry( ze, enName  , enName  );
                        // insert into new file...
                        insertZipEntry( ozf, zos, ze, nze );
                    }
                }
            }
            ozf.close();
        }
        // Closing zos also closes fos and writes the central directory. Without this close the
        // archive is unreadable.
        zos.close();

        // Finally Delete bakup file
        File modJarBakFile = new File( sFileTo + ".bak" );
        // When no backup was made, this delete simply finds no file.
        modJarBakFile.delete();
    }


    //------------------------------------------------------------------------
    // extractFileFromJar(sJarFile, sEntry, sDest)
    //
    // Extract an entry from the jar file sJarFile, store it
    // to a file with name sDest
    //
    // Arguments:  (input)  sJarFile  - jar file where the extraction reads from
    //             (input)  sEntry    - entry to be extracted
    //             (input)  sDest     - name of file to store the extracted entry
    //
    // Returns
    //      none
    //
    //------------------------------------------------------------------------
    public static void extractFileFromJar(String sJarFile, String sEntry, String sDest)
    {
        ZipFile zf = null;
        ZipEntry ze = null;
        InputStream in = null;
        FileOutputStream fos = null;

        try
        {
            // Every IOException from here on is swallowed by the catch below. A failed extraction
            // leaves no trace beyond the log.
            zf = new ZipFile (OiixPathOps.getNativeForm(sJarFile));

            ze = zf.getEntry(sEntry);
            if (ze != null)
            {
                in = zf.getInputStream(ze);
                if (in != null)
                {
                    File f = new File(sDest);
                    // An empty name, such as an empty path or a root, writes no file. Only mkdirs
                    // is attempted.
                    if (f.getName().length() == 0)
                    {
                        f.mkdirs();
                    }
                    else
                    {
                        // A bare relative file name has no parent, so there is nothing to create.
                        File pf = f.getParentFile();
                        if (pf != null)
                        {
                            pf.mkdirs();
                        }

                        fos = new FileOutputStream(sDest);
                        BufferedInputStream bis = new BufferedInputStream(in);
                        BufferedOutputStream bos = new BufferedOutputStream(fos);

                        int byteRead = 0;
                        try
                        {
                            while( (byteRead=bis.read())!= -1 )
                            {
                                bos.write(byteRead);
                            }
                        }
                        catch( EOFException ee )
                        {
                            // On an EOFException in mid-entry, the bytes read so far are still
                            // flushed to sDest.
                            ee.printStackTrace();
                        }

                        bos.flush();
                        bos.close();
                        fos.close();
                        bis.close();
                    }
                    in.close();
                }
            } else
            {
                OiscuDebug.log("No entry for : " + sEntry + " in " + sJarFile);
            }
        } catch (IOException ex)
        {
            // I/O errors are ignored
        } finally {
            try {
                if (zf != null) {
                    zf.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch ( IOException ioe ) {}
        }
    }


    //------------------------------------------------------------------------
    // extractFilesFromJar(sJarFile, sEntryEndPattern, sCurDir, sNewDir)
    //
    // Extract entries from the jar file sJarFile whose name ends with any of the
    // patterns in sEntryEndPattern[], and place them all under directory sNewDir
    //
    // Arguments:  (input)  sJarFile          - jar file where the extraction reads from
    //             (input)  sEntryEndPattern  - entries in sJarFile whose name ends with
    //                                          either of them will be extracted
    //             (input)  sCurDir           - top directory name of jar entries
    //             (input)  sNewDir           - name of directory to store the extracted
    //                                          entries
    //
    // Returns
    //      b_entryExists :  true if an entry in sCurDir was found; otherwise
    //      false is returned.
    //
    //------------------------------------------------------------------------
    public static boolean extractFilesFromJar(String sJarFile,
                                              String sEntryEndPattern[],
                                              String sCurDir, String sNewDir)
                          throws IOException
    {
        ZipEntry ze = null;
        ZipFile zf = null;
        InputStream in = null;
        FileOutputStream fos = null;
        boolean b_entryExists = false;

        zf = new ZipFile (OiixPathOps.getNativeForm (sJarFile));
        try
        {
        if (sCurDir != null)
        {
            sCurDir = OiscuHelper.extractFilePath(sCurDir);
        }

        for (Enumeration en = zf.entries(); en.hasMoreElements();)
        {
            ze = (ZipEntry)en.nextElement ();
            String sEntryName = ze.getName();
            if (sCurDir != null)
            {
                String sFileDir = OiscuHelper.extractFilePath(sEntryName);
                // Entries in other directories are skipped. Entries whose path is null still pass
                // on to the pattern check but never set b_entryExists. The flag is set before
                // pattern filtering, so it can be true even when nothing was extracted.
                if ((sFileDir == null) || sFileDir.equals(sCurDir))
                {
                    if ((sFileDir != null) && sFileDir.equals(sCurDir))
                    {
                        b_entryExists = true;
                    }
                }
                else
                {
                    continue;
                }
            }

            // A null pattern array lets every entry through. An empty array leaves i at 0, which
            // equals length, so every entry is skipped.
            if (sEntryEndPattern != null)
            {
                int i = 0;
                for (; i < sEntryEndPattern.length; i++)
                {
                    if (sEntryName.endsWith(sEntryEndPattern[i]))
                    {
                        break;
                    }
                }
                if (i == sEntryEndPattern.length)
                {
                    // either of patterns does not match
                    continue;
                }
            }

            if (ze.isDirectory())
            {
                File f = new File(sNewDir);
                f.mkdirs();

            } else {

                // Only the file name is kept, so every extracted file lands directly in sNewDir.
                // For example, "a/x.html" and "b/x.html" both become sNewDir/x.html, and the later
                // entry overwrites the earlier one.
                String sFileName = OiscuHelper.extractFilename(sEntryName);

                String sOutFile = OiixPathOps.getNativeForm (
                                   OiixPathOps.concatPath (sNewDir, sFileName));

                InputStream is = zf.getInputStream(ze);
                // Writing needs sNewDir to exist already, because directory entries only create
                // sNewDir itself. main creates it before calling.
                fos = new FileOutputStream(sOutFile);
                BufferedInputStream bis = new BufferedInputStream(is);
                BufferedOutputStream bos = new BufferedOutputStream(fos);

                int byteRead = 0;
                try
                {
                    while( (byteRead=bis.read())!= -1 )
                    {
                        bos.write(byteRead);
                    }
                }
                catch( EOFException ee )
                {
                    ee.printStackTrace();
                }
                finally
                {
                    if (bos != null)
                    {
                        bos.flush();
                        bos.close();
                    }
                    if (fos != null)
                        fos.close();
                    if (bis != null)
                        bis.close();
                    if (is != null)
                        is.close();
                }
            }
        }
        }
        finally
        {
            zf.close();
        }
        return (b_entryExists);
    }

    public static void main(String args[]) throws IOException
    {
        // args[0] is the jar, args[1] the target directory, and the optional args[2] the directory
        // inside the jar. With fewer than two arguments, an ArrayIndexOutOfBoundsException is
        // thrown.
        int nArgs = args.length;
        String sJar = args[0];
        String sNewDir = args[1];
        String sCurDir = null;

        if (nArgs > 2)
        {
            sCurDir = args[2];
        }

        // Both endings are needed because ".html" does not end with ".htm".
        String sEntryEndPatterns[] = {".html", ".htm"};

        File f = new File (sNewDir);
        f.mkdirs();
        extractFilesFromJar (sJar, sEntryEndPatterns, sCurDir, sNewDir);
    }
}
