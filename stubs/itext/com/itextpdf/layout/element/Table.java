/*
 * Stands in for iText's Table (iText is under the AGPL and is not used here): an OpenPDF PdfPTable,
 * with a border of its own drawn round it.
 */
package com.itextpdf.layout.element;

import com.itextpdf.layout.borders.Border;
import com.itextpdf.layout.property.HorizontalAlignment;
import com.itextpdf.layout.property.TextAlignment;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPTable;

/**
 * Wraps an OpenPDF PdfPTable: each Cell is converted as it is added, with the text alignment set
 * before it, and setBorder strokes one rectangle around the whole table.
 */
public class Table {
	private final PdfPTable table;
	private int textAlignment = Element.ALIGN_LEFT;

	public Table(float[] columnWidths) {
		table = new PdfPTable(columnWidths);
	}

	public Table setWidth(float percent) {
		table.setWidthPercentage(percent);
		return this;
	}

	public Table setHorizontalAlignment(HorizontalAlignment alignment) {
		table.setHorizontalAlignment(alignment.element);
		return this;
	}

	public Table setTextAlignment(TextAlignment alignment) {
		textAlignment = alignment.element;
		return this;
	}

	public Table addCell(Cell cell) {
		table.addCell(cell.toPdfPCell(table.getNumberOfColumns(), textAlignment));
		return this;
	}

	public Table setBorder(Border border) {
		table.setTableEvent(border == null ? null : (t, widths, heights, headerRows, rowStart, canvases) -> {
			PdfContentByte canvas = canvases[PdfPTable.LINECANVAS];
			float[] x = widths[0];
			float bottom = heights[heights.length - 1];
			canvas.setLineWidth(border.getWidth());
			canvas.rectangle(x[0], bottom, x[x.length - 1] - x[0], heights[0] - bottom);
			canvas.stroke();
		});
		return this;
	}

	public PdfPTable getPdfPTable() {
		return table;
	}
}
