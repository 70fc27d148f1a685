/*
 * Runs child tasks on a pool of four threads and stores each task's Future under its id, so a
 * later caller can block on one task by id. The pool is created on the first registration.
 * Shutdown discards the pool, so a later registration starts a fresh one.
 */
package com.dralevel.ta.service.media.screenshot;

import com.dralevel.ta.core.utils.StringUtils;
import com.dralevel.ta.logging.Logger;
import com.dralevel.ta.logging.LoggerUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The Class ResultChildTaskManager.
 *
 */
public class ResultChildTaskManager {

  Map<String, Future<Boolean>> resultMap = new HashMap<>();

  int maxPool = 4;

  private ExecutorService service = null;

  private Logger logger = LoggerUtils.getLogger("ChildResultTaskManager");


  /**
   * Register and execute task.
   *
   * @param task the task
   */
  public void registerAndExecuteTask(IResultChildTask task) {
    try {
      if (service == null) {
        service = Executors.newFixedThreadPool(maxPool);
      }

      String taskId = task.getTaskId();

      // A blank id means the task is never submitted, even though the pool may already exist.
      if (StringUtils.isBlank(taskId)) {
        return;
      }

      // The first task registered under an id wins; a later task with the same id is not run.
      if (resultMap.containsKey(taskId)) {
        return;
      }

      resultMap.put(taskId, service.submit(task));

    } catch (Exception e) {
      logger.error("registerAndExecuteTask", e);
    }
  }

  /**
   * Check and wait task finish.
   *
   * @param taskId the task id
   */
  public void checkAndWaitTaskFinish(String taskId) {
    if (StringUtils.isBlank(taskId)) {
      return;
    }
    try {
      Future<Boolean> future = resultMap.get(taskId);
      if (future == null) {
        return;
      }
      // Blocks until the task ends; an exception from the task is only logged, and its Boolean
      // result is not read.
      future.get();
    } catch (Exception e) {
      logger.error("checkAndWaitTaskFinish", e);
    }
  }


  /**
   * Shutdown.
   */
  public void shutdown() {
    try {
      if (service != null) {
        service.shutdown();
      }
    } catch (Exception e) {
      logger.error("shutdown", e);
    } finally {
      service = null;
    }
  }
}
