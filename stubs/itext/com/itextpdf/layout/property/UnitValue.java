/*
 * Stands in for iText's UnitValue (iText is under the AGPL and is not used here): OpenPDF takes
 * relative column widths and a width in percent as plain numbers.
 */
package com.itextpdf.layout.property;

public final class UnitValue {

	public static float[] createPercentArray(float[] columnWidths) {
		return columnWidths;
	}

	public static float createPercentValue(float percent) {
		return percent;
	}
}
