/*
 * Checks the rows that SurgeGeneratorPCApp's private createDataSet builds from one program's
 * settings. Program 2's parameters go in as address:value pairs through parseAllDataByProgNumber,
 * and the DTO that call fills is passed on. Each row is flattened to one string, so a whole table
 * can be compared by equality. The tests cover row count and order, sync angles, a zero step and
 * inputs that give no rows.
 */
package com.soldaza.surgegen.pcapp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DataSetTest {

	static SurgeGeneratorPCApp app;
	static Method createDataSet;

	@BeforeAll
	static void startApp() throws Exception {
		app = new SurgeGeneratorPCApp();
		// createDataSet is private, so it is looked up once by reflection for every test;
		// setAccessible has to come before any invoke.
		createDataSet = SurgeGeneratorPCApp.class.getDeclaredMethod("createDataSet", ReportDataDTO.class);
		createDataSet.setAccessible(true);
	}

	/**
	 * The program's rows, parsed from program 2's block as the machine sends it, each as
	 * "sequence voltage polarity coupling sync shots".
	 */
	@SuppressWarnings("unchecked")
	static List<String> rows(int start, int step, int stop, int coupling, int sync, int angle, int polarity)
			throws Exception {
		// Each value goes to 1792 plus its index: start, step and stop voltage, coupling, sync
		// code and angle, then polarity at index 7.
		int[] values = { start, step, stop, coupling, sync, angle, 0, polarity, 20, 0, 5, 0, 0 };
		List<String> buffer = new ArrayList<>(List.of("1539:15", "1543:3"));
		for (int offset = 0; offset < values.length; offset++) {
			buffer.add((1792 + offset) + ":" + values[offset]);
		}
		// Fills the app's report DTO, which getReportDTO then hands to createDataSet.
		app.parseAllDataByProgNumber(2, buffer);
		return ((List<DataObject>) createDataSet.invoke(app, app.getReportDTO())).stream()
				.map(row -> row.getSequenceNumber() + " " + row.getVoltage() + " " + row.getPolarity() + " "
						+ row.getCouplingMode() + " " + row.getSyncMode() + " " + row.getNoOfShots())
				.collect(Collectors.toList());
	}

	@Test
	void rowsAreVoltagesTimesCouplingsTimesAnglesTimesPolarities() throws Exception {
		List<String> rows = rows(500, 500, 1000, 10, 20, 0, 3);
		// 500 to 1000 in steps of 500 gives two voltages, coupling 10 gives L-N and L-G, sync 20
		// gives 0, 90, 180 and 270, and polarity 3 gives both signs: 2*2*4*2 = 32.
		assertEquals(2 * 2 * 4 * 2, rows.size());
		assertEquals("1 500 +ve L-N 0\ufffd 5", rows.get(0));
		assertEquals("2 500 -ve L-N 0\ufffd 5", rows.get(1));
		assertEquals("3 500 +ve L-N 90\ufffd 5", rows.get(2));
		// Polarity varies fastest, then angle, then coupling, then voltage. Row 9 is the first L-G
		// row because one coupling spans 4 angles times 2 signs = 8 rows.
		assertEquals("9 500 +ve L-G 0\ufffd 5", rows.get(8));
		assertEquals("32 1000 -ve L-G 270\ufffd 5", rows.get(31));
		// the next report numbers its rows from 1 again
		assertEquals("1 500 +ve L-N 0\ufffd 5", rows(500, 500, 1000, 10, 20, 0, 3).get(0));
	}

	@Test
	void syncCodesGiveTheirAngles() throws Exception {
		// Sync 17 uses the given angle (30 here), 18 gives eight angles, 24 gives 90 and 270, and
		// 0 is Async. Polarity 1 is -ve and 2 is +ve.
		assertEquals(List.of("1 500 -ve N-L 30\ufffd 5"), rows(500, 0, 500, 1, 17, 30, 1));
		assertEquals(8, rows(500, 0, 500, 1, 18, 0, 1).size());
		assertEquals(List.of("1 500 +ve N-G 90\ufffd 5", "2 500 +ve N-G 270\ufffd 5"), rows(500, 0, 500, 4, 24, 0, 2));
		assertEquals(List.of("1 500 +ve N-G Async 5"), rows(500, 0, 500, 4, 0, 0, 2));
	}

	@Test
	void zeroStepGivesTheStartVoltageOnce() throws Exception {
		// A step of 0 ends the voltage run after the start value, even though stop is higher.
		assertEquals(List.of("1 500 +ve L-N Async 5"), rows(500, 0, 2000, 8, 0, 0, 2));
	}

	@Test
	void startAboveStopOrUnknownPolarityGivesNoRows() throws Exception {
		// Start above stop yields no voltages, and polarity 0 yields no sign; either one empties
		// the table.
		assertEquals(List.of(), rows(2000, 500, 500, 8, 0, 0, 2));
		assertEquals(List.of(), rows(500, 500, 2000, 8, 0, 0, 0));
	}
}
