/*
 * Delivers SDK events from any thread to the app's callbacks on the UI thread. Listener-based
 * methods read the shared static listener into a local variable once. If it is set, they usually
 * report the event to EventNotifier.notifyEvent, then post a Runnable through
 * ThreadManager.getInstance().runOnUiThread that calls the matching listener method. If it is
 * null, they only log a warning. Reward, payout, user center reward and task methods take a
 * per-call callback instead and never read the listener or call EventNotifier. The interstitial
 * load methods take a MediationCallback argument and report to EventNotifier before checking it.
 */
package ai.pelvovik.sdk.code;

import ai.pelvovik.GError;
import ai.pelvovik.GReward;
import ai.pelvovik.PelvoVik;
import ai.pelvovik.MediationCallback;
import ai.pelvovik.UCReward;
import ai.pelvovik.common.util.ThreadManager;
import ai.pelvovik.common.util.http.HttpResponse;
import ai.pelvovik.common.util.log.SLog;

import org.json.JSONObject;

/**
 * Every member is static, so one listener field is shared by every caller in the process, and all
 * methods can be called without an instance.
 */
public class AdEventDispatcher {
    /**
     * Captured when an event is posted, so clearing it before the posted Runnable runs does not
     * drop that event.
     */
    public static PelvoVik.PelvoVikListener listener;

