/*
 * Runs a command and gathers its output, or its error text, into a StringBuilder. It returns true
 * only when the exit code is 0, and appends exception text on failure.
 */
package com.dralevel.ta.jppf.util;

public class RuntimeUtil {
	public static boolean process(String command, StringBuilder stringBuilder){
		boolean result = false;
		// A null argument is swapped for a local builder, so the caller gets only the boolean
		// back.
		if(stringBuilder == null){
			stringBuilder = new StringBuilder();
		}
		try {
			Process process = Runtime.getRuntime().exec(command);
			result = waitForProcessCompleted(process, stringBuilder);
		} catch (Exception e) {
			stringBuilder.append(e.toString());
		}
		return result;
	}
	
	private static boolean waitForProcessCompleted(Process process, StringBuilder stringBuilder){
		boolean isSuccessful = false;
		try {
		    // Both streams are handed to StreamGobbler threads that start before waitFor.
		    StreamGobbler errorGobbler = new StreamGobbler(process.getErrorStream(), "ERROR");            
		    StreamGobbler outputGobbler = new StreamGobbler(process.getInputStream(), "OUTPUT");
		    errorGobbler.start();
		    outputGobbler.start();
		    int resultValue = process.waitFor();
		    // On a non-zero exit, the error stream's text is appended in place of the output.
		    if(resultValue == 0){
		    	stringBuilder.append(outputGobbler.getResult().toString());
		    	isSuccessful = true;
		    }else{
		    	stringBuilder.append(errorGobbler.getResult().toString());
		    }
		} catch (Exception e) {
			stringBuilder.append(e.toString());
		}
		return isSuccessful;
	}
}
