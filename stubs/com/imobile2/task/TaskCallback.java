// Stand-in for the com.imobile2 task library, which can't be had.
package com.imobile2.task;

public interface TaskCallback {
    void onTaskStarted(Task task);

    void onTaskFinished(Task task, TaskResult result);

    void onTaskProgress(Task task, Object progress);

    void onTaskCancelled(Task task);

    String getTaskTag();
}
