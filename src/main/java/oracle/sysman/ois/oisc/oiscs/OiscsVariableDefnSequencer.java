package oracle.sysman.ois.oisc.oiscs;

import java.util.Vector;

import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * Orders variables so that those with fewer transitive references come first. Entry status is 2
 * for pending, 1 for in progress and 0 for complete.
 */
public class OiscsVariableDefnSequencer {

	private OiscsVarRefTableEntry  m_aVarRefTable[];
	private OiscuUniqueVector	   m_vVarsSeq;
	private Vector				   m_vVarsRefCount;
	private Vector				   vVarsIndex;
	
	/**
	 * ordering the vector (of variables) such that it solves the dependency among variables
	 * @param ocompvars:	variables vector
	 * @return:	 the vector of variables ordered by their number of references
	 */
	public OiscuUniqueVector setVariableDefnSequence(OiscuUniqueVector ocompvars)
	{

		m_vVarsSeq = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsVariable");

			//Getting the dependancies
		for(int i = 0; i < ocompvars.size(); i++)
		{
			OiscsVariable cur = (OiscsVariable)ocompvars.elementAt(i);
			cur.setReferencedVariablesList();
	        cur.getReferencedVariablesList();
		}

		//The actual sequencer
		createVarRefTable(ocompvars);
		// The closure must be finished before sequencing, because setVarsInSequence sorts on the
		// m_nReferences values that updateRefVars leaves behind.
		updateAllRefVars();
		setVarsInSequence();
		return m_vVarsSeq;
	}

	/**
	 * create new m_aVarRefTable(of length of variables) and 
	 * for each of these set variables, set status, set OiscsVariable, 
	 * set no of references(from referenectvariables), m_vRefVars(referenced variables)
	 * @param vvariables
	 */
	private void createVarRefTable(OiscuUniqueVector vvariables)
	{
		//create a new VarRefTable of length of variables
		int nvars = vvariables.size();
		m_aVarRefTable = new OiscsVarRefTableEntry[nvars];
		for(int i = 0; i < nvars; i++)
		{
			m_aVarRefTable[i] = new OiscsVarRefTableEntry();

			// status 2: references not yet processed
			m_aVarRefTable[i].m_iStatus = 2;
			m_aVarRefTable[i].m_oVar = (OiscsVariable)vvariables.elementAt(i);
			
			//set the referenced variables for this variable		
			m_aVarRefTable[i].m_oVar.setReferencedVariablesList(); 
			
			//get the referenced variables list
			OiscuUniqueVector temp = m_aVarRefTable[i].m_oVar.getReferencedVariablesList();
			// A null referenced list counts as zero references and gives an empty m_vRefVars.
			if( temp != null)
				m_aVarRefTable[i].m_nReferences = temp.size();
			else
				m_aVarRefTable[i].m_nReferences = 0;


			m_aVarRefTable[i].m_vRefVars =
							new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsVariable");
			for(int j = 0; j < m_aVarRefTable[i].m_nReferences; j++)
			{
				try {

					m_aVarRefTable[i].m_vRefVars.addElement(temp.elementAt(j));
				} catch (OiscuCannotAddException ex) {					
					// A refused add is logged and skipped. updateRefVars later recounts
					// m_nReferences.
					OiscuDebug.log("cannot add "+((OiscsVariable)temp.elementAt(j)).getName());
					
						}
				
			}
		}
	}

	/**
	 * for all vars, if the status is not COMPLETE (0) then update the referenced variables for them
	 */
	private void updateAllRefVars()
	{
		for(int i = 0; i < m_aVarRefTable.length; i++)
		{
			if(m_aVarRefTable[i].m_iStatus != 0)
				updateRefVars(i);
		}
	}

	/**
	 * Expands m_vRefVars into the transitive closure by a depth-first walk. Setting status 1 on
	 * entry breaks cycles: a variable met again while still in progress contributes only what it
	 * has collected so far.
	 */
	private void updateRefVars(int varindex)
	{
		OiscsVarRefTableEntry oCurVar = m_aVarRefTable[varindex];
		int iRefVar = 0;

		//If already in the process of being updated (status 1), return
		if(oCurVar.m_iStatus == 1)
			return;

		//Mark status as updating variable references for this var
		oCurVar.m_iStatus = 1;

		// size() is re-read on each pass, so variables appended during the loop are visited too.
		for(int i = 0; i < oCurVar.m_vRefVars.size(); i++)
		{
			//Get the position of the Referenced Variable in the array
			iRefVar = getIndex((OiscsVariable)oCurVar.m_vRefVars.elementAt(i));
			
			// References to variables absent from the input list are skipped.
			if(iRefVar != -1)
			{
				if(m_aVarRefTable[iRefVar].m_iStatus != 0)
				{
					updateRefVars(iRefVar);
				}

				//add the referenced var and its references
				OiscsVarRefTableEntry oRefVar = m_aVarRefTable[iRefVar];

				try {
					oCurVar.m_vRefVars.addElement(oRefVar.m_oVar);
				} catch (OiscuCannotAddException ex) {
					// ignoring this exception;
				}

				for(int j = 0; j < oRefVar.m_vRefVars.size(); j++)
				{
					try {
						oCurVar.m_vRefVars.addElement(oRefVar.m_vRefVars.elementAt(j));
					} catch (OiscuCannotAddException ex1) {
						// ignoring this exception
					}
				}

			}
		}
		// This recount is the sort key. If A references B and B references C, then A gets 2, B
		// gets 1 and C gets 0.
		oCurVar.m_nReferences = oCurVar.m_vRefVars.size();
		// status 0: complete
		oCurVar.m_iStatus = 0;
	}

	/**
	 * Linear search by equals. Returns -1 when the variable is not in the table.
	 */
	private int getIndex(OiscsVariable ovar)
	{
		int i = 0;
		while(i < m_aVarRefTable.length && !m_aVarRefTable[i].m_oVar.equals(ovar))
				i++;
		if( i >= m_aVarRefTable.length)
			i = -1;
		return i;
	}

	private OiscuUniqueVector setVarsInSequence()
	{
		m_vVarsSeq = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsVariable");
		
		// The three vectors are inserted at the same pos, so index k in each describes the same
		// variable. If the first insert throws, the other two are skipped and stay aligned.
		m_vVarsRefCount = new Vector(m_aVarRefTable.length, 0);
		vVarsIndex = new Vector(m_aVarRefTable.length, 0);
		int pos;

		for(int i = 0; i < m_aVarRefTable.length; i++)
		{
			pos = getPositionToInsert(i);
			try {
								
				m_vVarsSeq.insertElementAt(m_aVarRefTable[i].m_oVar, pos);
				m_vVarsRefCount.insertElementAt(new Integer(m_aVarRefTable[i].m_nReferences), pos);
				vVarsIndex.insertElementAt(new Integer(i), pos);
				
			} catch (OiscuCannotAddException ex) {
				OiscuDebug.log(ex.getMessage());
			}
		}
		return m_vVarsSeq;
	}

	/**
	 * Returns the first position whose count is not smaller, so a newer entry goes before older
	 * entries with an equal count. Counts 2,0,1,0 give table order 3,1,2,0.
	 */
	private int getPositionToInsert(int varindex)
	{
		int iPos = 0;
		int iVarsSize = m_vVarsSeq.size();

		if (iVarsSize != 0)
		{
			while(iPos < m_vVarsSeq.size() && (m_aVarRefTable[varindex].m_nReferences >
					   ((Integer)m_vVarsRefCount.elementAt(iPos)).intValue() ))
			{
				iPos++;
			}
		}
		
		return iPos;
	}
}
