// Stand-in for Aria's NormalTaskListener (the name the generated *$$DownloadGroupListenerProxy classes extend; Aria 3.8.16, the version served, calls it AptNormalTaskListener).
package com.arialyy.aria.core.scheduler;

import com.arialyy.aria.core.task.ITask;

public class NormalTaskListener<TASK extends ITask> extends AptNormalTaskListener<TASK> {
}
