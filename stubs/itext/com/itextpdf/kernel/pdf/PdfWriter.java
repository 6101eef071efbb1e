/*
 * Stands in for iText's PdfWriter (iText is under the AGPL and is not used here): the report
 * file, opened at once.
 */
package com.itextpdf.kernel.pdf;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class PdfWriter extends FileOutputStream {

	public PdfWriter(String filename) throws FileNotFoundException {
		super(filename);
	}
}
