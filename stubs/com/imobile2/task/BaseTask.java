// Stand-in for the com.imobile2 task library, which can't be had: runs its work off the main
// thread and reports the start and the result to its listener and callback on the main thread.
package com.imobile2.task;

import android.os.AsyncTask;

public abstract class BaseTask implements Task {
    private TaskListener listener;
    private TaskCallback callback;

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    public void setCallback(TaskCallback callback) {
        this.callback = callback;
    }

    protected abstract TaskResult run(TaskParams[] params);

    public void execute(final TaskParams... params) {
        new AsyncTask<Void, Void, TaskResult>() {
            @Override
            protected void onPreExecute() {
                if (listener != null)
                    listener.onTaskStart(BaseTask.this);
                if (callback != null)
                    callback.onTaskStarted(BaseTask.this);
            }

            @Override
            protected TaskResult doInBackground(Void... unused) {
                return run(params);
            }

            @Override
            protected void onPostExecute(TaskResult result) {
                if (listener != null)
                    listener.onTaskComplete(BaseTask.this, result);
                if (callback != null)
                    callback.onTaskFinished(BaseTask.this, result);
            }
        }.execute();
    }
}