    public static void dispatchInitSuccess() {
        SLog.logD("onInitSuccess");
        // The null check below and the later call inside run use this one reference, so a
        // reassignment of listener between them cannot cause a NullPointerException on the UI
        // thread.
        final PelvoVik.PelvoVikListener target = listener;
        if (target != null) {
            // Init events are not tied to a placement, so an empty placement id is passed.
            EventNotifier.notifyEvent("", "onInitSuccess");
            // The listener call happens later on the UI thread; this method returns straight away
            // without waiting for it to run.
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    target.onInitSuccess();
                }
            });
            return;
        }
        SLog.logW("onInitSuccess AdListener is null.");
    }

    /**
     * responses is a varargs array, so callers may pass none, one or several; only the first
     * element is ever read.
     */
    public static void dispatchInitFailed(final GError error, HttpResponse... responses) {
        SLog.logW("onInitFailed error: " + error);
        final PelvoVik.PelvoVikListener target = listener;
        if (target != null) {
            // Both tests are needed: a call with no extra arguments gives a zero-length array, and
            // a caller may still pass an explicit null as the first element.
            if (responses.length > 0 && responses[0] != null) {
                // The response details are collected here but not passed on.
                try {
                    // Any exception thrown while reading the response or building the JSON is
                    // caught and ignored, so the failure still reaches EventNotifier and the
                    // listener below.
                    JSONObject json = new JSONObject();
                    json.put("hcode", responses[0].getCode());
                    json.put("hmsg", responses[0].getMsg());
                } catch (Exception ignored) {
                }
            }
            // The GError is given to EventNotifier as well as to the listener, so the recorded
            // event carries the same error the app sees.
            EventNotifier.notifyEvent("", "onInitFailed", error);
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    target.onInitFailed(error);
                }
            });
            return;
        }
        SLog.logW("onInitFailed AdListener is null.");
    }

    /**
     * Unlike most listener events, user interactions are not reported to EventNotifier; they reach
     * only the listener.
     */
    public static void dispatchUserInteraction(final String placementId, final String type) {
        SLog.logD("onUserInteraction type: " + type + ", pid = " + placementId);
        final PelvoVik.PelvoVikListener target = listener;
        if (target != null) {
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    target.onUserInteraction(placementId, type);
                }
            });
        } else {
            SLog.logW("UserInteraction return: AdListener is null.");
        }
    }

    public static void dispatchInteractiveOpenFailed(final String placementId, final GError error) {
        SLog.logW("onInteractiveOpenFailed error: " + error + ", pid: " + placementId);
        final PelvoVik.PelvoVikListener target = listener;
        if (target != null) {
            EventNotifier.notifyEvent(placementId, "onInteractiveOpenFailed", error);
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    target.onInteractiveOpenFailed(placementId, error);
                }
            });
            return;
        }
        SLog.logW("onInteractiveOpenFailed AdListener is null.");
    }

    /**
     * The callback is supplied per request rather than read from listener, so a payout success is
     * delivered even when no listener is registered.
     */
    public static void dispatchUCPayoutSuccess(final PelvoVik.UCRewardPayoutCallback callback) {
        SLog.logD("onUCPayoutSuccess");
        if (callback != null) {
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    callback.onUCRewardPayoutSuccess();
                }
            });
        } else {
            SLog.logW("onUCPayoutSuccess UCRewardPayoutCallback is null.");
        }
    }

    /**
     * Banner events reach the listener through its icon methods (onBannerReady calls onIconReady),
     * while EventNotifier still records the banner name.
     */
    public static void dispatchBannerReady(final String placementId) {
        SLog.logD("onBannerReady, pid: " + placementId);
        final PelvoVik.PelvoVikListener target = listener;
        if (target != null) {
            EventNotifier.notifyEvent(placementId, "onBannerReady");
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    target.onIconReady(placementId);
                }
            });
            return;
        }
        SLog.logW("onBannerReady AdListener is null.");
    }

    /**
     * Clicks skip EventNotifier and are only forwarded to the listener's onIconClick.
     */
    public static void dispatchBannerClick(final String placementId) {
        SLog.logD("onBannerClick, pid: " + placementId);
        final PelvoVik.PelvoVikListener target = listener;
        if (target != null) {
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    target.onIconClick(placementId);
                }
            });
        } else {
            SLog.logW("onBannerClick AdListener is null.");
        }
    }

    public static void dispatchBannerShowFailed(final String placementId, final GError error) {
        SLog.logW("onBannerShowFailed error: " + error + ", pid: " + placementId);
        final PelvoVik.PelvoVikListener target = listener;
        if (target != null) {
            EventNotifier.notifyEvent(placementId, "onBannerShowFailed", error);
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    target.onIconShowFailed(placementId, error);
                }
            });
            return;
        }
        SLog.logW("onBannerShowFailed AdListener is null.");
    }

    public static void dispatchBannerLoadFailed(final String placementId, final GError error) {
        // This failure is logged at error level, whereas the show failure above is logged as a
        // warning.
        SLog.logE("onBannerLoadFailed error: " + error + ", pid: " + placementId);
        final PelvoVik.PelvoVikListener target = listener;
        if (target != null) {
            EventNotifier.notifyEvent(placementId, "onBannerLoadFailed", error);
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    target.onIconLoadFailed(placementId, error);
                }
            });
            return;
        }
        SLog.logW("onBannerLoadFailed AdListener is null.");
    }

    /**
     * Interstitial load results bypass listener entirely and go only to the MediationCallback the
     * caller passes in.
     */
    public static void dispatchInterstitialLoaded(final String placementId, final MediationCallback mediationCallback) {
        SLog.logD("onInterstitialLoaded, pid: " + placementId);
        // This runs before the null check, so EventNotifier records the load even when
        // mediationCallback is null; the recorded name is onInterstitialReady, not
        // onInterstitialLoaded.
        EventNotifier.notifyEvent(placementId, "onInterstitialReady");
        if (mediationCallback != null) {
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    mediationCallback.onInterstitialLoaded(placementId);
                }
            });
            return;
        }
        SLog.logW("onInterstitialLoaded AdListener is null.");
    }

    public static void dispatchInterstitialLoadFailed(final String placementId, final GError error, final MediationCallback mediationCallback) {
        SLog.logE("onInterstitialLoadFailed error: " + error + ", pid: " + placementId);
        // This is also reported before the callback check, under the name onInterstitialFailed,
        // and it carries the error.
        EventNotifier.notifyEvent(placementId, "onInterstitialFailed", error);
        if (mediationCallback != null) {
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    mediationCallback.onInterstitialLoadFailed(placementId, error);
                }
            });
            return;
        }
        SLog.logW("onInterstitialLoadFailed AdListener is null.");
    }

    /**
     * The placement id is passed both to EventNotifier and to the listener, so the two see the
     * same id for the close.
     */
    public static void dispatchInteractiveClose(final String placementId) {
        SLog.logD("onInteractiveClose, pid: " + placementId);
        final PelvoVik.PelvoVikListener target = listener;
        if (target != null) {
            EventNotifier.notifyEvent(placementId, "onInteractiveClose");
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    target.onInteractiveClose(placementId);
                }
            });
            return;
        }
        SLog.logW("onInteractiveClose AdListener is null.");
    }

    public static void dispatchInteractiveOpen(final String placementId) {
        SLog.logD("onInteractiveOpen, pid: " + placementId);
        final PelvoVik.PelvoVikListener target = listener;
        if (target != null) {
            EventNotifier.notifyEvent(placementId, "onInteractiveOpen");
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    target.onInteractiveOpen(placementId);
                }
            });
            return;
        }
        SLog.logW("onInteractiveOpen AdListener is null.");
    }

    public static void dispatchUserCenterClose(final String placementId) {
        SLog.logD("onUserCenterClose, pid: " + placementId);
        // This runs before the listener check, so the core is reset on every user center close,
        // whether or not a listener is registered.
        SdkCore.Holder.INSTANCE.reset();
        final PelvoVik.PelvoVikListener target = listener;
        if (target != null) {
            // User center events are recorded under the short UC names (onUCClose, onUCOpen,
            // onUCOpenFailed), not the listener method names.
            EventNotifier.notifyEvent(placementId, "onUCClose");
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    target.onUserCenterClose(placementId);
                }
            });
            return;
        }
        SLog.logW("onUserCenterClose AdListener is null.");
    }

    public static void dispatchUserCenterOpen(final String placementId) {
        SLog.logD("onUserCenterOpen, pid: " + placementId);
        final PelvoVik.PelvoVikListener target = listener;
        if (target != null) {
            EventNotifier.notifyEvent(placementId, "onUCOpen");
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    target.onUserCenterOpen(placementId);
                }
            });
            return;
        }
        SLog.logW("onUserCenterOpen AdListener is null.");
    }

    public static void dispatchUserCenterOpenFailed(final String placementId, final GError error) {
        SLog.logW("onUserCenterOpenFailed error: " + error + ", pid: " + placementId);
        final PelvoVik.PelvoVikListener target = listener;
        if (target != null) {
            EventNotifier.notifyEvent(placementId, "onUCOpenFailed", error);
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    target.onUserCenterOpenFailed(placementId, error);
                }
            });
            return;
        }
        SLog.logW("onUserCenterOpenFailed AdListener is null.");
    }

    /**
     * Offer wall events use the same name for EventNotifier and for the listener method.
     */
    public static void dispatchOfferWallOpen(final String placementId) {
        SLog.logD("onOfferWallOpen, pid: " + placementId);
        final PelvoVik.PelvoVikListener target = listener;
        if (target != null) {
            EventNotifier.notifyEvent(placementId, "onOfferWallOpen");
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    target.onOfferWallOpen(placementId);
                }
            });
            return;
        }
        SLog.logW("onOfferWallOpen AdListener is null.");
    }

    public static void dispatchOfferWallOpenFailed(final String placementId, final GError error) {
        SLog.logW("onOfferWallOpenFailed error: " + error + ", pid: " + placementId);
        final PelvoVik.PelvoVikListener target = listener;
        if (target != null) {
            EventNotifier.notifyEvent(placementId, "onOfferWallOpenFailed", error);
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    target.onOfferWallOpenFailed(placementId, error);
                }
            });
            return;
        }
        SLog.logW("onOfferWallOpenFailed AdListener is null.");
    }

    public static void dispatchOfferWallClose(final String placementId) {
        SLog.logD("onOfferWallClose, pid: " + placementId);
        final PelvoVik.PelvoVikListener target = listener;
        if (target != null) {
            EventNotifier.notifyEvent(placementId, "onOfferWallClose");
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    target.onOfferWallClose(placementId);
                }
            });
            return;
        }
        SLog.logW("onOfferWallClose AdListener is null.");
    }

    /**
     * The query callback is passed in by the caller, so errors reach it even when no listener is
     * registered; a null callback only produces a warning.
     */
    public static void dispatchQueryUCRewardsError(final PelvoVik.QueryUCRewardsCallback callback, final GError error) {
        SLog.logW("onQueryUCRewardsError error: " + error);
        if (callback != null) {
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    callback.onGetUCRewardsError(error);
                }
            });
        } else {
            SLog.logW("onQueryUCRewardsError QueryUCRewardsCallback is null.");
        }
    }

    public static void dispatchUCPayoutError(final PelvoVik.UCRewardPayoutCallback callback, final GError error) {
        SLog.logW("onUCPayoutError: " + error);
        if (callback != null) {
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    callback.onUCRewardPayoutError(error);
                }
            });
        } else {
            SLog.logW("onUCPayoutError UCRewardPayoutCallback is null.");
        }
    }

    /**
     * reward is not checked, so a null UCReward is still handed to the callback as received.
     */
    public static void dispatchQueryUCRewardsSuccess(final PelvoVik.QueryUCRewardsCallback callback, final UCReward reward) {
        SLog.logD("onQueryUCRewards reward: " + reward);
        if (callback != null) {
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    callback.onGetUCRewards(reward);
                }
            });
        } else {
            SLog.logW("onQueryUCRewards QueryUCRewardsCallback is null.");
        }
    }

    // type: 0 = interactive, 1 = offer wall, 2 = user center; other types are ignored
    public static void dispatchOpenFailed(final String placementId, int type, final GError error) {
        // Example: dispatchOpenFailed(pid, 1, err) goes to dispatchOfferWallOpenFailed, while type
        // 3 produces no call and no log line. The codes match those of
        // PlacementErrors.createShowCapError, so a show-cap error built for a type can be passed
        // here with the same type.
        if (type == 0) {
            dispatchInteractiveOpenFailed(placementId, error);
        } else if (type == 1) {
            dispatchOfferWallOpenFailed(placementId, error);
        } else if (type == 2) {
            dispatchUserCenterOpenFailed(placementId, error);
        }
    }

    /**
     * reward is passed on without a null check, so the callback receives whatever GReward the
     * caller gives, including null.
     */
    public static void dispatchQueryRewardsSuccess(final PelvoVik.QueryRewardsCallback callback, final GReward reward) {
        SLog.logD("QueryRewardsSuccess");
        if (callback != null) {
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    callback.onGetRewards(reward);
                }
            });
        } else {
            SLog.logW("GetRewards QueryRewardsCallback is null.");
        }
    }

    /**
     * taskId is passed back to the callback unchanged.
     */
    public static void dispatchCompleteTasksSuccess(final String taskId, final PelvoVik.PubTaskNotifyCallback callback) {
        SLog.logW("onCompleteTasksSuccess, taskId: " + taskId);
        if (callback != null) {
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    callback.onPubTaskNotifySuccess(taskId);
                }
            });
        } else {
            SLog.logW("CompleteTasks PubTaskNotifyCallback is null.");
        }
    }

    /**
     * The error is posted to the UI thread unchanged; a null callback only leads to a warning in
     * the log.
     */
    public static void dispatchQueryRewardsError(final PelvoVik.QueryRewardsCallback callback, final GError error) {
        SLog.logW("QueryRewards error: " + error);
        if (callback != null) {
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    callback.onGetRewardsError(error);
                }
            });
        } else {
            SLog.logW("GetRewardsError QueryRewardsCallback is null.");
        }
    }

    public static void dispatchPayoutError(final PelvoVik.PayoutCallback callback, final GError error) {
        SLog.logW("Payout error: " + error);
        if (callback != null) {
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    callback.onPayoutError(error);
                }
            });
        } else {
            SLog.logW("Payout PayoutCallback is null.");
        }
    }

    /**
     * rewards is passed to onPayout as the same int, with no range check.
     */
    public static void dispatchPayoutSuccess(final PelvoVik.PayoutCallback callback, final int rewards) {
        SLog.logD("onPayoutSuccess rewards: " + rewards);
        if (callback != null) {
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    callback.onPayout(rewards);
                }
            });
        } else {
            SLog.logW("Payout PayoutCallback is null.");
        }
    }

    /**
     * The task id is sent back with the error, so a callback handling several pending tasks can
     * match the failure to its task.
     */
    public static void dispatchCompleteTasksError(final String taskId, final PelvoVik.PubTaskNotifyCallback callback, final GError error) {
        SLog.logW("CompleteTasks error: " + error + ", taskId: " + taskId);
        if (callback != null) {
            ThreadManager.getInstance().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    callback.onPubTaskNotifyError(taskId, error);
                }
            });
        } else {
            SLog.logW("CompleteTasks PubTaskNotifyCallback is null.");
        }
    }
}
