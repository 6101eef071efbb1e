/*
 * Holds one record of settings as plain mutable fields, each read and written through its own
 * getter and setter with no validation, range check or conversion. Any value, including null
 * strings, negative ints or zero, is stored and returned exactly as given.
 */
package com.soldaza.surgegen.pcapp;

public class DataObject {

	private int sequenceNumber;
	private String testSuiteNumber;
	private String couplingMode;
	private String syncMode;
	private int timer;
	private int noOfShots;
	private int voltage;
	private String polarity;
	/**
	 * Starts true, so a new record reports isResult() true until setResult(false) is called. The
	 * int fields start at 0 and the String fields at null until set.
	 */
	private boolean result = true;

	public int getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(int sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getTestSuiteNumber() {
		return testSuiteNumber;
	}

	public void setTestSuiteNumber(String testSuiteNumber) {
		this.testSuiteNumber = testSuiteNumber;
	}

	public String getCouplingMode() {
		return couplingMode;
	}

	public void setCouplingMode(String couplingMode) {
		this.couplingMode = couplingMode;
	}

	public String getSyncMode() {
		return syncMode;
	}

	public void setSyncMode(String syncMode) {
		this.syncMode = syncMode;
	}

	public int getTimer() {
		return timer;
	}

	public void setTimer(int timer) {
		this.timer = timer;
	}

	public int getNoOfShots() {
		return noOfShots;
	}

	public void setNoOfShots(int noOfShots) {
		this.noOfShots = noOfShots;
	}

	public int getVoltage() {
		return voltage;
	}

	public void setVoltage(int voltage) {
		this.voltage = voltage;
	}

	public String getPolarity() {
		return polarity;
	}

	public void setPolarity(String polarity) {
		this.polarity = polarity;
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

}
