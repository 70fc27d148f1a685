package com.dralevel.ta.service.scripting;

import com.dralevel.ta.common.model.entities.EntityBook;

import java.io.File;

/**
 * Interface generating script in pure text form.
 *
 */
public interface IPureTextGenerator {

	/**
	 * Get header of script in pure text form.
	 *
	 * @return Script header data.
	 * @throws Exception
	 */
	public String generateScriptHeader(EntityBook entityBook)
			throws Exception;

	/**
	 * Get script data in pure text form without header.
	 *
	 * @return Script data.
	 * @throws Exception
	 */
	public String generateScriptWithoutHeader(EntityBook entityBook,
			String pureTextContent) throws Exception;

	/**
	 * Get script data in pure text form.
	 *
	 * @return Script data.
	 * @throws Exception
	 */
	public String generatePureTextContentWithHeader(EntityBook entityBook,
			File pureTextFile) throws Exception;

}
