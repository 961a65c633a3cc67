package com.symevia.wavetank;

import com.symevia.plugin.ParamHolder;
import com.symevia.plugin.Visual2DOutput;

import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Chooses the excitation type and swaps in the matching parameter panel. The card names are the
 * menu strings, so the index in exciOptionStrs is both the menu position and the card position.
 */
public class ExciParamPanel 
	extends Panel 
	implements ItemListener, ActionListener, ParamHolder {

	// parameter panels can be added to _cardPanel using this string array
	private static final String[] exciOptionStrs = {
			"None",
			"Harmonic excitation",
			"Superposition of harmonic excitations",
			"Step function",
			"Finite harmonic excitation",
			"Superposition of finite harmonic excitations"};
	
	// used for updating the excitation graph
	private WaveTankUI _ui;
	
	// panel where parameters are stored for excitation
	private Panel _cardPanel;
		
	// choice drop-down menu for selecting
		// excitation type parameters
	private Choice _exciChoice;
	
    // "show excitation GRAPH" button
    private Button _exciShowGraphBtn;
	
	// graph window for showing excitation graph
	private ExciCanvasFrame _exciCanvasFrame;

	
	// ExciParamPanel constructor
	public ExciParamPanel(WaveTankUI ui, Visual2DOutput exciOutput) {
		
		super();
		
		_ui = ui;
		
		// The graph window is created once here and only hidden or shown afterward.
		_exciCanvasFrame = new ExciCanvasFrame(exciOutput);
	    
		// label to describe excitation type menu        
		Label exciChoiceLabel = new Label("Excitation type:");
	    
		// create choice menu to select excitation type
		_exciChoice = new Choice();
		for(int i=0; i<exciOptionStrs.length; i++) {
			_exciChoice.addItem(exciOptionStrs[i]);
		}
		// add item listener to class
		_exciChoice.addItemListener(this);
	    
        // create show excitation GRAPH button
        _exciShowGraphBtn = 
        	new Button("Show Excitation Graph");
        _exciShowGraphBtn.addActionListener(this);
        
        Panel exciShowGraphBtnPanel = new Panel();
        exciShowGraphBtnPanel.add(_exciShowGraphBtn);
	    
        // create card panel to hold each type of 
	    	// excitation parameter panel
	    _cardPanel = new Panel();
	    _cardPanel.setLayout(new CardLayout());
	    
		// Create instance of each parameter panel
	    
		HarmExciParamPanel harmExciPanel = new HarmExciParamPanel();
		
		SHarmExciParamPanel superposHarmExciPanel = new SHarmExciParamPanel();
	    
		StepExciParamPanel stepFuncExciPanel = new StepExciParamPanel();
	    
		FHarmExciParamPanel finiteHarmExciPanel = new FHarmExciParamPanel();
		
        SFHarmExciParamPanel superposFiniteHarmExciPanel = 
        	new SFHarmExciParamPanel();
		
		// add each parameter panel to card panel
		_cardPanel.add(exciOptionStrs[0], new Panel());
		_cardPanel.add(exciOptionStrs[1], harmExciPanel);
		_cardPanel.add(exciOptionStrs[2], superposHarmExciPanel);
		_cardPanel.add(exciOptionStrs[3], stepFuncExciPanel);
		_cardPanel.add(exciOptionStrs[4], finiteHarmExciPanel);
		_cardPanel.add(exciOptionStrs[5], superposFiniteHarmExciPanel);
        
		GridBagLayout gbl = new GridBagLayout();
		this.setLayout(gbl);
		GUIUtil.addToGridBagLayout(
		        gbl,
		        this,
		        exciChoiceLabel,
		        0, 0, 
		        1, 1, 
		        GridBagConstraints.NORTHWEST,
		        GridBagConstraints.NONE);
		GUIUtil.addToGridBagLayout(
		        gbl,
		        this,
		        _exciChoice,
		        1, 0, 
		        1, 1, 
		        GridBagConstraints.NORTHWEST,
		        GridBagConstraints.NONE);
		GUIUtil.addToGridBagLayout(
		        gbl,
		        this,
		        _cardPanel,
		        0, 1, 
		        3, 3, 
		        GridBagConstraints.NORTHWEST,
		        GridBagConstraints.BOTH);
		GUIUtil.addToGridBagLayout(
		        gbl,
		        this,
		        _exciShowGraphBtn,
		        0, 4, 
		        1, 1, 
		        GridBagConstraints.NORTHWEST,
		        GridBagConstraints.NONE);
				
	} // end ExciParamPanel(WaveTankUI ui, Visual2DOutput exciOutput) constructor
	
	/**
	 * Shows the graph window first, then refreshes it, so the redraw targets a visible canvas.
	 */
	public void actionPerformed(ActionEvent e) {
		
		Object obj = e.getSource();
		
	    if(obj == _exciShowGraphBtn) {
	    	
            _exciCanvasFrame.setVisible(true);

			// ensure that excitation graph is up-to-date
		    _ui.updateExciGraph();
	    	
	    }
		
	} // end actionPerformed(ActionEvent e)
    
	// monitor choice menu and switch _cardPanel between
		// parameter panels
	public void itemStateChanged(ItemEvent e) {
		
		// The menu item text is used directly as the card name, which works because cards were
		// registered under those same strings.
		if(e.getSource() == _exciChoice) {
			// switch depending on which option is selected
			
			// show panel associated with chosen string 
			((CardLayout)_cardPanel.getLayout())
				.show(_cardPanel, (String)e.getItem());
			
			// refresh label text on frame
			_exciCanvasFrame.refreshLabel(_exciChoice.getSelectedItem());
			
		    // ensure that excitation graph is up-to-date
		    _ui.updateExciGraph();
		    
		} // end if the choice menu was selected
		
	} // end itemStateChanged(ItemEvent e)
    
	// iterate through child parameter panels and call 
		// each one's resetParams method
	public void resetParams() {
		
		// The plain "None" panel is skipped by the instanceof check, since it holds no parameters.
		int size = _cardPanel.getComponentCount();
		for(int i = 0; i<size; i++) {
			
			Component comp = _cardPanel.getComponent(i);
			if(comp instanceof ParamHolder) {
				
				((ParamHolder)comp).resetParams();
                
			} // end if comp is of type ParamHolder
            
		} // end for each Component that is a child of card panel
        
	} // end resetParams()
	
	/**
	 * Index 0 sets the type to none here, because its card is not a ParamHolder. Every other card
	 * sets its own type code when it exports.
	 */
	public void exportParams(Object paramModule) {
        
		if(!(paramModule instanceof WaveTankParams)) {
            
			System.out.println("ExciParamPanel.exportParams() " +
					"received incorrect type of ParamModule.");
			System.exit(1);
			// Never reached after System.exit, but it keeps the cast below from appearing to run
			// on a wrong type.
			return;

		} // end if paramModule is not of type WaveTankParams
        
		WaveTankParams waveTankParams = (WaveTankParams)paramModule;
		
		// find which option in excitation choice menu is currently selected
		int selectedIndex = _exciChoice.getSelectedIndex();
		
		// if excitation type was "none", then set excitation type to none
		if(selectedIndex == 0) {
			
			waveTankParams.setExciType(WaveTankParams.NONE_EXCI_TYPE);
			
		} // end if excitation type was "none"
		
		Component comp = _cardPanel.getComponent(selectedIndex);
        if(comp instanceof ParamHolder) {
            
            ((ParamHolder)comp).exportParams(paramModule);
            
        } // end if comp is of type ParamHolder
		
	} // end exportParams(Object paramModule)

} // end class ExciParamPanel
