// Stand-in for the com.imobile2 action library, which can't be had: an action's outcome.
package com.imobile2.action;

import com.imobile2.task.TaskResult;

public class ActionResult extends TaskResult {
    public ActionResult(ResultStatus status, String message) {
        this(status, message, null);
    }

    public ActionResult(ResultStatus status, String message, Object data) {
        this.status = status.taskStatus;
        this.message = message;
        this.data = data;
    }
}
