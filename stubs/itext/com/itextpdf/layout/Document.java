/*
 * Stands in for iText's Document (iText is under the AGPL and is not used here): tables, images
 * and page breaks go into OpenPDF's flow; images at a fixed position and aligned text go onto
 * their page when the file is written.
 */
package com.itextpdf.layout;

import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.AreaBreak;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Table;
import com.itextpdf.layout.property.TextAlignment;
import com.itextpdf.layout.property.VerticalAlignment;

public class Document {
	private final PdfDocument pdfDocument;
	private final com.lowagie.text.Document body;

	/**
	 * Pages are always kept open until close, whatever immediateFlush says.
	 */
	public Document(PdfDocument pdfDocument, Rectangle pageSize, boolean immediateFlush) {
		this.pdfDocument = pdfDocument;
		this.body = pdfDocument.open(pageSize);
	}

	public PdfDocument getPdfDocument() {
		return pdfDocument;
	}

	public Document add(Table table) {
		body.add(table.getPdfPTable());
		return this;
	}

	public Document add(AreaBreak areaBreak) {
		body.newPage();
		return this;
	}

	public Document add(Image image) {
		if (image.getPageNumber() > 0) {
			pdfDocument.stamp(image.getPageNumber(), image::draw);
		} else {
			body.add(image.getImage());
		}
		return this;
	}

	/**
	 * The paragraph is centred on x and y, upright: the only alignments and angle that the
	 * members here offer.
	 */
	public Document showTextAligned(Paragraph paragraph, float x, float y, int pageNumber,
			TextAlignment textAlign, VerticalAlignment vertAlign, float radAngle) {
		pdfDocument.stamp(pageNumber, canvas -> paragraph.draw(canvas, x, y));
		return this;
	}

	public void close() {
		body.close();
		pdfDocument.close();
	}
}
