/*
 * Runs a scheduled job that ends only after confirming an active network. When connected,
 * onStartJob returns true to keep the job open and passes its parameters to a background task
 * whose completion calls jobFinished; otherwise it returns false, ending the job at once.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.crashcollector;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CrashReportService extends JobService {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        if (isNetworkAvailable()) {
            new JobFinishTask().execute(params);
            return true;
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False asks the scheduler not to reschedule a job stopped before it finished.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Description: 判断网络可用
     * @return true：网络可用；false：网络不可用
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no default network exists, which counts as
        // unavailable.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    // 后台执行完成后结束该Job
    private class JobFinishTask extends AsyncTask<JobParameters, Void, String> {

        protected JobParameters jobParams;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(JobParameters... params) {
            jobParams = params[0];
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Called back on the main thread once doInBackground has stored the parameters; false
            // asks the scheduler not to retry.
            jobFinished(jobParams, false);
        }
    }
}
