/*
 * Stand-in for the UI toolkit: a message about an invalid value.
 */
package oracle.bali.ewt.validate;

/**
 * A validation message; severity 1 is an error, others are warnings.
 */
public interface ValidationMessage
{
    int getSeverity();

    String getMessage();
}
