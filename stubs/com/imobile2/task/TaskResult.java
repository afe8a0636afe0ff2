// Stand-in for the com.imobile2 task library, which can't be had: what a task hands back.
package com.imobile2.task;

public class TaskResult {
    public TaskStatus status;
    public String message;
    public Object data;
}
