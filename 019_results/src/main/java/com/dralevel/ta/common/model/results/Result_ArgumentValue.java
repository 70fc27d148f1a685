/*
 * Pairs an argument with a value; the constructor passes the value through
 * FormattedText.replaceSpecialString, while setValue stores its input as given.
 */
package com.dralevel.ta.common.model.results;

import com.dralevel.ta.common.FormattedText;

public class Result_ArgumentValue {
	private Result_Argument argument;
		private String value;

	public Result_ArgumentValue(Result_Argument argument, String value) {
		this.argument = argument;
		value = FormattedText.replaceSpecialString(value);
		this.value = value;
	}

	@Override
	public void finalize() {
		try {
			if(this.argument != null) {
				// Finalizing here also clears the held argument's own fields, which any other
				// holder of that argument will see.
				this.argument.finalize();
				this.argument = null;
			}
			this.value = null;

			super.finalize();
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public Result_Argument getArgument() {
		return argument;
	}

	public void setArgument(Result_Argument argument) {
		this.argument = argument;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
