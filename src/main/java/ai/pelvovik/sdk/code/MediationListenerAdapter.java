/*
 * Wraps a MediationCallback as a PelvoVikListener so it can be set as AdEventDispatcher.listener.
 * Interactive open, close and open-failed events become interstitial calls, icon events become
 * banner calls, and init results pass straight through. Offer wall, user center and user
 * interaction events are dropped.
 */
package ai.pelvovik.sdk.code;

import ai.pelvovik.GError;
import ai.pelvovik.PelvoVik;
import ai.pelvovik.MediationCallback;

/**
 * When installed as AdEventDispatcher.listener, each method here is called on the UI thread, so
 * the forwarded mediation calls run there too.
 */
public class MediationListenerAdapter implements PelvoVik.PelvoVikListener {
    public final MediationCallback callback;

    /**
     * The callback is stored without a null check; with a null callback, every forwarding method
     * throws NullPointerException.
     */
    public MediationListenerAdapter(MediationCallback mediationCallback) {
        this.callback = mediationCallback;
    }

    @Override
    public void onInteractiveOpen(String placementId) {
        this.callback.onInterstitialOpen(placementId);
    }

    @Override
    public void onInteractiveClose(String placementId) {
        this.callback.onInterstitialClose(placementId);
    }

    @Override
    public void onInteractiveOpenFailed(String placementId, GError error) {
        this.callback.onInterstitialOpenFailed(placementId, error);
    }

    /**
     * MediationCallback has no offer wall or user center methods, so these events are ignored.
     */
    @Override
    public void onOfferWallOpen(String placementId) {
    }

    @Override
    public void onOfferWallClose(String placementId) {
    }

    @Override
    public void onOfferWallOpenFailed(String placementId, GError error) {
    }

    @Override
    public void onUserCenterOpen(String placementId) {
    }

    @Override
    public void onUserCenterClose(String placementId) {
    }

    @Override
    public void onUserCenterOpenFailed(String placementId, GError error) {
    }

    /**
     * The icon methods carry the listener's names for banner events, so each maps back to the
     * matching banner method.
     */
    @Override
    public void onIconReady(String placementId) {
        this.callback.onBannerReady(placementId);
    }

    @Override
    public void onIconClick(String placementId) {
        this.callback.onBannerClick(placementId);
    }

    @Override
    public void onIconShowFailed(String placementId, GError error) {
        this.callback.onBannerShowFailed(placementId, error);
    }

    @Override
    public void onIconLoadFailed(String placementId, GError error) {
        this.callback.onBannerLoadFailed(placementId, error);
    }

    @Override
    public void onInitSuccess() {
        this.callback.onInitSuccess();
    }

    @Override
    public void onInitFailed(GError error) {
        this.callback.onInitFailed(error);
    }

    @Override
    public void onUserInteraction(String placementId, String type) {
    }
}
