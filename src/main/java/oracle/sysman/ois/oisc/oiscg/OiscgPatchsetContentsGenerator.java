/*
 * Builds an OiisPatchSetContents from the install ID of each patch in a patchset, keeping the
 * patchset's order. generateScripts also writes it with Java object serialization to
 * patchsetprops.ser in the given directory and returns that path. generatePatchsetContents returns
 * the object without writing anything. Both reject a null patchset or location, and a null patch
 * list yields contents with no IDs.
 */
package oracle.sysman.ois.oisc.oiscg;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;

import oracle.sysman.oii.oiis.OiisPatchSetContents;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * This class is responsible for generating the patchset contents.
 * 
 */
class OiscgPatchsetContentsGenerator
{

	public Vector generateScripts(OiscsPatchset oPatchset, String sLocation) throws IOException, OiscuTextException
	{
		// check for the parameters
		if (oPatchset == null || sLocation == null)
		{
			throw new OiscuTextException("S_PARAMETER_ERROR");
		}

		// Get the set of patches
		OiscuUniqueVector oPatches = oPatchset.getPatches();

		int nPatches = 0;
		Vector oPatchIDs;
		// A null patch list takes the else branch rather than failing, so an empty contents file
		// is still written.
		if (oPatches != null)
		{
			nPatches = oPatches.size();
			oPatchIDs = new Vector(nPatches);
			for (int i = 0; i < nPatches; i++)
			{
				OiscsPatchInfo oPatchInfo = (OiscsPatchInfo) oPatches.elementAt(i);
				oPatchIDs.addElement(oPatchInfo.getInstallID());
			}
		}
		else
		{
			oPatchIDs = new Vector(0);
		}

		OiisPatchSetContents patchprops = new OiisPatchSetContents(oPatchIDs);

		// write to file
		Vector vFiles = new Vector(1);
		// The result holds a single element, the written path; for location "/stage" it is
		// "/stage/patchsetprops.ser".
		vFiles.addElement(writeToFile(patchprops, sLocation));

		return vFiles;
	}

	public OiisPatchSetContents generatePatchsetContents(OiscsPatchset oPatchset, String sLocation) throws IOException, OiscuTextException
	{
		// check for the parameters
		if (oPatchset == null || sLocation == null)
		{
			throw new OiscuTextException("S_PARAMETER_ERROR");
		}

		// Get the set of patches
		OiscuUniqueVector oPatches = oPatchset.getPatches();

		int nPatches = 0;
		Vector oPatchIDs;
		if (oPatches != null)
		{
			nPatches = oPatches.size();
			oPatchIDs = new Vector(nPatches);
			for (int i = 0; i < nPatches; i++)
			{
				OiscsPatchInfo oPatchInfo = (OiscsPatchInfo) oPatches.elementAt(i);
				oPatchIDs.addElement(oPatchInfo.getInstallID());
			}
		}
		else
		{
			oPatchIDs = new Vector(0);
		}

		return new OiisPatchSetContents(oPatchIDs);
	}

	private String writeToFile(OiisPatchSetContents oPatchSetContents, String sLocation) throws IOException
	{
		// The path is always joined with "/" and replaces any existing file of that name.
		String sFileLocation = sLocation + "/" + "patchsetprops.ser";
		ObjectOutputStream oStream = new ObjectOutputStream(new FileOutputStream(sFileLocation));
		oStream.writeObject(oPatchSetContents);
		// Closing the stream flushes the serialized bytes to the file before the path is returned.
		oStream.close();
		return sFileLocation;
	}
}
