/*
 * Runs silent staging on its own thread. run packs the silent stage file and the staging location
 * into a two-element argument array and builds an OiscgSilentOpsGenerator from it. It then hands
 * the generator the components, archive option, warnings flag and platform codes that the
 * constructor stored. Any exception is written to standard error, and the thread then calls stop
 * on itself. getPlatformsString is a static helper that turns platform codes into readable names.
 */
package oracle.sysman.ois.oisu.oisua;

import java.io.PrintWriter;

import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

public class OisuaSilentStageThread extends java.lang.Thread {
	private oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector m_oComponents;

	private oracle.sysman.ois.oisu.oisua.OisuaApplication myContainer;

	public static boolean s_bStagingGoingOn = true;

	private boolean waitingForJoin = false;

	private int m_oArchiveOption;

	private java.lang.String m_oSilentStageFile;

	private java.lang.String m_oStagingLocation;

	boolean m_bTreatWarnsAsErrors;

	int[] m_oPlatforms;

	private static final int BUFFER_LENGTH = 512;

	PrintWriter printer = null;

	public OisuaSilentStageThread(
		oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector comps,
		oracle.sysman.ois.oisu.oisua.OisuaApplication container,
		int archiveOption,
		java.lang.String silentStageFile,
		java.lang.String stagingLocation,
		boolean treatWarnsAsErrors,
		int[] platforms) { 

		m_oComponents = comps;
		waitingForJoin = false;
		m_oArchiveOption = archiveOption;
		m_oSilentStageFile = silentStageFile;
		m_oStagingLocation = stagingLocation;
		m_bTreatWarnsAsErrors = treatWarnsAsErrors;
		m_oPlatforms = platforms;
	} // OisuaSilentStageThread() {...
	
	public void run() {

		try {
			// The generator takes the silent stage file at index 0 and the staging location at
			// index 1.
			String[] args = new String[2];
			args[0] = m_oSilentStageFile;
			args[1] = m_oStagingLocation;


			oracle.sysman.ois.oisc.oiscg.OiscgSilentOpsGenerator oGenerator = new oracle.sysman.ois.oisc.oiscg.OiscgSilentOpsGenerator(args);

			oGenerator.initializeInstallUnits(m_oComponents, m_oArchiveOption, m_bTreatWarnsAsErrors, m_oPlatforms);
		} catch (OiscuTextException e1) {
			System.err.println("text exception in constructor of silentthread ");
			this.stop();
		} catch (Exception e) {
			System.err.println("exception in constructor of silentthread ");
			this.stop();
		}
  		// Reached only when initialization completes without an exception, so the successful path
  		// also ends the thread with stop.
  		this.stop();

	} // run(){...
 	
	/**
	 * Looks up each code's common name and puts ", " between entries but not after the last. For
	 * example, two codes give "A, B", one code gives just its name, and an empty array gives an
	 * empty string.
	 */
	public static String getPlatformsString(int[] plarforms) { // return text contains CN of platoforms selected

    StringBuffer strBuf = new StringBuffer();
  	for (int i=0; i<plarforms.length; i++) {
  		strBuf.append(OiscsPlatform.getPlatformCommonName(plarforms[i]));
  		if (i!=(plarforms.length-1)) {
  			strBuf.append(", "); // to make result string more readable  
  		}
  	}
  	return strBuf.toString();	
    } // getPlatformsString(int[] plarforms) { // return text contains CN .. 

	/**
	 * Maps 0, 1 and 2 to archive option names; any other value falls through the switch to an
	 * empty string.
	 */
	private java.lang.String getArchiveOption(int iOpt) {
		
		switch (iOpt) {
			case 0: 	return "USE_DEFAULTS";
			case 1: 	return "FORCE_UNARCHIVE";
			case 2: 	return "FORCE_ARCHIVE";
		}
		return "";
	}

} // class OisuaSilentStageThread extends Thread {
