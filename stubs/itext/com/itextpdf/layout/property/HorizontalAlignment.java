/*
 * Stands in for iText's HorizontalAlignment (iText is under the AGPL and is not used here), with
 * OpenPDF's code for each.
 */
package com.itextpdf.layout.property;

import com.lowagie.text.Element;

public enum HorizontalAlignment {
	CENTER(Element.ALIGN_CENTER), RIGHT(Element.ALIGN_RIGHT);

	public final int element;

	HorizontalAlignment(int element) {
		this.element = element;
	}
}
