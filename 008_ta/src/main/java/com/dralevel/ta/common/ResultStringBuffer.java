/*
 * Collects text either into an in-memory StringBuilder or straight into a caller-supplied
 * BufferedWriter, depending on which constructor was used. toString reports only the in-memory
 * text.
 */
package com.dralevel.ta.common;

import com.dralevel.ta.logging.LoggerUtils;

import java.io.BufferedWriter;

public class ResultStringBuffer {

	StringBuilder buffer = null;
	BufferedWriter out = null;

	public ResultStringBuffer(){
	
		buffer = new StringBuilder();
		
	}
	
	public ResultStringBuffer(BufferedWriter out){

		this.out = out;
		
	}
	
	public void append(String text){
		try{
			// The writer takes priority, and a write failure is logged and swallowed, so callers
			// never see it.
			if(out != null){		
				out.write(text);
			} else {
				buffer.append(text);
			}
		}catch(Exception e){
			LoggerUtils.getLogger("ResultStringBuffer").error("append...",e);
			e.printStackTrace();
		}
	}
	
	public void append(int num){
		append(String.valueOf(num));
	}
	
	public String toString(){
		// An instance built with a writer has no builder, so it returns an empty string.
		if(buffer == null) return "";
		return buffer.toString();
	}
}
