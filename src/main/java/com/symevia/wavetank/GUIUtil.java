package com.symevia.wavetank;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

/**
 * Layout helper shared by the parameter panels and frames.
 */
public class GUIUtil {

	private GUIUtil() {}

	/**
	 * Sets the grid cell, span, anchor and fill of comp on gbl and adds comp to container.
	 */
	public static void addToGridBagLayout(GridBagLayout gbl, Container container, Component comp,
			int gridx, int gridy, int gridwidth, int gridheight, int anchor, int fill) {
		// A fresh constraints object per call, so weights and insets always keep their defaults.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = gridx;
		gbc.gridy = gridy;
		gbc.gridwidth = gridwidth;
		gbc.gridheight = gridheight;
		gbc.anchor = anchor;
		gbc.fill = fill;
		// gbl must be the container's own layout, or these constraints have no effect on
		// placement.
		gbl.setConstraints(comp, gbc);
		container.add(comp);
	}
}
