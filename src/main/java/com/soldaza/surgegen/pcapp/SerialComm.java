package com.soldaza.surgegen.pcapp;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortDataListener;
import com.fazecast.jSerialComm.SerialPortEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SerialComm {
	
	protected SerialPort comPort = null;
	// Written by jSerialComm's event thread and read by the thread that sent the command.
	private volatile String lastData = "";
	public List<String> inDataBuffer = Collections.synchronizedList(new ArrayList<>());
	public List<String> dummyDataBuffer = new ArrayList<>();
	
	/**
	 * Only the first five passes add entries, giving "1536:500", "1537:500", "1538:5000", "1539:7"
	 * and "1540:20".
	 */
	public SerialComm() 
	{
        for (int iCnt = 0; iCnt < 13; iCnt++) 
        {
        	int tmpLocation = 1536 + iCnt;
        	
        	if (iCnt == 0 ) 
        	{
            	dummyDataBuffer.add(tmpLocation+":"+ 500);
        	}
        	else if (iCnt == 1) 
        	{
            	dummyDataBuffer.add(tmpLocation+":"+ 500);
        	}
        	else if (iCnt == 2) 
        	{
            	dummyDataBuffer.add(tmpLocation+":"+ 5000);
        	}
        	else if (iCnt == 3) 
        	{
        		dummyDataBuffer.add(tmpLocation+":"+ 7);
        	}
        	else if (iCnt == 4) 
        	{
        		dummyDataBuffer.add(tmpLocation+":"+ 20);
        	}
        }
	}
	
	public boolean isConnectionActive() {
		if(comPort == null) 
			return false;
		else
			return comPort.isOpen();
	}
	
	public void clearInDataBuffer() {
		lastData = "";
		inDataBuffer.clear();
	}
	
	public String getLastData() {
		try {
			//Block for 2500 ms to allow data to come in
			Thread.sleep(2500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		return lastData; 
	}
	
	/**
	 * initSerialComm must have succeeded first, since comPort is still null until then. One command
	 * at a time, so no other thread clears the buffer while this command's reply comes in.
	 */
	public synchronized String sendCommand(String command) {
		
		// Cleared before writing so the value read after the wait comes from this command's reply.
		clearInDataBuffer();
		
		//Send out the command to the com  port
		comPort.writeBytes(command.getBytes(), command.getBytes().length);

		try {
			//Block for 3500 ms to allow data to come in
			Thread.sleep(3500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		return lastData;
	}

	/**
	 * The command, then its reply read after getLastData's wait, with no other command between.
	 */
	public synchronized String sendCommandGetLastData(String command) {
		sendCommand(command);
		return getLastData();
	}

	/**
	 * The command, then a copy of every chunk of its reply, with no other command between.
	 */
	public synchronized List<String> sendCommandGetInData(String command) {
		sendCommand(command);
		return new ArrayList<>(inDataBuffer);
	}
    
	public boolean initSerialComm() 
	{
		
    	//Get all the comm ports that are available to use
    	if((SerialPort.getCommPorts() != null) 
    			&& (SerialPort.getCommPorts().length != 0)) {
    		// SelectedPort must index the current port list.
    		comPort = SerialPort.getCommPorts()[SurgeGeneratorPCApp.SelectedPort];
    		if (!comPort.openPort()) {
    			return false;
    		}
    		comPort.setBaudRate(115200);
    	} else {
    		return false;
    	}

		comPort.addDataListener(new SerialPortDataListener(){
		   @Override
		   public int getListeningEvents() { return SerialPort.LISTENING_EVENT_DATA_AVAILABLE; }
		   @Override
		   public synchronized void serialEvent(SerialPortEvent event)
		   {
		      if (event.getEventType() != SerialPort.LISTENING_EVENT_DATA_AVAILABLE)
		         return;

			// This runs on jSerialComm's event thread; the short pause lets more of a reply arrive
			// before the single read.
			try {Thread.sleep(50);} catch (InterruptedException e) {
				e.printStackTrace();
			}

		      byte[] flushData = new byte[comPort.bytesAvailable()];
		      comPort.readBytes(flushData, flushData.length);
		      // lastData keeps only the newest chunk, so a reply split across events leaves only
		      // its tail here, while inDataBuffer collects every chunk.
		      lastData = new String(flushData);
		      
		      inDataBuffer.add(lastData);		
		   }
		});
		
		try {
			//Block for two seconds to allow the serial comm to open properly
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return true;
	}
}
