package ai.pelvovik.sdk.code;

import ai.pelvovik.common.LifeCycleManager;

import android.app.Activity;
import android.os.Bundle;

public class ActivityCreatedCallback extends LifeCycleAdapter {
    public final InitManager tracker;

    public ActivityCreatedCallback(InitManager tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Runs once: the flag is cleared and the callback removed before the background init
        // starts.
        if (tracker.waitingForActivity) {
            InitManager.setWaitingForActivity(tracker, false);
            LifeCycleManager.getInstance().removeOnActivityLifecycleCallback(this);
            tracker.initInBackground();
        }
    }
}
