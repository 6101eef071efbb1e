/*
 * Drives the whole application end to end. socat joins a pseudo serial port to a scripted device
 * program that answers from a memory file, main opens the form, and the tests press buttons and
 * answer dialogs from the test thread. The tests run in a fixed order because they share the
 * device, the app and the reports folder. Test 1 needs no connection, test 2 connects and leaves
 * the port open, and tests 3 and 4 rely on that connection. Each report check reads the single PDF
 * in the folder and then deletes it.
 */
package com.soldaza.surgegen.pcapp;

import static com.soldaza.surgegen.pcapp.TestReportUTTest.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import com.fazecast.jSerialComm.SerialPort;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * Runs the program against the surge generator stand-in (stubs/device) on the pseudo serial port
 * /dev/ttySG0, pressing its buttons and answering its dialogs as a user does.
 */
@TestMethodOrder(OrderAnnotation.class)
class SurgeGeneratorPortTest {

	/**
	 * Static, so the same folder lasts across all the ordered tests.
	 */
	@TempDir
	static Path reports;
	static Process device;
	static SurgeGeneratorPCApp app;

	@BeforeAll
	static void startDeviceAndProgram() throws Exception {
		device = new ProcessBuilder("socat", "pty,raw,echo=0,link=/dev/ttySG0", "EXEC:" + System.getProperty("java.home")
				+ "/bin/java stubs/device/SurgeGenerator.java stubs/device/memory.txt").inheritIO().start();
		// The link exists only once socat has made the pty, so the app must not list ports before
		// then.
		waitFor(() -> new File("/dev/ttySG0").exists() ? true : null);
		System.setProperty("Reports_loc", reports + "/");
		System.setProperty("images_loc", "images");
		SurgeGeneratorPCApp.main(new String[0]);
		// The app object itself is the button's action listener, which is how the test reaches the
		// instance that main built.
		app = (SurgeGeneratorPCApp) button("Connect Machine").getActionListeners()[0];
	}

	@AfterAll
	static void stopDevice() {
		device.destroy();
	}

	@Test
	@Order(1)
	void generateReportBeforeConnectingSaysMachineNotConnected() throws Exception {
		// invokeLater is used, not invokeAndWait, because the click opens a modal dialog. Waiting
		// on it would leave the test unable to answer that dialog.
		SwingUtilities.invokeLater(button("Generate Report")::doClick);
		answer("Machine not connected", "OK");
		// An empty task queued after the click returns only once the events before it have run, so
		// the form has settled before the folder is checked.
		SwingUtilities.invokeAndWait(() -> {
		});
		assertEquals(0, reports.toFile().list().length);
	}

