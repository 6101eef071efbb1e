/*
 * Stands in for iText's Font (iText is under the AGPL and is not used here), which PDFReporter
 * names: an OpenPDF font, whose NORMAL and BOLD it takes.
 */
package com.itextpdf.text;

public class Font extends com.lowagie.text.Font {

	public enum FontFamily {
		TIMES_ROMAN
	}

	public Font(FontFamily family, float size, int style) {
		super(TIMES_ROMAN, size, style);
	}
}
