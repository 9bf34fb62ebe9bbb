/*
 * An EWT container panel built from a unique vector of files.
 */
package oracle.sysman.ois.oisu.oisug;

import oracle.ewt.EwtContainer;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

public class OisugFileDestinationPanel extends EwtContainer
{
	public OisugFileDestinationPanel(OiscuUniqueVector files)
	{
	
	}
}
