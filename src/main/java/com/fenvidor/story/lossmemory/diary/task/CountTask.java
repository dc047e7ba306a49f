/*
 * Runs ContextCounter.queryCount on a background thread and hands the result to a listener on the
 * main thread, following AsyncTask's background-then-post order.
 */
package com.fenvidor.story.lossmemory.diary.task;

import android.content.Context;

import android.os.AsyncTask;
import com.fenvidor.story.lossmemory.diary.service.ContextCounter;

public class CountTask extends AsyncTask<Void, Void, Long> {

    public interface CountListener {
        void onCountResult(long count);
    }

    private Context context;
    private CountListener listener;

    public CountTask(Context context, CountListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Long doInBackground(Void... params) {
        ContextCounter counter = new ContextCounter(context);
        Long cnt = counter.queryCount();
        return cnt;
    }

    @Override
    protected void onPostExecute(Long result) {
        if (listener != null) {
            // A null count becomes -1, so the listener receives a plain long; with a null listener
            // the result is dropped.
            listener.onCountResult(result == null ? -1L : result.longValue());
        }
    }

}
