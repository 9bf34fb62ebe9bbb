package oracle.sysman.ois.oisc.oisci;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * This Class contains an abstract representation of the ini file
 * @see OisciINISection OisciINIVarValuePair
 */
public final class OisciINIFile {

	private String m_fileName;
	private OiscuUniqueVector m_sections;

	OisciINIFileParser parser = null;

    /**
     * Constructs an OisciINIFile.
     * @param fileName   the name of the ini file
     * @throw IOException when IO exception occurs
     * @throw ParseException when parse exception occurs
     * @throw TokenMgrError when TokenMgrError occurs
     */
	public OisciINIFile(String fileName) throws IOException, ParseException,TokenMgrError{

		FileInputStream file = new FileInputStream(fileName);
		BufferedInputStream bFile = new BufferedInputStream (file);

		try{
			parser = new OisciINIFileParser(bFile);
			m_sections = parser.parse();
		}catch(ParseException e){
			OiscuDebug.print("Caught ParseException: "+e.getMessage());
			throw e;
		}catch(TokenMgrError e){
			OiscuDebug.print("Caught TokenMgrError: "+e.getMessage());
			throw e;
		}finally{
			bFile.close();
		}
		m_fileName = fileName;
	}

    /**
     * Returns the iNIFile name
     */
	public String getFileName(){ return m_fileName;}

    /**
     * Returns the iNI file section.
     * @param name   the name of the section
     */
	public OisciINISection getSection(String name){
		int size = m_sections.size();
		for(int i=0; i<size;i++){
			OisciINISection section = (OisciINISection)m_sections.elementAt(i);
			if(section.getName().equalsIgnoreCase(name)){
				return section;
			}
		}
		return null;
	}

    /**
     * Returns the section at the specified position.
     */
	public OisciINISection getSectionAt(int nPos){
		// An out-of-range nPos throws ArrayIndexOutOfBoundsException.
		return (OisciINISection)m_sections.elementAt(nPos);
	}

    /**
     * Returns the number of sections in INI file.
     */
	public int size(){ return m_sections.size(); }

    /**
     * Gets all the INI file section names
     * @return a Vector of string that contains all the section names.
     */
    public Vector getSectionNames(){

       // Names are returned in stored order, including duplicates.
       Vector vSectionNames = new Vector();
       int nSize = this.size();
       for(int i=0; i<nSize; i++)
       {
           OisciINISection iniSection = this.getSectionAt(i);
           String sSectionName = iniSection.getName();
           vSectionNames.addElement(sSectionName);
       }

       return vSectionNames;
    }

    /**
     * Parses the given file and prints its sections.
     */
	public static void main(String[] args){

		// With no argument, nothing is printed.
		if(args.length > 0){
			try{
				OisciINIFile ini = new OisciINIFile(args[0]);
				System.out.println("File: "+ini.getFileName());
				int size = ini.size();
				for(int i=0; i< size; i++){
					System.out.println(ini.getSectionAt(i));
				}
			}catch(IOException e){
				System.out.println(e.getMessage());
			}catch(ParseException e){
				System.out.println(e.getMessage());
			}
		}
	}
}
