/*
 * Decides each time the wizard is sequenced whether the platform and language pages appear. If
 * OisugAddFilesWizard.shouldShowPlatLangPage() is true, it returns the stored page sequence and
 * records it as the present sequence. Otherwise it returns an empty sequence and leaves the
 * present sequence unchanged.
 */
package oracle.sysman.ois.oisu.oisug;

import oracle.ewt.wizard.dWizard.ArraySequence;
import oracle.ewt.wizard.dWizard.DynamicSequence;
import oracle.ewt.wizard.dWizard.NullSequence;
import oracle.ewt.wizard.dWizard.WizardSequence;

class OisugAddFilesWizDynSeq extends DynamicSequence
{

    @Override
	public WizardSequence chooseSequence() {
      if(OisugAddFilesWizard.shouldShowPlatLangPage())
        {
            presentSeq = seqPlatLang;
            return seqPlatLang;
        }
        else
        return NullSequence.getWizardSequence();
    }

    @Override
	public void rechooseSequence()
    {
        super.rechooseSequence();
        }

    /**
     * Returns null until chooseSequence has chosen the platform and language sequence at least
     * once.
     */
    public ArraySequence getPresentSequence()
    {
        return presentSeq;
    }

    ArraySequence presentSeq;
    ArraySequence seqPlatLang;

    public OisugAddFilesWizDynSeq( ArraySequence seqPlatLang)
    {
        this.seqPlatLang = seqPlatLang;
    }
}
