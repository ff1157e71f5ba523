package unnamed;

import android.os.AsyncTask;
import android.view.View;

public final class AdTasks {
    /**
     * Background set-up of one ad slot (a native or reward view): logs the slot once it ran.
     */
    public static class InitTask extends AsyncTask<Void, Void, View> {
        public final View slot;

        public InitTask(View slot) {
            this.slot = slot;
        }

        @Override
        protected View doInBackground(Void... voids) {
            return slot;
        }

        @Override
        protected void onPostExecute(View view) {
            AdLog.log("", "slot ready: " + view.getClass().getSimpleName());
        }
    }
}
