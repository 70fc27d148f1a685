/*
 * Builds a one-line script header as the header name, a tab, then the entity name, and adds it in
 * front of a file's text or strips it off again. generatePureTextContentWithHeader prepends the
 * header and a newline, and generateScriptWithoutHeader removes everything up to the first
 * newline.
 */
package com.dralevel.ta.service.scripting;

import com.dralevel.ta.common.model.entities.EntityBook;
import com.dralevel.ta.common.model.entities.EntityVariating;
import com.dralevel.ta.core.utils.FileUtil;

import java.io.File;

/**
 * This class is used to generate script in pure text form.
 *
 */
public class PureTextGenerator implements IPureTextGenerator {

	/*
	 * (non-JavaDoc)
	 * @see com.dralevel.ta.service.scripting.IPureTextGenerator#generateScriptHeader(com.dralevel.ta.common.model.entities.EntityBook)
	 */
	@Override
	public String generateScriptHeader(EntityBook entityBook) throws Exception {
		// The cast throws ClassCastException unless the book is an EntityVariating.
		return ((EntityVariating) entityBook).getHeaderName() + "\t"
				+ entityBook.getName();
	}

	/*
	 * (non-JavaDoc)
	 * @see com.dralevel.ta.service.scripting.IPureTextGenerator#generateScriptWithoutHeader(com.dralevel.ta.common.model.entities.EntityBook, java.lang.String)
	 */
	@Override
	public String generateScriptWithoutHeader(EntityBook entityBook,
			String pureTextContent) {

		// remove the header line
		int firstLine = pureTextContent.indexOf('\n');
		// For "H\tN\nbody" indexOf gives 4 and the result is "body"; with no newline indexOf gives
		// -1, so substring(0) returns the whole text.
		return pureTextContent.substring(firstLine + 1);
	}

	/*
	 * (non-JavaDoc)
	 * @see com.dralevel.ta.service.scripting.IPureTextGenerator#generatePureTextContentWithHeader(com.dralevel.ta.common.model.entities.EntityBook, java.io.File)
	 */
	@Override
	public String generatePureTextContentWithHeader(EntityBook entityBook,
			File pureTextFile) throws Exception {
		String content = FileUtil.readFileAsString(pureTextFile);
		// The "\n" here is the separator that generateScriptWithoutHeader later cuts at.
		return generateScriptHeader(entityBook) + "\n" + content;
	}

}
