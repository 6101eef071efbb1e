/*
 * Stands in for iText's Paragraph (iText is under the AGPL and is not used here): text that a Cell
 * shows, or that is drawn straight onto a page.
 */
package com.itextpdf.layout.element;

import java.awt.Color;

import com.itextpdf.layout.property.VerticalAlignment;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;

public class Paragraph {
	final String text;
	private BaseFont font;
	private float fontSize = 12;
	private Color fontColor = Color.BLACK;
	private Color backgroundColor;
	private float height;

	public Paragraph(String text) {
		this.text = text;
	}

	public Paragraph setFont(BaseFont font) {
		this.font = font;
		return this;
	}

	public Paragraph setFontSize(float fontSize) {
		this.fontSize = fontSize;
		return this;
	}

	public Paragraph setFontColor(Color fontColor) {
		this.fontColor = fontColor;
		return this;
	}

	public Paragraph setBackgroundColor(Color backgroundColor, float opacity) {
		this.backgroundColor = overWhite(backgroundColor, opacity);
		return this;
	}

	/**
	 * The text is always drawn centred on the y it is given.
	 */
	public Paragraph setVerticalAlignment(VerticalAlignment verticalAlignment) {
		return this;
	}

	public Paragraph setHeight(float height) {
		this.height = height;
		return this;
	}

	/**
	 * Draws the background band, as wide as the text, then the text, both centred on x and y.
	 */
	public void draw(PdfContentByte canvas, float x, float y) {
		BaseFont baseFont = font != null ? font : new com.lowagie.text.Font().getCalculatedBaseFont(false);
		float width = baseFont.getWidthPoint(text, fontSize);
		if (backgroundColor != null) {
			canvas.setColorFill(backgroundColor);
			canvas.rectangle(x - width / 2, y - height / 2, width, height);
			canvas.fill();
		}
		canvas.beginText();
		canvas.setFontAndSize(baseFont, fontSize);
		canvas.setColorFill(fontColor);
		canvas.showTextAligned(PdfContentByte.ALIGN_CENTER, text, x, y - fontSize / 3, 0);
		canvas.endText();
	}

	/**
	 * The colour seen when it lies at the given opacity over white paper.
	 */
	static Color overWhite(Color color, float opacity) {
		float[] rgb = color.getRGBColorComponents(null);
		for (int i = 0; i < rgb.length; i++) {
			rgb[i] = 1 - (1 - rgb[i]) * opacity;
		}
		return new Color(rgb[0], rgb[1], rgb[2]);
	}
}
