package com.symevia.wavetank;

import com.symevia.plugin.ParamHolder;

import java.awt.Choice;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * Toggles whether the view follows the wave front. Only index 0 means off.
 */
public class FollowParamPanel extends Panel implements ParamHolder {

	// options shown in the follow choice menu
	private static final String[] FollowOptionStrs = {
			"Don't follow",
			"Follow"};

	// menu for showing option to select type of follow 
	private Choice _followChoice;
	
	public FollowParamPanel() {
	    
		super();
        
		this.setLayout(new FlowLayout());
        
		Label followChoiceLabel = new Label("Wave-front follow setting:");
		this.add(followChoiceLabel);
	    
		// initialize choice menu, and add from follow option text array
		_followChoice = new Choice();
		for(int i=0; i<FollowOptionStrs.length; i++) {
			_followChoice.addItem(FollowOptionStrs[i]);
		}
	    
		// add choice menu to follow parameter panel
		this.add(_followChoice);
		
	} // end FollowParamPanel constructor
	
	/**
	 * Selecting by string relies on the option text being unique.
	 */
	public void resetParams() {
	    
		// reset follow option drop down menu back to "Don't follow" option
		_followChoice.select(FollowOptionStrs[0]);
		
	} // end resetParams()
	
	/**
	 * Any index other than 0 turns follow on, so extra options added to the menu later would also
	 * mean "follow".
	 */
	public void exportParams(Object paramModule) {
        
	    if(!(paramModule instanceof WaveTankParams)) {
            
			System.out.println("FollowParamPanel.exportParams() received " +
					"incorrect type of ParamModule.");
			System.exit(1);
            
		} // end if parameter module is not of WaveTankParams type 
	    
		WaveTankParams waveTankParams = (WaveTankParams)paramModule;
        
		int selectedIndex = _followChoice.getSelectedIndex();
	    
		// set follow parameter depending on option selected in choice menu
	    switch (selectedIndex) {
               
	    case 0:
	    	
	    	waveTankParams.setFollow(false);
	        break;
	        
		default:
			
			waveTankParams.setFollow(true);
    	    break;
			
	    } // end switch comparing selected index
		 
	} // end exportParams(Object paramModule)
    
} // end class FollowParamPanel
