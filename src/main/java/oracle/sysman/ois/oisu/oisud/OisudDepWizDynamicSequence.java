package oracle.sysman.ois.oisu.oisud;

import oracle.ewt.wizard.dWizard.ArraySequence;
import oracle.ewt.wizard.dWizard.DynamicSequence;
import oracle.ewt.wizard.dWizard.NullSequence;
import oracle.ewt.wizard.dWizard.WizardSequence;

/**
* OisudDepWizDynamicSequence     - Derived from DynamicSequence, this class is used to dynamically
*                                 pick the wizard panel subsequence: the given sequence for a named
*                                 dependency group, an empty sequence otherwise.
*/

class OisudDepWizDynamicSequence extends DynamicSequence
{
    ArraySequence   m_arrSequence;
    boolean         m_bNamedGroupType;

    public OisudDepWizDynamicSequence(ArraySequence aseq)
    {
        super();
        
        m_arrSequence   = aseq;
        m_bNamedGroupType = false;
    }

    /**
     * A named group gets the given panels. Any other group gets an empty sequence, so its panels
     * are skipped.
     */
    public WizardSequence chooseSequence()
    {
        if (m_bNamedGroupType)
            return m_arrSequence;
            
        return NullSequence.getWizardSequence();
    }

    public void rechooseSequence()
    {
        super.rechooseSequence();
    }

    /**
     * Only chooseSequence reads this flag, so the change shows when the sequence is next chosen,
     * for example after rechooseSequence.
     */
    public void setNamedGroupType(boolean bNamed)
    {
        m_bNamedGroupType = bNamed;        // false for unnamed group, true for named group
    }
    
} // Class OisudDepWizDynamicSequence
