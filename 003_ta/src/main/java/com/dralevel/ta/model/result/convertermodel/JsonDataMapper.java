/*
 * Holds the empty JsonExport class that wrapper fields name in @JsonView.
 */
package com.dralevel.ta.model.result.convertermodel;

public class JsonDataMapper
{
	
	public static class JsonExport
	{
	}

}
