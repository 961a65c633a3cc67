package com.symevia.plugin;

/**
 * Interface required for GUI elements which hold parameters to send to backend.
 */
public interface ParamHolder {	
	/**
	 * Tells GUI to reset all input fields (GUI fields) to defaults.
	 */
	public void resetParams();
	
	/**
	 * Tells GUI to export all input fields (GUI fields) to the given object.
	 */
	public void exportParams(Object o);
}
