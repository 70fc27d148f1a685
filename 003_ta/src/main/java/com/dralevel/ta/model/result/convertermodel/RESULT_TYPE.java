/*
 * Result kinds mapped to file extensions; XUNIT and XML share ".xml", so an extension doesn't
 * identify a kind uniquely.
 */
package com.dralevel.ta.model.result.convertermodel;

public enum RESULT_TYPE
{
	DAT(".dat"), 
	EXI(".exi"), 
	XUNIT(".xml"), 
	HTML(".html"), 
	XML(".xml"), 
	TARESULT(".taresult"),
	ZIP(".zip");
	
	private String fileExtension = null;
	
	private RESULT_TYPE(String ext){
		fileExtension = ext;
	}
	
	public String getFileExt(){
		return fileExtension;
	}
}
