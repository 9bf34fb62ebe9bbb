/*
 * Builds a page of four check boxes and a response-type choice for one install variable, fills
 * them from the variable in setObjects and writes them back in setValues. The controls are made
 * once in the constructor, so both methods work on the same instances for the page's whole life,
 * and whatever the user changes between the two calls is what setValues stores. Until setObjects
 * has been given a non-null variable, setValues writes nothing and returns 0.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Frame;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisur.OisurSingleColumnLayout;

/**
 * Scope page of the variable wizard: whether the variable is public, secure, translated by
 * default and calculated at clone time, and whether it goes into the response file. The controls
 * keep what the user chose; setValues writes them into the variable.
 */
public class OisuiVarExportPage extends EwtContainer
{
    //Data Members
    //////////////
    private OiscsInstallComponent m_oComponent;
    private OiscsVariable m_oVariable;
    private Frame m_oFrame;

    /**
     * Starts checked. setValues passes its state to setExported and setObjects fills it from
     * isExported, so an unchecked box makes the variable not exported.
     */
    LWCheckbox m_checkPrivate;
    private LWCheckbox m_checkSecure;
    private LWCheckbox m_checkForceTranslate;
    private LWCheckbox m_checkClone;
    /**
     * Holds the display strings of the response types; the type number is turned into and back
     * from these strings on each load and save.
     */
    private LWChoice m_choiceResponse;

    //Constructor.
    //////////
    public OisuiVarExportPage(Frame f, OiscsInstallComponent oComp)
    {
        m_oComponent = oComp;
        m_oFrame = f;
        // Runs before any setter can be called, so every control exists by the time setObjects or
        // setCloneState touches it.
        onCreatePage();
    }

    /**
     * One explanation and its control for each property, in a single column.
     */
    private void onCreatePage()
    {
        m_checkPrivate = new LWCheckbox(OisruUIResourceLoader.getString("S_VAR_PUBLIC"), true);
        m_checkSecure = new LWCheckbox(OisruUIResourceLoader.getString("S_VAR_SECURE"), false);
        m_checkForceTranslate =
            new LWCheckbox(OisruUIResourceLoader.getString("S_VAR_FORCE_TRANSLATE"), false);
        m_checkClone = new LWCheckbox(OisruUIResourceLoader.getString("S_VAR_CLONE"), false);
        m_choiceResponse = new LWChoice();
        // One item per type from getAllTypesForResponsefile, in that order, each shown by its
        // display string.
        int[] nTypes = OiscsVariable.getAllTypesForResponsefile();
        for (int i = 0; i < nTypes.length; i++)
            m_choiceResponse.addItem(OiscsVariable.getResponseTypeString(nTypes[i]));

        EwtContainer column = new EwtContainer();
        column.setLayout(new OisurSingleColumnLayout(5, 75));
        column.add(new LWLabel(OisruUIResourceLoader.getString("S_VAR_EXPORT_TITLE")));
        column.add(getText("S_VAR_EXPORT_TEXT"));
        column.add(m_checkPrivate);
        column.add(getText("S_VAR_SECURE_TEXT"));
        column.add(m_checkSecure);
        column.add(getText("S_VAR_FORCE_TRANSLATE_TEXT"));
        column.add(m_checkForceTranslate);
        column.add(getText("S_VAR_CLONE_TEXT"));
        column.add(m_checkClone);
        column.add(getText("S_VAR_RESPONSETYPE_TEXT"));
        EwtContainer response = new EwtContainer();
        response.setLayout(new BorderLayout(5, 5));
        response.add(new LWLabel(OisruUIResourceLoader.getString("S_VAR_RESPONSETYPE_TITLE")),
                     BorderLayout.WEST);
        response.add(m_choiceResponse, BorderLayout.CENTER);
        column.add(response);

        this.setLayout(new BorderLayout(5, 5));
        this.setBorderPainter(new FixedBorderPainter(10, 5, 10, 5));
        add(column, BorderLayout.CENTER);
    }

    /**
     * Each explanation is the resource text for the key, wrapped at word boundaries by a
     * MultiLineLabel.
     */
    private MultiLineLabel getText(String sKey)
    {
        return new MultiLineLabel(WordWrapper.getTextWrapper(),
                                  OisruUIResourceLoader.getString(sKey));
    }

    /**
     * Changes only the box; the variable gets the value on the next setValues.
     */
    public void setCloneState(boolean bClone)
    {
        m_checkClone.setState(bClone);
    }

    /**
     * Arguments must be an OiscsInstallComponent and an OiscsVariable. The check boxes and the
     * response choice show the variable's settings.
     */
    public void setObjects(Object component, Object variable)
    {
        m_oComponent = (OiscsInstallComponent)component;
        m_oVariable = (OiscsVariable)variable;
        // With a null variable the component is still replaced, but every control keeps the state
        // it already had.
        if (m_oVariable != null)
        {
            m_checkPrivate.setState(m_oVariable.isExported());
            m_checkSecure.setState(m_oVariable.isSecured());
            m_checkForceTranslate.setState(m_oVariable.isForceTranslate());
            m_checkClone.setState(m_oVariable.isCloned());
            m_choiceResponse.select(OiscsVariable.getResponseTypeString(m_oVariable.getResponseType()));
        }
    }

    /**
     * @return 0 when the variable took the values, -1 after showing an error
     */
    public int setValues()
    {
        // With no variable there is nothing to write, and it counts as success.
        if (m_oVariable == null)
            return 0;
        try
        {
            // The exported flag is written first because it is the only setter here whose refusal
            // is caught. If it throws, the method returns before any other setting is touched, so
            // the variable keeps all its old values.
            m_oVariable.setExported(m_checkPrivate.getState());
        }
        catch (OiscuCantModifyObjectExcpn e)
        {
            // The message goes to a dialog owned by the frame given to the constructor.
            OisuaAppContainer.showErrorMessage(m_oFrame, e.getMessage());
            return -1;
        }
        m_oVariable.setSecured(m_checkSecure.getState());
        m_oVariable.setForceTranslate(m_checkForceTranslate.getState());
        m_oVariable.setClone(m_checkClone.getState());
        // The selected display string is turned back into its type number, the reverse of the
        // lookup in setObjects.
        m_oVariable.setResponseType(
            OiscsVariable.getResponseTypeFromString(m_choiceResponse.getSelectedItem()));
        return 0;
    }
}
