/*
 * A Callable returning a success flag that also supplies an id, which the task manager uses to key
 * tasks and skip duplicates.
 */
package com.dralevel.ta.service.media.screenshot;

import java.util.concurrent.Callable;

/**
 * The Interface IResultChildTask.
 *
 */
public interface IResultChildTask extends Callable<Boolean> {

  String getTaskId();
}
