/*
 * Writes the results table for PDFReporter's two sample rows of 5 shots to a temporary PDF and
 * reads the shots column back. This checks how the completed shot count is shared out over rows: 7
 * completed gives 5 then 2, and 10 gives 5 and 5.
 */
package com.soldaza.surgegen.pcapp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfWriter;
import com.itextpdf.layout.Document;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

class PDFReporterTest {

	@TempDir
	Path dir;

	@Test
	void shotsColumnIsCutWhereTheCompletedCountRunsOut() throws Exception {
		assertEquals(List.of("5", "2"), shotsColumn(7));
		assertEquals(List.of("5", "5"), shotsColumn(10));
	}

	/**
	 * The last column of each data row of the results table written for the two sample rows of 5
	 * shots, read back from the PDF.
	 */
	private List<String> shotsColumn(int completedShots) throws Exception {
		List<DataObject> rows = PDFReporter.getDataObjectList2("T-1");
		String path = dir.resolve(completedShots + ".pdf").toString();
		PdfWriter writer = new PdfWriter(path);
		// With immediateFlush false, the file is complete only after document.close, so close must
		// come before reading it back.
		Document document = new Document(new PdfDocument(writer), PageSize.A4, false);
		PDFReporter.addContentPages(document, writer, rows, completedShots);
		document.close();
		// Only page 1 is read, and trim removes the padding that extraction leaves around each
		// line.
		return new PdfTextExtractor(new PdfReader(path)).getTextFromPage(1).lines().map(String::trim)
				.filter(line -> line.matches("\\d+ \\d+ .*"))
				.map(line -> line.substring(line.lastIndexOf(' ') + 1)).collect(Collectors.toList());
	}
}
