/*
 * Stands in for iText's PdfDocument (iText is under the AGPL and is not used here). OpenPDF lays
 * the body out in memory; close() then stamps the drawings kept for each page over it, earlier
 * pages too, and writes the file.
 */
package com.itextpdf.kernel.pdf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import com.itextpdf.kernel.geom.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

public class PdfDocument {
	private final PdfWriter writer;
	private final ByteArrayOutputStream body = new ByteArrayOutputStream();
	private final List<Map.Entry<Integer, Consumer<PdfContentByte>>> stamps = new ArrayList<>();
	private com.lowagie.text.pdf.PdfWriter bodyWriter;
	private PdfPage page;

	public PdfDocument(PdfWriter writer) {
		this.writer = writer;
	}

	/**
	 * Opens the in-memory body, every page of the given size.
	 */
	public com.lowagie.text.Document open(Rectangle pageSize) {
		page = new PdfPage(pageSize);
		com.lowagie.text.Document document = new com.lowagie.text.Document(pageSize);
		bodyWriter = com.lowagie.text.pdf.PdfWriter.getInstance(document, body);
		document.open();
		return document;
	}

	public int getNumberOfPages() {
		return bodyWriter.getPageNumber();
	}

	public PdfPage getPage(int pageNumber) {
		return page;
	}

	/**
	 * Keeps a drawing for the page, made over its content when the file is written.
	 */
	public void stamp(int pageNumber, Consumer<PdfContentByte> drawing) {
		stamps.add(Map.entry(pageNumber, drawing));
	}

	/**
	 * Writes the closed body with the kept drawings to the file, and closes it.
	 */
	public void close() {
		try {
			PdfStamper stamper = new PdfStamper(new PdfReader(body.toByteArray()), writer);
			for (Map.Entry<Integer, Consumer<PdfContentByte>> stamp : stamps) {
				stamp.getValue().accept(stamper.getOverContent(stamp.getKey()));
			}
			stamper.close();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
