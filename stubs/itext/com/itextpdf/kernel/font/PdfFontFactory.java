/*
 * Stands in for iText's PdfFontFactory (iText is under the AGPL and is not used here): one of
 * OpenPDF's standard fonts, by name.
 */
package com.itextpdf.kernel.font;

import java.io.IOException;

import com.lowagie.text.pdf.BaseFont;

public final class PdfFontFactory {

	public static BaseFont createFont(String fontProgram) throws IOException {
		return BaseFont.createFont(fontProgram, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED);
	}
}
