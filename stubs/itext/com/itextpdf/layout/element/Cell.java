/*
 * Stands in for iText's Cell (iText is under the AGPL and is not used here): it becomes an OpenPDF
 * PdfPCell when a Table takes it.
 */
package com.itextpdf.layout.element;

import java.awt.Color;

import com.itextpdf.layout.borders.Border;
import com.itextpdf.layout.borders.SolidBorder;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;

public class Cell {
	private final int rowspan;
	private final int colspan;
	private Paragraph paragraph = new Paragraph("");
	private float fontSize = 12;
	private int style = Font.NORMAL;
	private Color fontColor = Color.BLACK;
	private Color backgroundColor;
	private Border border = new SolidBorder(0.5f);

	public Cell(int rowspan, int colspan) {
		this.rowspan = rowspan;
		this.colspan = colspan;
	}

	public Cell add(Paragraph paragraph) {
		this.paragraph = paragraph;
		return this;
	}

	public Cell setFontSize(float fontSize) {
		this.fontSize = fontSize;
		return this;
	}

	public Cell setBold() {
		style = Font.BOLD;
		return this;
	}

	public Cell setFontColor(Color fontColor) {
		this.fontColor = fontColor;
		return this;
	}

	public Cell setBackgroundColor(Color backgroundColor, float opacity) {
		this.backgroundColor = Paragraph.overWhite(backgroundColor, opacity);
		return this;
	}

	public Cell setBorder(Border border) {
		this.border = border;
		return this;
	}

	/**
	 * A column span wider than the table is cut to the table's width.
	 */
	PdfPCell toPdfPCell(int columns, int alignment) {
		PdfPCell cell = new PdfPCell(new Phrase(paragraph.text, new Font(Font.HELVETICA, fontSize, style, fontColor)));
		cell.setRowspan(rowspan);
		cell.setColspan(Math.min(colspan, columns));
		cell.setHorizontalAlignment(alignment);
		cell.setBackgroundColor(backgroundColor);
		if (border == null) {
			cell.setBorder(Rectangle.NO_BORDER);
		} else {
			cell.setBorderWidth(border.getWidth());
		}
		return cell;
	}
}
