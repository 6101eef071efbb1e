/*
 * Stands in for iText's PdfPage (iText is under the AGPL and is not used here).
 */
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.Rectangle;

public class PdfPage {
	private final Rectangle pageSize;

	PdfPage(Rectangle pageSize) {
		this.pageSize = pageSize;
	}

	public Rectangle getPageSize() {
		return pageSize;
	}
}
