// Stand-in for the com.imobile2 task library, which can't be had: named arguments of a task.
package com.imobile2.task;

import com.imobile2.action.ActionParams;

public class TaskParams extends ActionParams {
}
