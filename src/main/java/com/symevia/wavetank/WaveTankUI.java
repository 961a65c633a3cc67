package com.symevia.wavetank;

import com.symevia.plugin.ParamHolder;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Panel;

/*
This class deals with the UI for the wave tank visualisation program. It uses
sub-panels to manage areas of the UI, which are laid out using a GridBagLayout.
*/

public class WaveTankUI extends Panel implements ParamHolder {

	public WaveTankUI() {
		try {
			// set the LayoutManager for the WaveTankUI
			GridBagLayout gbl = new GridBagLayout();
			setLayout(gbl);

			// instantiate the various Components and Container for this UI
			TankCanvas tCV = new TankCanvas();
			ExciCanvas eCV = new ExciCanvas();
			// The controller gets this panel, the tank canvas and the excitation canvas, so it
			// must be built before every panel that takes it as an argument.
			_progController = new ProgController(this, tCV, eCV);
			ProgControllerPanel pCP = new ProgControllerPanel(_progController);
			_scaleParamPanel = new ScaleParamPanel(_progController);
			_generalParamPanel = new GeneralParamPanel(_progController);
			_followParamPanel = new FollowParamPanel();
			_initialCondParamPanel = new InitialCondParamPanel();
			_exciParamPanel = new ExciParamPanel(this, eCV);
			_debugParamPanel = new DebugParamPanel();
			_aboutFrame = new AboutFrame();

			// add components and containers to the WaveTankUI using a GridBagLayout.
			// Constraints set the grid width, weights, fill and anchor of each element
			GridBagConstraints gbcTankCanvas = new GridBagConstraints();
			// Each element below that uses REMAINDER sits on its own row, so the add order sets
			// the top-to-bottom order.
			gbcTankCanvas.gridwidth = GridBagConstraints.REMAINDER;  // REMAINDER means that element should be last in row
			// Only the tank canvas has weights and BOTH fill, so it takes all spare space and the
			// panels keep their preferred size.
			gbcTankCanvas.weightx = 2.0;
			gbcTankCanvas.weighty = 2.0;
			gbcTankCanvas.fill = GridBagConstraints.BOTH;
			gbl.setConstraints(tCV, gbcTankCanvas);
			add(tCV);
			GridBagConstraints gbcScaleParamPanel = new GridBagConstraints();
			gbcScaleParamPanel.gridwidth = GridBagConstraints.REMAINDER;
			gbcScaleParamPanel.anchor = GridBagConstraints.NORTHWEST;
			gbl.setConstraints(_scaleParamPanel, gbcScaleParamPanel);
			add(_scaleParamPanel);
			GridBagConstraints gbcGeneralParamPanel = new GridBagConstraints();
			gbcGeneralParamPanel.gridwidth = GridBagConstraints.REMAINDER;
			gbcGeneralParamPanel.anchor = GridBagConstraints.NORTHWEST;
			gbl.setConstraints(_generalParamPanel, gbcGeneralParamPanel);
			add(_generalParamPanel);
			GridBagConstraints gbcFollowParamPanel = new GridBagConstraints();
			gbcFollowParamPanel.gridwidth = GridBagConstraints.REMAINDER;  // REMAINDER means that element should be last in row
			gbcFollowParamPanel.anchor = GridBagConstraints.NORTHWEST;
			gbl.setConstraints(_followParamPanel, gbcFollowParamPanel);
			add(_followParamPanel);
			GridBagConstraints gbcInitialCondParamPanel = new GridBagConstraints();
			// With the next element as REMAINDER, this panel and the excitation panel share one
			// row, initial conditions on the left and excitation on the right.
			gbcInitialCondParamPanel.gridwidth = GridBagConstraints.RELATIVE;  // RELATIVE means that element should be second to last in row
			gbcInitialCondParamPanel.anchor = GridBagConstraints.NORTHWEST;
			gbl.setConstraints(_initialCondParamPanel, gbcInitialCondParamPanel);
			add(_initialCondParamPanel);
			GridBagConstraints gbcExciParamPanel = new GridBagConstraints();
			gbcExciParamPanel.gridwidth = GridBagConstraints.REMAINDER;
			gbcExciParamPanel.anchor = GridBagConstraints.NORTHEAST;
			gbl.setConstraints(_exciParamPanel, gbcExciParamPanel);
			add(_exciParamPanel);
			GridBagConstraints gbcDebugParamPanel = new GridBagConstraints();
			gbcDebugParamPanel.gridwidth = GridBagConstraints.REMAINDER;
			gbcDebugParamPanel.anchor = GridBagConstraints.NORTHWEST;
			gbl.setConstraints(_debugParamPanel, gbcDebugParamPanel);
			add(_debugParamPanel);
			GridBagConstraints gbcPCP = new GridBagConstraints();
			gbcPCP.gridwidth = GridBagConstraints.REMAINDER;
			gbl.setConstraints(pCP, gbcPCP);
			add(pCP);
		}
		catch (Exception e) {
			System.out.println("Exception caught: " + e.getMessage());
			e.printStackTrace();
			// Any failure while building the UI ends the whole program, so a half-built panel is
			// never shown.
			System.exit(1);
		}
	}

	/**
	 * Each parameter panel writes its own values into the same module; they all receive the same
	 * object in this fixed order.
	 */
	public void exportParams(Object paramModule) {
		_scaleParamPanel.exportParams(paramModule);
		_generalParamPanel.exportParams(paramModule);
		_followParamPanel.exportParams(paramModule);
		_initialCondParamPanel.exportParams(paramModule);
		_exciParamPanel.exportParams(paramModule);
		_debugParamPanel.exportParams(paramModule);
	}

	public void fillInYScale(double[] bounds) {
		_scaleParamPanel.fillInYScale(bounds);
	}

	/**
	 * The scale panel is never disabled here, so its settings stay editable whatever value is
	 * passed.
	 */
	public void setEnabledNonEssentialUI(boolean enabled) {
		_generalParamPanel.setEnabledNonEssentialUI(enabled);
		_followParamPanel.setEnabled(enabled);
		_initialCondParamPanel.setEnabled(enabled);
		_exciParamPanel.setEnabled(enabled);
	}

	public void resetParams() {
		_scaleParamPanel.resetParams();
		_generalParamPanel.resetParams();
		_followParamPanel.resetParams();
		_initialCondParamPanel.resetParams();
		_exciParamPanel.resetParams();
		_debugParamPanel.resetParams();
	}

	public void setTime(double time) {
		_generalParamPanel.setTime(time);
	}

	public void showAboutFrame() {
		_aboutFrame.setVisible(true);
	}

	public void updateExciGraph() {
		_progController.updateExciGraph();
	}

	private ProgController _progController;
	private ScaleParamPanel _scaleParamPanel;
	private GeneralParamPanel _generalParamPanel;
	private FollowParamPanel _followParamPanel;
	private InitialCondParamPanel _initialCondParamPanel;
	private ExciParamPanel _exciParamPanel;
	private DebugParamPanel _debugParamPanel;
	private AboutFrame _aboutFrame;

}  // end of WaveTankUI class
