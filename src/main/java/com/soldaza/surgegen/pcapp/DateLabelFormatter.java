/*
 * Converts between a Calendar and yyyy-MM-dd text for a JFormattedTextField. A null value shows as
 * empty text, and text is parsed back into a fresh Calendar through the same pattern.
 */
package com.soldaza.surgegen.pcapp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.JFormattedTextField.AbstractFormatter;

/**
 * Shows the date picker's Calendar as yyyy-MM-dd, and parses that text back into a Calendar.
 */
public class DateLabelFormatter extends AbstractFormatter {
	private static final long serialVersionUID = 1L;

	/**
	 * One pattern serves both directions, so any text that valueToString writes parses back in
	 * stringToValue.
	 */
	private final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	public Object stringToValue(String text) throws ParseException {
		Calendar cal = Calendar.getInstance();
		// Text that does not start with the pattern throws ParseException from parse, before the
		// Calendar is set.
		cal.setTime(dateFormatter.parse(text));
		return cal;
	}

	@Override
	public String valueToString(Object value) throws ParseException {
		if (value == null) {
			return "";
		}
		return dateFormatter.format(((Calendar) value).getTime());
	}
}
