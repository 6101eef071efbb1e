/*
 * Stands in for iText's VerticalAlignment (iText is under the AGPL and is not used here).
 */
package com.itextpdf.layout.property;

public enum VerticalAlignment {
	MIDDLE
}
