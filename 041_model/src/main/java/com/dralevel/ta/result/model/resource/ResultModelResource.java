/*
 * Provides one shared ResultModelResource, whose constructor passes the ResultModel bundle name to
 * the inherited loader.
 */
package com.dralevel.ta.result.model.resource;

import com.dralevel.ta.language.resouce.ResourceLoader;

public class ResultModelResource extends ResourceLoader{	
	
	 
	private static final String NAME_PROPERTIES = "com.dralevel.ta.result.model.resource.ResultModel";
	/**
	 * The JVM initializes this holder class only on the first getInstance call, so INSTANCE is
	 * created lazily and thread-safely without locking.
	 */
	private static class CoreModelResourceHolder {
		private static final ResultModelResource INSTANCE = new ResultModelResource();
    }
    public static ResultModelResource getInstance() {
        return CoreModelResourceHolder.INSTANCE;
    }
	private ResultModelResource(){			
		super(NAME_PROPERTIES);
	}
}
