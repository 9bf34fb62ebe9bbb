/*
 * Wraps the given writer in a BufferedWriter and writes each message as one line, flushing after
 * every line. logProgressMessage adds a resource tag chosen by the message type and then passes
 * the text to displayProgressMessage.
 */
package oracle.sysman.ois.oisc.oiscu;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;

import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Writes the messages that a process logs to a writer, one a line, such as the log file of a
 * silent run or the console.
 */
public class OiscuProgressAltMessage extends OiscuProgressMessagesBase
{
   /** The writer. */
   private BufferedWriter m_oBufferedWriter;

   /**
    * Constructs the receiver over a writer.
    * @param oWriter the writer
    */
   public OiscuProgressAltMessage(Writer oWriter)
   {
      m_oBufferedWriter = new BufferedWriter(oWriter);
   }

   /**
    * Writes a message with its type; errors and warnings get their tag in front.
    * @param oErr the message
    */
   public void logProgressMessage(OiscuErrorInformationBase oErr)
   {
      // Messages with no text are dropped silently, whatever their type.
      if (oErr == null || oErr.getError() == null)
         return;
      // Type 0 gets the error tag and type 1 the warning tag; any other type, 2 or out of range,
      // is written with no tag.
      if (oErr.getErrorType() == 0)
         displayProgressMessage(OisrbResourceLoader.getString("S_LOG_ALERT_ERROR") + oErr.getError());
      else if (oErr.getErrorType() == 1)
         displayProgressMessage(OisrbResourceLoader.getString("S_WARNING_TAG") + oErr.getError());
      else
         displayProgressMessage(oErr.getError());
   }

   /**
    * Writes a plain message.
    * @param s the message
    */
   public void displayProgressMessage(String s)
   {
      if (s == null)
         return;
      try
      {
         m_oBufferedWriter.write(s, 0, s.length());
         m_oBufferedWriter.newLine();
         // Because every line is flushed, the text reaches the underlying writer at once rather
         // than waiting in the buffer.
         m_oBufferedWriter.flush();
      }
      catch (IOException e)
      {
         // A write failure is reported only through the debug log, so outside debug mode it is
         // lost and the caller is never told.
         OiscuDebug.log("ERROR : Can't write " + e.getMessage());
      }
   }
}
