/*
 * Stands in for iText's TextAlignment (iText is under the AGPL and is not used here), with
 * OpenPDF's code for each.
 */
package com.itextpdf.layout.property;

import com.lowagie.text.Element;

public enum TextAlignment {
	CENTER(Element.ALIGN_CENTER);

	public final int element;

	TextAlignment(int element) {
		this.element = element;
	}
}
