/*
 * Static helpers for the two channels between the dispatcher and its queue process. write and read
 * map SharedDataInfo to and from an XML file with JAXB. pushExceptionToTAJS turns a
 * ProcessResponse into JSON and prints it between signature markers, so the parent can pick it out
 * of the child's standard output.
 */
package com.dralevel.ta.dispatcher.core.util;

import com.dralevel.ta.core.utils.JsonUtils;
import com.dralevel.ta.dispatcher.core.Constant;
import com.dralevel.ta.dispatcher.core.model.DispatcherExitCode;
import com.dralevel.ta.dispatcher.core.model.ProcessResponse;
import com.dralevel.ta.dispatcher.core.model.SharedDataInfo;

import java.io.File;

import javax.xml.bind.JAXB;

import com.fasterxml.jackson.core.JsonProcessingException;

/**
 * Hands data between the dispatcher and its queue process: the shared XML file one way, a
 * signed JSON line on standard output the other way.
 */
public final class DataUtilities {

	private DataUtilities() {
	}

	public static void write(SharedDataInfo sharedDataInfo, String path) {
		// JAXB.marshal overwrites the file and reports failures as the unchecked
		// DataBindingException.
		JAXB.marshal(sharedDataInfo, new File(path));
	}

	public static SharedDataInfo read(String path) {
		return JAXB.unmarshal(new File(path), SharedDataInfo.class);
	}

	/**
	 * Folder for the shared data files: the user's home folder.
	 */
	public static String getUserProfileFolder() {
		return System.getProperty("user.home");
	}

	/**
	 * Prints the response as one line, &lt;TADispatcher&gt;JSON&lt;TADispatcher&gt;, for the
	 * dispatcher that started this process.
	 */
	public static void pushExceptionToTAJS(ProcessResponse processResponse) throws JsonProcessingException {
		String line = Constant.SIGNATURE + JsonUtils.getJsonText(processResponse) + Constant.SIGNATURE;
		// Locking System.out keeps the blank line and the signed line together when other threads
		// print. The blank line makes the marker start on a line of its own.
		synchronized (System.out) {
			System.out.println();
			System.out.println(line);
			System.out.flush();
		}
	}

	public static ProcessResponse createFailReponse(int submitted, int unsubmitted, String code, String message) {
		// Example: 3 submitted and 2 unsubmitted give a failed response that carries those counts
		// and the FAILED exit code.
		ProcessResponse processResponse = new ProcessResponse(false, code, message);
		processResponse.setNumberOfSubmitted(submitted);
		processResponse.setNumberOfUnSubmitted(unsubmitted);
		processResponse.setExitCode(DispatcherExitCode.FAILED);
		return processResponse;
	}
}
