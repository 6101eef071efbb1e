/*
 * Stands in for iText's SolidBorder (iText is under the AGPL and is not used here).
 */
package com.itextpdf.layout.borders;

public class SolidBorder extends Border {

	public SolidBorder(float width) {
		super(width);
	}
}
