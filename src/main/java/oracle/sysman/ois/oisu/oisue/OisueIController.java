/*
 * Declares what an editor-side controller must offer: setters that attach the editable object, the
 * editor and a message listener, plus text processing and edit commands on ranges given as a start
 * position and a length.
 */
package oracle.sysman.ois.oisu.oisue;

import java.util.Vector;

import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscp.OiscpIEditable;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;

/**
 * The OisueIController interface defines the cutomization interface for the
 * editor-specific controller objects.
 */
public interface OisueIController
{

    public void setEditable(OiscpIEditable oEditable);

    public OiscpIEditable getEditable();

    public void setEditor(OisueIEditor oEditor);

    public void setMessageListener(OiscgIMessageListener oML);

    public String processText(String sString,
                              int index,
                              String sCR,
                              Vector vExpectedVars) ;

    public void delete(int start,
                       int length);

    public void cut(int start,
                    int length);

    public void copy(int start,
                     int length);

    /**
     * Only the two paste overloads declare OiscuNoSuchObjectException; the range-based delete, cut
     * and copy declare no checked exception.
     */
    public void paste(int index,
                      int length)throws OiscuNoSuchObjectException;

    public void paste(int index)throws OiscuNoSuchObjectException;

}
