// Stand-in for the com.imobile2 task library, which can't be had: a unit of background work.
package com.imobile2.task;

public interface Task {
}
