/*
 * Stands in for iText's Rectangle (iText is under the AGPL and is not used here): OpenPDF's.
 */
package com.itextpdf.kernel.geom;

public class Rectangle extends com.lowagie.text.Rectangle {

	public Rectangle(float width, float height) {
		super(width, height);
	}
}
