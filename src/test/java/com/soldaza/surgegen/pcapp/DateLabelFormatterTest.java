/*
 * Checks DateLabelFormatter both inside the app's date picker and on its own. A fresh picker shows
 * empty text and a selected date appears as yyyy-MM-dd. Text parses back to the same Calendar
 * fields, while text in another form throws ParseException.
 */
package com.soldaza.surgegen.pcapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.ParseException;
import java.util.Calendar;

import javax.swing.SwingUtilities;

import org.jdatepicker.impl.JDatePickerImpl;
import org.junit.jupiter.api.Test;

class DateLabelFormatterTest {

	@Test
	void datePickerShowsThePickedDate() throws Exception {
		JDatePickerImpl picker = SurgeGeneratorPCApp.getDatePicker();
		assertEquals("", picker.getJFormattedTextField().getText());
		// The model is changed on the event thread, and invokeAndWait blocks until that work is
		// done, so the field text is read after the update.
		SwingUtilities.invokeAndWait(() -> {
			picker.getModel().setDate(2026, Calendar.DECEMBER, 17);
			picker.getModel().setSelected(true);
		});
		assertEquals("2026-12-17", picker.getJFormattedTextField().getText());
	}

	@Test
	void textParsesBackToTheDate() throws Exception {
		DateLabelFormatter formatter = new DateLabelFormatter();
		Calendar cal = (Calendar) formatter.stringToValue("2026-03-09");
		assertEquals(2026, cal.get(Calendar.YEAR));
		// Calendar months count from zero, so the month is compared with the MARCH constant, not
		// with 3.
		assertEquals(Calendar.MARCH, cal.get(Calendar.MONTH));
		assertEquals(9, cal.get(Calendar.DAY_OF_MONTH));
		assertEquals("2026-03-09", formatter.valueToString(cal));
		assertThrows(ParseException.class, () -> formatter.stringToValue("9 March"));
	}
}
