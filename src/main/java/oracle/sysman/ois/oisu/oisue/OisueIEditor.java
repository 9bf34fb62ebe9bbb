package oracle.sysman.ois.oisu.oisue;

/**
 * Editor side of the editor/controller pair; OisueIController.setEditor sets the reference in the
 * other direction.
 */
public interface OisueIEditor
{
    /**
     * Registers an editor-specific controller object as the controller for this
     * editor.
     *
     * @param oControllerObj The controller object for this editor object
     */
    public void setControllerObject(OisueIController oControllerObj) ;

    /**
     * Sets the document in this editor to the value passed in from the outside.
     *
     * @param sArg The text.
     */
    public void setText(String sArg) ;
}
