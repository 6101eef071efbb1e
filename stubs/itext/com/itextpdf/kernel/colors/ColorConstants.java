/*
 * Stands in for iText's ColorConstants (iText is under the AGPL and is not used here), with the
 * colours that OpenPDF takes.
 */
package com.itextpdf.kernel.colors;

import java.awt.Color;

public final class ColorConstants {
	public static final Color BLACK = Color.BLACK;
	public static final Color CYAN = Color.CYAN;
	public static final Color GRAY = Color.GRAY;
	public static final Color GREEN = Color.GREEN;
	public static final Color RED = Color.RED;
}
