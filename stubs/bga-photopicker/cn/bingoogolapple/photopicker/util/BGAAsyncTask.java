// Stand-in for BGAPhotoPicker-Android's BGAAsyncTask (cn.bingoogolapple:bga-photopicker): work on
// a background thread whose result, or its cancellation, goes to a callback on the main thread.
package cn.bingoogolapple.photopicker.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class BGAAsyncTask<Params, Result> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Callback<Result> mCallback;
    private volatile boolean mCancelled;
    private Future<?> mFuture;

    public BGAAsyncTask(Callback<Result> callback) {
        mCallback = callback;
    }

    protected abstract Result doInBackground(Params params);

    /**
     * Runs the task; the callback gets the result unless the task was cancelled first.
     */
    protected void execute(final Params params) {
        mFuture = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                // An exception from doInBackground stays inside the Future here, so neither
                // callback runs and nothing crashes, whereas Android's AsyncTask rethrows it and
                // the app stops.
                final Result result = doInBackground(params);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback == null) {
                            return;
                        }
                        if (mCancelled) {
                            mCallback.onTaskCancelled();
                        } else {
                            mCallback.onPostExecute(result);
                        }
                    }
                });
            }
        });
    }

    public void cancelTask() {
        mCancelled = true;
        if (mFuture != null) {
            mFuture.cancel(true);
        }
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    public interface Callback<Result> {
        void onPostExecute(Result result);

        void onTaskCancelled();
    }
}
