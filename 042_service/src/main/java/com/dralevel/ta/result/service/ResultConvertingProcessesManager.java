/*
 * Tracks external processes grouped under a string key so a whole group can be stopped or
 * forgotten at once. A singleton holds a concurrent map from key to a synchronized list.
 * addToListProcess creates the list on first use, killProcess ends every process under a key and
 * drops the key, and cleanupProcess drops the key without touching its processes.
 */
package com.dralevel.ta.result.service;

import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;

public class ResultConvertingProcessesManager {
	private static final Logger logger = LoggerUtils.getLogger(ResultConvertingProcessesManager.class);
	private Map<String, List<Process>> processMap = null;
	private ResultConvertingProcessesManager(){
		processMap = new ConcurrentHashMap<String, List<Process>>();
	}
	private static class ResultCPMHolder{
		private static final ResultConvertingProcessesManager INSTANCE = new ResultConvertingProcessesManager();
	}
	public static ResultConvertingProcessesManager getInstance(){
		return ResultCPMHolder.INSTANCE;
	}
	public void killProcess(String uIdProcess) {
    	Map<String, List<Process>> map = getLstProcess();
    	
		List<Process> listPro = map.get(uIdProcess);
		if (CollectionUtils.isNotEmpty(listPro)) {
			// Iterating a synchronized list requires holding its lock, so a copy is taken under
			// the lock and iterated outside it. Processes added after the copy are not stopped but
			// are dropped with the key.
			synchronized (listPro) {
				listPro = new ArrayList<Process>(listPro);
			}
			// Ask all processes to terminate
			for (Process process : listPro) {
				process.destroy();
			}
			// Then check alive or not
			for (Process process : listPro) {
				try {
					// Each process gets up to five seconds after destroy before a forced kill. The
					// waits run one after another, so n slow processes can take up to n times five
					// seconds.
					process.waitFor(5000, TimeUnit.MILLISECONDS);
					if (process.isAlive()) {
						process.destroyForcibly();
					}
				} catch (InterruptedException e) {
					logger.error("<ResultConvertingProcessesManager.killProcess>. Caused by: ",e);
				}
			}
		}
		map.remove(uIdProcess);
	}

	public Map<String, List<Process>> getLstProcess() {
		return processMap;
	}
	
	public void addToListProcess(String key, Process process){
		// computeIfAbsent on a ConcurrentHashMap is atomic, so concurrent first adds for one key
		// share a single list.
		List<Process> processList = processMap.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<Process>()));
		processList.add(process);
	}
	public void cleanupProcess(String uIdProcess){
		Map<String, List<Process>> map = getLstProcess();
		if (map.containsKey(uIdProcess)) {
			map.remove(uIdProcess);
		}
	}
}
