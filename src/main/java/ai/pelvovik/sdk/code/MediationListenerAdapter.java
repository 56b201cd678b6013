package ai.pelvovik.sdk.code;

import ai.pelvovik.GError;
import ai.pelvovik.PelvoVik;
import ai.pelvovik.MediationCallback;

/**
 * Adapts the static listener interface to a MediationCallback for interstitial, banner and init
 * events only.
 */
public class MediationListenerAdapter implements PelvoVik.PelvoVikListener {
    /**
     * Never checked for null, so constructing the adapter with null makes every forwarding method
     * throw.
     */
    public final MediationCallback callback;

    public MediationListenerAdapter(MediationCallback mediationCallback) {
        this.callback = mediationCallback;
    }

    @Override // ai.pelvovik.PelvoVik.PelvoVikListener
    public void onInteractiveOpen(String placementId) {
        // Interactive events are reported to mediation as interstitial events.
        this.callback.onInterstitialOpen(placementId);
    }

    @Override // ai.pelvovik.PelvoVik.PelvoVikListener
    public void onInteractiveClose(String placementId) {
        this.callback.onInterstitialClose(placementId);
    }

    @Override // ai.pelvovik.PelvoVik.PelvoVikListener
    public void onInteractiveOpenFailed(String placementId, GError error) {
        this.callback.onInterstitialOpenFailed(placementId, error);
    }

    /**
     * Offer wall events have no MediationCallback counterpart and are dropped.
     */
    @Override // ai.pelvovik.PelvoVik.PelvoVikListener
    public void onOfferWallOpen(String placementId) {
    }

    @Override // ai.pelvovik.PelvoVik.PelvoVikListener
    public void onOfferWallClose(String placementId) {
    }

    @Override // ai.pelvovik.PelvoVik.PelvoVikListener
    public void onOfferWallOpenFailed(String placementId, GError error) {
    }

    /**
     * User center events are dropped for the same reason.
     */
    @Override // ai.pelvovik.PelvoVik.PelvoVikListener
    public void onUserCenterOpen(String placementId) {
    }

    @Override // ai.pelvovik.PelvoVik.PelvoVikListener
    public void onUserCenterClose(String placementId) {
    }

    @Override // ai.pelvovik.PelvoVik.PelvoVikListener
    public void onUserCenterOpenFailed(String placementId, GError error) {
    }

    /**
     * Icon events are reported to mediation as banner events, the reverse of the mapping in
     * AdEventDispatcher.
     */
    @Override // ai.pelvovik.PelvoVik.PelvoVikListener
    public void onIconReady(String placementId) {
        this.callback.onBannerReady(placementId);
    }

    @Override // ai.pelvovik.PelvoVik.PelvoVikListener
    public void onIconClick(String placementId) {
        this.callback.onBannerClick(placementId);
    }

    @Override // ai.pelvovik.PelvoVik.PelvoVikListener
    public void onIconShowFailed(String placementId, GError error) {
        this.callback.onBannerShowFailed(placementId, error);
    }

    @Override // ai.pelvovik.PelvoVik.PelvoVikListener
    public void onIconLoadFailed(String placementId, GError error) {
        this.callback.onBannerLoadFailed(placementId, error);
    }

    @Override // ai.pelvovik.PelvoVik.PelvoVikListener
    public void onInitSuccess() {
        this.callback.onInitSuccess();
    }

    @Override // ai.pelvovik.PelvoVik.PelvoVikListener
    public void onInitFailed(GError error) {
        this.callback.onInitFailed(error);
    }

    /**
     * User interactions are not forwarded to mediation.
     */
    @Override // ai.pelvovik.PelvoVik.PelvoVikListener
    public void onUserInteraction(String placementId, String type) {
    }
}
