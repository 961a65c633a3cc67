package com.symevia.plugin;

/**
 * Interface for non-visual objects to register with host ("bus") program.
 *
 */
public interface MathModule {	
	
	/**
	 * Adds a connection to another object managed by the bus.
	 * @param o The object to connect with.
	 * @param connType A bit mask of optional "connection type" values, such as
	 * INPUT, OUTPUT, EITHER.
	 * @return True only if the connection was accepted by the bus.
	 */
	public boolean addOutput(Object o, int connType);
	
	/**
	 * Increments the step number that this MathModule keeps track of.
	 */
	public void advanceStepNum(int n);
	
	/**
	 * Returns the module's current time value.
	 */
	public double getTime();
	
	/**
	 * Called for each loop of the update cycle.  Should access any input
	 * information and then make any call to fill in the output information
	 * as appropriate.
	 * This method should gather its inputs, do its work, and disperse what it
	 * calculated or otherwise determined.
	 */
	public void evaluate();
	
	/**
	 * Calls a reset on the object.  The object supporting this interface should
	 * go back to the state it was in when created (clean slate, no inputs and
	 * no outputs, set all current results to zero, etc.)
	 */
	public void reset();
	
	/**
	 * Hands the module the object holding its parameters; implementations may throw if the object
	 * is not of a usable type.
	 */
	public void setParamModule(Object o) throws Exception;
}
