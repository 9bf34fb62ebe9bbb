/*
 * Help provider whose showHelp does nothing; the two-argument form passes a null owner to the
 * three-argument one.
 */
package oracle.sysman.ois.oisu.oisua;

import java.awt.Component;

import oracle.ewt.help.HelpProvider;

public class OisuaHelpProvider
        implements HelpProvider
{
   public void showHelp(Object oBookInfo, String topic, Component ownerComponent)
   {
      
   }

   public void showHelp(Object oBookInfo, String topic)
   {
      showHelp(oBookInfo, topic, null );
   }

}
