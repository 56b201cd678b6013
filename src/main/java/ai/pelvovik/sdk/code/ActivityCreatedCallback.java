/*
 * Starts background initialization on the next activity creation after the init manager starts
 * waiting for one, then detaches itself from lifecycle callbacks.
 */
package ai.pelvovik.sdk.code;

import ai.pelvovik.common.LifeCycleManager;

import android.app.Activity;
import android.os.Bundle;

public class ActivityCreatedCallback extends LifeCycleAdapter {
    public final InitManager initManager;

    public ActivityCreatedCallback(InitManager initManager) {
        this.initManager = initManager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (initManager.waitingForActivity) {
            // The flag is cleared and the callback removed before starting, so a later activity
            // creation cannot start initialization a second time.
            InitManager.setWaitingForActivity(initManager, false);
            LifeCycleManager.getInstance().removeOnActivityLifecycleCallback(this);
            initManager.initInBackground();
        }
    }
}
