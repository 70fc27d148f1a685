package com.dralevel.ta.service.timetraveling;

import com.dralevel.ta.model.common.ServerMetaData;
import com.dralevel.ta.service.ITimeTravelingService;
import com.dralevel.ta.service.TimeTravellingServiceProxy;

/**
 * Used to create ITimeTravelingService instances
 *
 *
 */
public class TimeTravelingServiceProxyFactory {
	/**
	 * This is created when the class loads, so getInstance needs no locking.
	 */
	private static TimeTravelingServiceProxyFactory instance = new TimeTravelingServiceProxyFactory();

	/**
	 * Get singleton instance of TimeTravelingServiceProxyFactory
	 *
	 * @return the shared factory instance
	 */
	public static TimeTravelingServiceProxyFactory getInstance()
	{
		return instance;
	}

	/**
	 * Instantiate an ITimeTravelingService that's backed by a
	 * TimeTravellingServiceProxy for the given server metadata.
	 */
	public ITimeTravelingService newInstance(ServerMetaData metaData) {
		// Every call builds a new proxy, and nothing is cached per metadata.
		return new TimeTravellingServiceProxy(metaData);
	}
}
