/*
 * Builds GError values for placement checks: a show-cap error for each placement type, and a
 * lookup and type check that returns null when it passes.
 */
package ai.pelvovik.sdk.code;

import ai.pelvovik.GError;

public class PlacementErrors {
    /**
     * Types 0, 1 and 2 give codes 301, 401 and 601. For example, ("p1", 1) gives 401, "OfferWall
     * p1 show failed: Placement show cap". Any other type returns null.
     */
    public static GError createShowCapError(String placementId, int type) {
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    return null;
                }
                return new GError(601, String.format("UserCenter %1s show failed: Placement show cap", placementId));
            }
            return new GError(401, String.format("OfferWall %1s show failed: Placement show cap", placementId));
        }
        return new GError(301, String.format("Interstitial %1s show failed: Placement show cap", placementId));
    }

    /**
     * Returns null when the placement exists and its type equals the given one. A missing
     * placement gives 112; a type mismatch gives 111.
     */
    public static GError validatePlacement(String placementId, CapRequest capRequest, int type) {
        // A null placementId becomes an empty string in this message only; the type-mismatch
        // message below prints it as "null".
        if (capRequest == null) {
            return new GError(112, String.format("Get Placement %1s Empty", placementId == null ? "" : placementId));
        }
        // The null check runs first, so capRequest.type is only read on a non-null request.
        if (type != capRequest.type) {
            return new GError(111, String.format("This placement %1s is missing match the specified type", placementId));
        }
        return null;
    }
}
