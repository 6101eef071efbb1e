/*
 * Stands in for iText's Image (iText is under the AGPL and is not used here): an OpenPDF image in
 * the flow, or at a fixed position on one page.
 */
package com.itextpdf.layout.element;

import com.itextpdf.layout.property.HorizontalAlignment;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;

public class Image {
	private final com.lowagie.text.Image image;
	private float opacity = 1;
	private int pageNumber;

	public Image(com.lowagie.text.Image image) {
		this.image = image;
	}

	public Image setHorizontalAlignment(HorizontalAlignment alignment) {
		image.setAlignment(alignment.element);
		return this;
	}

	public Image scale(float horizontalScaling, float verticalScaling) {
		image.scalePercent(horizontalScaling * 100, verticalScaling * 100);
		return this;
	}

	public Image setOpacity(float opacity) {
		this.opacity = opacity;
		return this;
	}

	public Image setFixedPosition(int pageNumber, float left, float bottom) {
		this.pageNumber = pageNumber;
		image.setAbsolutePosition(left, bottom);
		return this;
	}

	/**
	 * 0 while the image is in the flow.
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	public com.lowagie.text.Image getImage() {
		return image;
	}

	public void draw(PdfContentByte canvas) {
		PdfGState state = new PdfGState();
		state.setFillOpacity(opacity);
		canvas.saveState();
		canvas.setGState(state);
		canvas.addImage(image);
		canvas.restoreState();
	}
}
