// Stand-in for the com.imobile2 task library, which can't be had.
package com.imobile2.task;

public interface TaskListener {
    void onTaskStart(BaseTask task);

    void onTaskComplete(BaseTask task, TaskResult result);

    void onTaskProgress(BaseTask task, Object data);

    void onTaskCancel(BaseTask task);

    String getListenerName();
}
