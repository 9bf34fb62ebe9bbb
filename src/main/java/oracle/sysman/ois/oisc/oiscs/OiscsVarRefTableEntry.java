package oracle.sysman.ois.oisc.oiscs;

import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * An entry of the table that OiscsVariableDefnSequencer builds to order variables: the variable,
 * the variables it refers to, their count, and the state of the entry (2 pending, 1 in progress,
 * 0 complete).
 */
class OiscsVarRefTableEntry
{
   /** The state of the entry: 2 pending, 1 in progress, 0 complete. */
   int m_iStatus;

   /** The variable. */
   OiscsVariable m_oVar;

   /** The number of variables it refers to. */
   int m_nReferences;

   /** The variables it refers to. */
   OiscuUniqueVector m_vRefVars;
}
