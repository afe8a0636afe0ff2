// Stand-in for the com.imobile2 task library, which can't be had.
package com.imobile2.task;

public enum TaskStatus {
    OK, FAILED
}
