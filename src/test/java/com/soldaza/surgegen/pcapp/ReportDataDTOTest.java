/*
 * Checks how ReportDataDTO turns coupling bits, sync codes and polarity codes into report text.
 */
package com.soldaza.surgegen.pcapp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ReportDataDTOTest {

	ReportDataDTO dto = new ReportDataDTO();

	@Test
	void couplingBitsInOrder() {
		// The names come out in a fixed order, each with a space on both sides. With no bits set
		// the text is empty.
		dto.setCoupling(10);
		assertEquals(" L-N  L-G ", dto.getCouplingString());
		dto.setCoupling(0x1F);
		assertEquals(" L-N  N-G  L-G  N-L ", dto.getCouplingString());
		dto.setCoupling(0);
		assertEquals("", dto.getCouplingString());
	}

	@Test
	void syncCodes() {
		// Code 17 prints this specific angle, so the angle is set before the codes are looped.
		dto.setSpecificAngle(30);
		int[] codes = { 17, 18, 20, 24, 0 };
		String[] texts = { " 30 ", " 0, 45, 90,... ", " 0, 90, 180,... ", " 90, 270 ", " Async " };
		for (int i = 0; i < codes.length; i++) {
			dto.setSynchronization(codes[i]);
			assertEquals(texts[i], dto.getSynchronizationString());
		}
	}

	@Test
	void polarityCodes() {
		// The index is the code: 3 means both signs, while 0 and 4 give empty text.
		String[] texts = { "", "-ve", "+ve", "+ve / -ve", "" };
		for (int code = 0; code < texts.length; code++) {
			dto.setPolarity(code);
			assertEquals(texts[code], dto.getPolarityString());
		}
	}
}
