/*
 * Builds the verification that matches an action name and hands it the ResultInfo and TagCache
 * given at construction; each call creates a new instance.
 */
package com.dralevel.ta.checkpicture.verification;

import com.dralevel.ta.checkpicture.model.ResultInfo;
import com.dralevel.ta.checkpicture.model.tag.TagCache;
import com.dralevel.ta.checkpicture.verification.impl.PictureCheckVerification;
import com.dralevel.ta.checkpicture.verification.impl.RunTestVerification;

public final class VerificationFactory {
	/**
	 * This contains <i>verification</i> result which is used for generate
	 * summary's tags.
	 */
	private ResultInfo resultInfo;
	private TagCache tagCache;
	
	public VerificationFactory(ResultInfo resultInfo, TagCache tagCache) {
		this.resultInfo = resultInfo;
		this.tagCache = tagCache;
	}

	/**
	 * Names are compared ignoring case, so "Check Picture" matches. Any other name, null included,
	 * returns null, which callers must check for.
	 */
	public final AbstractVerification getVerification(String actionName) {
		if ("check picture".equalsIgnoreCase(actionName)) {
			return new PictureCheckVerification(resultInfo, tagCache);
		} else if ("run test".equalsIgnoreCase(actionName)) {
			return new RunTestVerification(resultInfo, tagCache);
		} else {
			return null;
		}
	}

}
