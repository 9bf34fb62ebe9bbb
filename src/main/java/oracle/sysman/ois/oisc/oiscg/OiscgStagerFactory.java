/*
 * Builds a stager for an install unit by first opening a stage area control on the staging
 * inventory location, then returning the stager subclass that matches the unit's kind. The control
 * is cached in a field, so later calls reuse it. A synchronized flag tracks whether construction
 * is in progress, and releaseWriterLock waits on it before releasing the writer lock and disposing
 * the control. m_bMakeSureLockRelease records whether a release is still owed: false while the
 * lock is held, true once it is released.
 */
package oracle.sysman.ois.oisc.oiscg;

import java.io.IOException;

import oracle.sysman.oii.oiii.OiiiCompIDPool;
import oracle.sysman.oii.oiii.OiiiLibraryIDPool;
import oracle.sysman.oii.oiii.OiiiStageAreaControl;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;
import oracle.sysman.oii.oiix.OiixJarClassLoader;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

public class OiscgStagerFactory
{
	protected boolean m_bDebug=OiscgStagerOps.isDebug();
	protected  OiscgStageInfo m_oStageInfo;
    protected OiiiStageAreaControl m_oStageAreaControl=null;
	/**
	 * True means no writer lock needs releasing; it becomes false only after a stage area control
	 * is constructed.
	 */
	protected boolean    m_bMakeSureLockRelease=true;
	/**
	 * Starts true so releaseWriterLock does not wait when no construction has begun.
	 */
	protected boolean m_bFinished=true;
	protected boolean m_bStopThread=false;

    protected OiscgStagerFactory()
    {

    }

	protected void canContinue() throws OiscmAbortException
	{
		m_oStageInfo.m_oThreadStatus.canContinue();
	}

	public OiscgStager getStager(OiscsInstallUnit oInstallUnit, String sLocation,
	                             String sTranslationLoc,String sLibLocation,
	                             int nArchiveOption,boolean bFullStage,
	                             OiscmThreadStatus oThreadStatus
	                            )throws OiscuTextException
	{
		OiscgStageInfo oStageInfo;
		oStageInfo=new OiscgStageInfo(
			sLocation,sTranslationLoc,sLibLocation,
			 nArchiveOption, bFullStage, oThreadStatus
		);
              oStageInfo.setStageAreaControl(getStageAreaControl(oStageInfo.getStgInvLocation(),oInstallUnit));
		// The type checks run in this order, so the first match picks the stager; a unit matching
		// none of them yields null.
		if(oInstallUnit instanceof OiscsPatchset)
		   return new OiscgPatchsetStager(oStageInfo);
		// add other components here.
		if(oInstallUnit instanceof OiscsPatch)
		     return new OiscgPatchStager(oStageInfo);
		if(oInstallUnit instanceof OiscsInstallComponent)
		      return  new OiscgComponentStager(oStageInfo);

		return null;
	}




	synchronized public void setConstructorDone(boolean done)
	{
		m_bFinished=done;
	}
	synchronized public boolean getConstructorDone()
	{
		return m_bFinished;
	}

    private OiiiStageAreaControl  getStageAreaControl(String sStgInvLocation,OiscsInstallUnit oInsUnit) throws OiscuTextException
    {
	// Both ID pools are cleared on every call, even when the cached control is returned.
	OiiiCompIDPool.getInstance().clearPool();
	OiiiLibraryIDPool.getInstance().clearPool();
	if(m_oStageAreaControl!=null)
	    return m_oStageAreaControl;
	try
	{
		// Marks construction as in progress so that releaseWriterLock, possibly on another thread,
		// waits until it ends.
		setConstructorDone(false);
		OiixJarClassLoader.clearLoaderList();
 	    m_oStageAreaControl =new OiiiStageAreaControl(sStgInvLocation);
            // From here a lock release is owed, which cleanup or releaseWriterLock settles.
            m_bMakeSureLockRelease=false;
	    setConstructorDone(true);
	    return m_oStageAreaControl;
	}
	catch (IOException e)
	{
		// The flag is reset before rethrowing so that releaseWriterLock does not wait forever.
		setConstructorDone(true);
		OiscuDebug.log(e);
		if(m_oStageAreaControl !=null && !m_bMakeSureLockRelease)
		{
			m_oStageAreaControl.releaseWriterLock();
			m_bMakeSureLockRelease=true;
		}
		throw new OiscuTextException("S_STAGE_IO_EXCEPTION");
	}
        catch (OiitTargetLockNotAvailableException expo)
        {
			setConstructorDone(true);
			// The unit's name is the argument for the lock-not-available message.
			String[] args={oInsUnit.getName()};
			if(m_oStageAreaControl !=null && !m_bMakeSureLockRelease)
			{
				m_oStageAreaControl.releaseWriterLock();
				m_bMakeSureLockRelease=true;
			}
			throw new OiscuTextException(
				"S_STAGE_LOCK_NOT_AVAILABLE_MOD",args);
        }
    } // end method

    public void cleanup()
    {
	 if(m_oStageAreaControl !=null)
        {
	    	// With code debugging on, the inventory directory is kept; the lock is released and
	    	// the control disposed either way.
	    	if(!OiscuDebug.getCodeDebug())
	    	m_oStageAreaControl.cleanUpInvDir();
	     m_oStageAreaControl.releaseWriterLock();
		 m_oStageAreaControl.dispose();
 	    }
	 m_oStageAreaControl =null;
    }

    public  void releaseWriterLock()
    {
		// wait until the stage area control construction has finished
		while(true)
		{
			// Polls once a second; an interrupt is only logged, so the loop ends only when the
			// construction flag is true.
			if(getConstructorDone())
				break;
			try
			{
				Thread.currentThread().sleep(1000);
			}
			catch(InterruptedException e)
			{
				OiscuDebug.log("sleep interrupted in cgstager");
			}
		}

    	// Releases and disposes only if a release is still owed; the field is cleared in every
    	// case.
    	if(m_oStageAreaControl!=null && !m_bMakeSureLockRelease)
    	{
			m_oStageAreaControl.releaseWriterLock();
			m_bMakeSureLockRelease=true;
					m_oStageAreaControl.dispose();
     	}
    	m_oStageAreaControl=null;
    }



	public void finalize() throws Throwable
	{
	 // Works through the stage info's control rather than the factory's field, then defers to the
	 // superclass finalizer and rethrows anything it raises.
	 if (m_oStageInfo.m_oStageAreaControl!=null && !m_bMakeSureLockRelease)
			{
				m_oStageInfo.m_oStageAreaControl.releaseWriterLock();
				m_bMakeSureLockRelease=true;
				m_oStageInfo.m_oStageAreaControl.dispose();
				m_oStageInfo.m_oStageAreaControl=null;
				m_oStageInfo=null;
			}
			try
			{
	        super.finalize();
			}
			catch(Throwable exp)
			{
				throw exp;
			}
	}

}