	@Test
	@Order(2)
	void connectMachineLoadsTheFivePrograms() throws Exception {
		// The port list is the combo whose first item holds a parenthesis; the item text begins
		// with the port name.
		JComboBox<?> ports = find(JComboBox.class, c -> c.getItemCount() > 0 && c.getItemAt(0).toString().contains("("));
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < ports.getItemCount(); i++) {
				if (ports.getItemAt(i).toString().startsWith("ttySG0")) {
					ports.setSelectedIndex(i);
				}
			}
		});

		SwingUtilities.invokeLater(button("Connect Machine")::doClick);
		// Declining the reset warning must leave the port closed, the table empty and the loading
		// image hidden.
		answer("may cause machine to reset", "No");
		SwingUtilities.invokeAndWait(() -> {
		});
		assertFalse(SurgeGeneratorPCApp.sComm.isConnectionActive());
		assertEquals(0, app.dataPanel.getComponentCount());
		assertFalse(loading().isVisible(), "loading image");

		// another program holds the port: it does not open
		SerialPort holder = SerialPort.getCommPort("/dev/ttySG0");
		// Holding the port open here makes the app's own open fail, which it reports as Machine
		// not found. The port is closed again so the next attempt can succeed.
		holder.openPort();
		SwingUtilities.invokeLater(button("Connect Machine")::doClick);
		answer("may cause machine to reset", "Yes");
		answer("Machine not found", "OK");
		SwingUtilities.invokeAndWait(() -> {
		});
		holder.closePort();
		assertFalse(SurgeGeneratorPCApp.sComm.isConnectionActive());
		assertFalse(loading().isVisible(), "loading image");

		SwingUtilities.invokeLater(button("Connect Machine")::doClick);
		answer("may cause machine to reset", "Yes");
		answer("successfully connected", "OK");
		// last_run_prog is 2 on the stand-in: the table starts at program 3 and counts down
		List<JFButton> rows = loadedRows(null);
		List<String> programs = Arrays.asList(
				"1 250 250 500 -ve Async N-G 60 10 20 Gen Report 3",
				"2 1000 1000 2000 +ve / -ve 90, 270 L-N L-G 30 5 80 Gen Report 2",
				"3 500 500 1000 +ve 90 L-N 10 5 10 Gen Report 1",
				"4 4000 1000 4000 +ve / -ve 0, 45, 90,... L-N N-G L-G N-L 60 1 40 Gen Report 5",
				"5 2000 500 3000 +ve 0, 90, 180,... N-L 20 3 36 Gen Report 4");
		// Rows are compared as strings that table() builds with whitespace collapsed, so
		// multi-value cells such as couplings read as single-spaced words.
		assertEquals(programs, table());

		// connected already: give_id, then the table is read again; a row's Gen Report pressed
		// while it loads writes its program and leaves the table whole
		SwingUtilities.invokeLater(button("Connect Machine")::doClick);
		answer("Already Connected", "OK");
		// The second connect rebuilds the row buttons; this returns the first button not among the
		// earlier five, so it can be pressed while the rest are still arriving.
		JFButton first = waitFor(() -> {
			for (Component cell : app.dataPanel.getComponents()) {
				if (cell instanceof JFButton && !rows.contains(cell)) {
					return (JFButton) cell;
				}
			}
			return null;
		});
		SwingUtilities.invokeLater(first::doClick);
		answer("Report Downloading", "OK");
		// Passing the old first button makes the wait last until a full new set is in place, so
		// the table is checked only after the reload has finished.
		loadedRows(rows.get(0));
		SwingUtilities.invokeAndWait(() -> {
		});
		assertEquals(programs, table());
		// Program 3 runs from 250 to 500 in steps of 250 with one coupling, Async and one sign, so
		// it gives two rows of 10 shots.
		assertEquals(Arrays.asList("1 250 -ve N-G Async 60 10", "2 500 -ve N-G Async 60 10"), reportRows());
	}

	@Test
	@Order(3)
	void genReportOnARowWritesThatProgram() throws Exception {
		// Index 1 is the second table row, program 2.
		SwingUtilities.invokeLater(loadedRows(null).get(1)::doClick);
		answer("Report Downloading", "OK");
		SwingUtilities.invokeAndWait(() -> {
		});
		List<String> rows = reportRows();
		// Program 2 has voltages 1000 and 2000, couplings L-N and L-G, angles 90 and 270 and both
		// signs: 2*2*2*2 = 16 rows.
		assertEquals(16, rows.size());
		assertEquals("1 1000 +ve L-N 90 30 5", rows.get(0));
		assertEquals("16 2000 -ve L-G 270 30 5", rows.get(15));
	}

	@Test
	@Order(4)
	void generateReportWritesTheProgramAfterTheLastRun() throws Exception {
		SwingUtilities.invokeAndWait(button("Generate Report")::doClick);
		// The report is written after the click returns, so the test polls until the loading image
		// is hidden again.
		waitFor(() -> loading().isVisible() ? null : true);
		// The last run is program 2, so program 3 is written, giving the same two rows as its row
		// button did.
		assertEquals(Arrays.asList("1 250 -ve N-G Async 60 10", "2 500 -ve N-G Async 60 10"), reportRows());
	}

	static AbstractButton button(String text) {
		return find(AbstractButton.class, b -> text.equals(b.getText()));
	}

	/** The loading image, the form's only label with an icon. */
	static JLabel loading() {
		// The lookup relies on this being the only label with an icon.
		return find(JLabel.class, l -> l.getIcon() != null);
	}

	/** Waits for a dialog that shows the message, and presses its button. */
	static void answer(String message, String choice) throws Exception {
		JOptionPane pane = waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					// Only dialogs that are showing are searched, so a closed dialog from an
					// earlier answer is not matched again.
					JOptionPane found = find(window, JOptionPane.class, p -> p.getMessage().toString().contains(message));
					if (found != null) {
						return found;
					}
				}
			}
			return null;
		});
		// The press is queued to the event thread, which the modal dialog's loop keeps processing.
		SwingUtilities.invokeLater(find(pane, AbstractButton.class, b -> choice.equals(b.getText()))::doClick);
	}

	/** The five row buttons, once all are in the table and none is the given one. */
	static List<JFButton> loadedRows(JFButton old) throws Exception {
		return waitFor(() -> {
			List<JFButton> rows = new ArrayList<>();
			for (Component cell : app.dataPanel.getComponents()) {
				if (cell instanceof JFButton && cell != old) {
					rows.add((JFButton) cell);
				}
			}
			// A full set is not enough on its own: the loading image must also be hidden, or rows
			// from a reload still in progress could be taken.
			return rows.size() == 5 && !loading().isVisible() ? rows : null;
		});
	}

	/** Each table row's cells after the two header rows, then its button's program number. */
	static List<String> table() {
		List<String> rows = new ArrayList<>();
		String row = "";
		Component[] cells = app.dataPanel.getComponents();
		// The first 12 components are the two header rows and are skipped.
		for (Component cell : Arrays.copyOfRange(cells, 12, cells.length)) {
			if (cell instanceof JFButton) {
				// A button ends a row. The labels collected before it are joined and their
				// whitespace collapsed, so padding inside the label texts does not matter.
				rows.add((row + " Gen Report " + ((JFButton) cell).getiProgNumber()).trim().replaceAll("\\s+", " "));
				row = "";
			} else {
				// Every cell that is not a button is cast to JLabel, so after the header the panel
				// must hold only labels and row buttons.
				row += " " + ((JLabel) cell).getText();
			}
		}
		return rows;
	}

	/** The results table's rows of the one report written, which is then removed. */
	static List<String> reportRows() throws Exception {
		// Takes the one file the folder should hold; deleting it below keeps the next call from
		// reading an old report.
		File pdf = reports.toFile().listFiles()[0];
		PdfReader reader = new PdfReader(pdf.getPath());
		List<String> rows = new ArrayList<>();
		// Page 1 is the title form, so the results are read from page 2 on.
		for (int page = 2; page <= reader.getNumberOfPages(); page++) {
			for (String line : new PdfTextExtractor(reader).getTextFromPage(page).split("\n")) {
				// A data row starts with two numbers and a polarity sign, which skips headings and
				// other text.
				if (line.trim().matches("\\d+ \\d+ [+-]ve .*")) {
					rows.add(line.trim());
				}
			}
		}
		reader.close();
		Files.delete(pdf.toPath());
		return rows;
	}

	static <T> T waitFor(Supplier<T> probe) throws InterruptedException {
		// Polls every 100 ms for up to 90 seconds. Null means not yet, so a probe cannot return
		// null as a real result.
		for (long end = System.currentTimeMillis() + 90000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			T found = probe.get();
			if (found != null) {
				return found;
			}
		}
		throw new AssertionError("timed out");
	}
}
