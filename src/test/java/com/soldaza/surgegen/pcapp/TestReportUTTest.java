/*
 * Builds the form through main, fills its text fields on the event thread and presses Test Report
 * UT. It then reads back the one PDF written into a temporary folder. The checks cover the field
 * values on the title page, the results heading on page 2, the header and footer text on both
 * pages and the number of images per page. The test then switches the result combo to Fail and
 * checks the new report. The two find helpers, also used by SurgeGeneratorPortTest, search the
 * open frames depth first for the first component of a type that matches.
 */
package com.soldaza.surgegen.pcapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

class TestReportUTTest {

	@TempDir
	Path reports;

	@Test
	void testReportUTWritesTheFormAndResultsTable() throws Exception {
		// Set before main, so the report lands in this test's own folder.
		System.setProperty("Reports_loc", reports + "/");
		System.setProperty("images_loc", "images");
		SurgeGeneratorPCApp.main(new String[0]);
		AbstractButton button = find(AbstractButton.class, b -> "Test Report UT".equals(b.getText()));
		// The app object is the button's listener, which gives the test access to its text fields.
		SurgeGeneratorPCApp app = (SurgeGeneratorPCApp) button.getActionListeners()[0];
		// The fields are set and the click made in one event-thread task, and the report exists
		// once invokeAndWait returns, so the folder can be read right away.
		SwingUtilities.invokeAndWait(() -> {
			app.txtTesterName.setText("Jane Tester");
			app.txtProductName.setText("PowerBox");
			app.txtModelName.setText("PB-200");
			app.txtTestSequence.setText("T-17");
			app.txtTestDate.setText("2026-12-17");
			app.txtPreconditions.setText("Dry room");
			app.txtTestRemark.setText("No damage");
			button.doClick();
		});

		File[] pdfs = reports.toFile().listFiles();
		assertEquals(1, pdfs.length);
		PdfReader reader = new PdfReader(pdfs[0].getPath());
		PdfTextExtractor extractor = new PdfTextExtractor(reader);
		assertEquals(2, reader.getNumberOfPages());
		String title = extractor.getTextFromPage(1);
		// The product and model fields appear joined by a slash, and the combo's default choice
		// shows as Passed.
		for (String field : new String[] { "Jane Tester", "PowerBox/PB-200", "T-17", "2026-12-17", "Dry room",
				"No damage", "Passed", "IEC/EN 61000-4-5" }) {
			assertTrue(title.contains(field), field);
		}
		String results = extractor.getTextFromPage(2);
		assertTrue(results.contains("Test Results"));
		assertTrue(results.contains("No of Pulses"));
		for (int page = 1; page <= 2; page++) {
			assertTrue(extractor.getTextFromPage(page).contains("Examplecorp Labs"));
			assertTrue(extractor.getTextFromPage(page).contains("computer generated report"));
		}
		// the logo and the footer image on the title page, the footer image on the next
		assertEquals(2, reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT).size());
		assertEquals(1, reader.getPageN(2).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT).size());

		// The first report is removed so that listFiles()[0] below is the Fail report.
		Files.delete(pdfs[0].toPath());
		SwingUtilities.invokeAndWait(() -> {
			// The result combo is recognised by Fail as its second item, and index 1 selects it.
			find(JComboBox.class, c -> "Fail".equals(c.getItemAt(1))).setSelectedIndex(1);
			button.doClick();
		});
		pdfs = reports.toFile().listFiles();
		String failed = new PdfTextExtractor(new PdfReader(pdfs[0].getPath())).getTextFromPage(1);
		assertTrue(failed.contains("Failed"));
	}

	/**
	 * Searches frames in order and fails the test rather than returning null, so callers can use
	 * the result directly.
	 */
	static <T extends Component> T find(Class<T> type, Predicate<T> match) {
		for (Frame frame : Frame.getFrames()) {
			T found = find(frame, type, match);
			if (found != null) {
				return found;
			}
		}
		throw new AssertionError("no such " + type.getSimpleName() + " in any window");
	}

	/**
	 * Depth first: a matching container is returned before its children are searched. Null means
	 * no match, which answer relies on while polling.
	 */
	static <T extends Component> T find(Container container, Class<T> type, Predicate<T> match) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component) && match.test(type.cast(component))) {
				return type.cast(component);
			}
			if (component instanceof Container) {
				T found = find((Container) component, type, match);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
