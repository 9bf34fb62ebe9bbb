/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiix;

/**
 * Told how far a long operation, such as copying files, has got.
 */
public interface OiixProgressListener
{
   /** Starts a step described by the message. */
   public void setStatus(String sMsg);

   /** Sets the number of bytes of the whole operation. */
   public void setTotalBytes(long lBytes);

   public void addBytes(int iBytes);

   public void removeBytes(int iBytes);

   public void addPercentage(int iPercent);

   public void onDoneProgress();

   /** Ends the operation; bClose closes what shows the progress. */
   public void onDoneProgress(boolean bClose);
}
