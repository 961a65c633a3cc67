package com.symevia.plugin;

import java.awt.List;
import java.util.Enumeration;
import java.util.Vector;

/**
 * An extended <code>java.awt.List</code> that holds parameter values of
 * functions (the parameters are typically "stored" in an object).
 * Each entry pairs a displayed string with its parameter array.
 *
 */
@SuppressWarnings("serial")
public class ParamsList extends List {

    /**
     * Parallel to the displayed List items: index i here holds the parameter array for display row
     * i, so both must always change together.
     */
    Vector<Object> _dataVector = new Vector<Object>();

    /**
     * Data is added before the display string so the two lists keep the same indexes.
     */
    public void addParams(Object[] paramsObj, String stringRepOfParams) {
        _dataVector.add(paramsObj);
        this.add(stringRepOfParams);
    }

    /**
     * Returns an enumeration of the save values held by this List.
     * @return The enumeration of the values held by this list.
     */
    public Enumeration elements() {
        return _dataVector.elements();
    }

    public void removeAllParams() {
        removeAll();
        // Clears both the display rows and the stored data so indexes stay aligned.
        _dataVector.removeAllElements();
    }

    /**
     * Removes the selected parameter(s) from this list <i>and</i> removes it
     * from the list of parameters.
     */
    public void removeSelectedParams() {
        int selection = this.getSelectedIndex();
        // -1 means no selection; only one index is removed even if several rows are selected.
        if (selection != -1) {
            this.remove(selection);
            _dataVector.remove(selection);
        }
    }
}
