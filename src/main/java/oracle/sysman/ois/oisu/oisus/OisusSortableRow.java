/*
 * Holds one row of a component table: the component, its source-location pair, a fixed-size array
 * of cell values and an optional changed-value string.
 */
package oracle.sysman.ois.oisu.oisus;

import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsSrcLocVarValPair;

//User object for a row of the comp table
public class OisusSortableRow
{

        private OiscsInstallComponent m_oComponent;
        private OiscsSrcLocVarValPair slvPair;
        /**
         * Stays null until setChangedData is called, so null means no change was recorded.
         */
        private String m_oChangedData = null;
        private Object[] _data;

        public OisusSortableRow(int columns,
                OiscsInstallComponent component, OiscsSrcLocVarValPair slv) 
        {
                // The array length is fixed here; setData and getData throw
                // ArrayIndexOutOfBoundsException for a column outside 0 to columns minus 1.
                _data = new Object[columns];
                m_oComponent = component;
                slvPair = slv;
        }

        public void setData(int column, Object data) {
                _data[column] = data;
        }

        public Object getData(int column) {
                return _data[column];
        }

        public OiscsInstallComponent getComponent() {
                return m_oComponent;
        }
        
        public OiscsSrcLocVarValPair getSLVPair() {
                return slvPair;
        }

        public void setChangedData (String str) {
                m_oChangedData = str;
        }

        public String getChangedData () {
                return m_oChangedData;
        }

}
