/*
 * Stands in for iText's DocumentException (iText is under the AGPL and is not used here), which
 * PDFReporter names.
 */
package com.itextpdf.text;

public class DocumentException extends Exception {
	private static final long serialVersionUID = 1L;
}
