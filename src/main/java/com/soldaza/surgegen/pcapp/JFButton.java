/*
 * A Swing button that also carries an integer program number, set and read through its accessors.
 */
package com.soldaza.surgegen.pcapp;

import javax.swing.JButton;

public class JFButton extends JButton {
	private static final long serialVersionUID = 9190866128075305611L;

	public JFButton(String buttonText) {
		super(buttonText);
		jButton = new JButton(buttonText);
	}

	/**
	 * Stays -1 until setiProgNumber is called.
	 */
	int iProgNumber = -1;
	JButton jButton;

	public int getiProgNumber() {
		return iProgNumber;
	}

	/*
	 * SETTER METHOD: For assigning our widget its program number...
	 */
	public void setiProgNumber(int iProgNumber) {
		this.iProgNumber = iProgNumber;
	}

}
