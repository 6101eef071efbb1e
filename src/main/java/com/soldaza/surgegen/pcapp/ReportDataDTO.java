/*
 * Stores one test setup as integer codes together with a completed-operation counter. The String
 * getters turn those codes into the text printed in the report. The coupling code is a bitmask of
 * line pairs, synchronization selects an angle or an angle set, and polarity selects the sign. The
 * completed count is kept twice: setNumberOfOperationCompleted writes both copies, and the temp
 * copy can then change on its own.
 */
package com.soldaza.surgegen.pcapp;

public class ReportDataDTO {

	int startVoltage = 0;
	int stepVoltage = 0;
	int stopVoltage = 0;
	int coupling = 0;
	int synchronization = 0;
	int specificAngle = 0;
	int polarity = 0;
	int timer = 0;
	int shots = 0;	
	int numberOfOperationCompleted = 0;
	int tempnumberOfOperationCompleted = 0;
	
	public ReportDataDTO() {
		super();
	}
	
	/**
	 * Clears every field except tempnumberOfOperationCompleted, which keeps its last value.
	 */
	public void resetData() {
		this.startVoltage 		= 0;
		this.stepVoltage 		= 0;
		this.stopVoltage 		= 0;
		this.coupling 			= 0;
		this.synchronization	= 0;
		this.specificAngle	 	= 0;
		this.polarity			= 0;
		this.timer				= 0;
		this.shots 				= 0;
		this.numberOfOperationCompleted = 0;
	}

	public int getStartVoltage() {
		return startVoltage;
	}

	public void setStartVoltage(int startVoltage) {
		this.startVoltage = startVoltage;
	}

	public int getStepVoltage() {
		return stepVoltage;
	}

	public void setStepVoltage(int stepVoltage) {
		this.stepVoltage = stepVoltage;
	}

	public int getStopVoltage() {
		return stopVoltage;
	}

	public void setStopVoltage(int stopVoltage) {
		this.stopVoltage = stopVoltage;
	}

	public int getCoupling() {
		return coupling;
	}
	
	/**
	 * Bit 3 adds L-N, bit 2 adds N-G, bit 1 adds L-G and bit 0 adds N-L, in that order. For
	 * example, coupling 10 (binary 1010) gives " L-N  L-G ". A code of 0 gives an empty string.
	 */
	public String getCouplingString() {
		String returnString = "";
		if(((coupling>>3)&0x1) == 1) 
			returnString = returnString + " L-N ";
		if(((coupling>>2)&0x1) == 1) 
			returnString = returnString + " N-G ";
		if(((coupling>>1)&0x1) == 1) 
			returnString = returnString + " L-G ";
		if((coupling&0x1) == 1) 
			returnString = returnString + " N-L ";
		
		return returnString;
	}

	public void setCoupling(int coupling) {
		this.coupling = coupling;
	}

	public int getSynchronization() {
		return synchronization;
	}
	
	/**
	 * Code 17 prints specificAngle; for example, angle 45 gives " 45 ". Codes 18, 20 and 24 print
	 * fixed angle lists.
	 */
	public String getSynchronizationString() {
		
		String returnString = "";
		// 17 is a specific angle, 18/20/24 are angle sets, anything else is asynchronous
		switch(synchronization){
			case 17:
				returnString = " "+specificAngle+" ";
			break;
			case 18:
				returnString = " 0, 45, 90,... ";
			break;
			case 20:
				returnString = " 0, 90, 180,... ";
			break;
			case 24:
				returnString = " 90, 270 ";
			break;
			default:
				returnString = " Async ";
			break;
		}
		
		return returnString;
	}

	public void setSynchronization(int synchronization) {
		this.synchronization = synchronization;
	}

	public int getSpecificAngle() {
		return specificAngle;
	}

	public void setSpecificAngle(int specificAngle) {
		this.specificAngle = specificAngle;
	}

	public int getPolarity() {
		return polarity;
	}

	/**
	 * Any code other than 1, 2 or 3 gives an empty string.
	 */
	public String getPolarityString() {		
		String returnString = "";
		switch(polarity){
			case 1:
				returnString = "-ve";
			break;
			case 2:
				returnString = "+ve";
			break;
			case 3:
				returnString = "+ve / -ve";
			break;			
		}
		
		return returnString;
	}
	
	public void setPolarity(int polarity) {
		this.polarity = polarity;
	}

	public int getTimer() {
		return timer;
	}

	public void setTimer(int timer) {
		this.timer = timer;
	}

	public int getShots() {
		return shots;
	}

	public void setShots(int shots) {
		this.shots = shots;
	}

	public int getNumberOfOperationCompleted() {
		return numberOfOperationCompleted;
	}

	/**
	 * Both counters start equal, so the temp copy can count down separately from the stored total.
	 */
	public void setNumberOfOperationCompleted(int numberOfOperationCompleted) {
		this.numberOfOperationCompleted = numberOfOperationCompleted;
		this.tempnumberOfOperationCompleted = numberOfOperationCompleted;
	}
	

	/**
	 * Leaves out tempnumberOfOperationCompleted.
	 */
	@Override
	public String toString() {
		return "ReportDataDTO [startVoltage=" + startVoltage + ", stepVoltage="
				+ stepVoltage + ", stopVoltage=" + stopVoltage + ", coupling="
				+ coupling + ", synchronization=" + synchronization
				+ ", specificAngle=" + specificAngle + ", polarity=" + polarity
				+ ", timer=" + timer + ", shots=" + shots
				+ ", numberOfOperationCompleted=" + numberOfOperationCompleted
				+ "]";
	}

	public int getTempnumberOfOperationCompleted() {
		return tempnumberOfOperationCompleted;
	}

	public void setTempnumberOfOperationCompleted(
			int tempnumberOfOperationCompleted) {
		this.tempnumberOfOperationCompleted = tempnumberOfOperationCompleted;
	}

}
