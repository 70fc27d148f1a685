package com.dralevel.ta.dispatcher.core;

import com.dralevel.ta.dispatcher.core.model.ConfigInfo;
import com.dralevel.ta.dispatcher.core.model.DataInfo;

import java.util.List;

/**
 * initial must succeed before dispatch is called; both methods report failure by throwing.
 */
public interface ISystemQueue {
	/**
	 * Before run, need connect to server
	 * Prepare enough information to connect. Ex: URL, Port, Queue name
	 * @throws Exception 
	 */
	public void initial(ConfigInfo configInfo) throws Exception;
	
	/**
	 * Dispatch all data scripts need to be executed to Queue
	 * @param dataInfos
	 */
	void dispatch(List<DataInfo> dataInfos) throws Exception;
}
