// Stand-in for the com.imobile2 action library, which can't be had: a task whose work is perform.
package com.imobile2.action;

import com.imobile2.task.BaseTask;
import com.imobile2.task.TaskParams;
import com.imobile2.task.TaskResult;

public abstract class Action extends BaseTask {
    protected abstract ActionResult perform(ActionParams... params);

    @Override
    protected TaskResult run(TaskParams[] params) {
        return perform(params);
    }
}
