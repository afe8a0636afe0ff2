// Stand-in for the com.imobile2 action library, which can't be had.
package com.imobile2.action;

import com.imobile2.task.TaskStatus;

public enum ResultStatus {
    OK(TaskStatus.OK), FAILED(TaskStatus.FAILED);

    final TaskStatus taskStatus;

    ResultStatus(TaskStatus taskStatus) {
        this.taskStatus = taskStatus;
    }
}
