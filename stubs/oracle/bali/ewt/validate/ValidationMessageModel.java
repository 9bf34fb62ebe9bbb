/*
 * Stand-in for the UI toolkit: the validation messages of one component.
 */
package oracle.bali.ewt.validate;

/**
 * The validation messages of one component, errors first.
 */
public interface ValidationMessageModel
{
    /** Returns the number of messages. */
    int getMessageCount();

    /** Returns the number of messages of the severity. */
    int getMessageCount(int iSeverity);

    boolean isEmpty();

    ValidationMessage[] getValidationMessages();
}
