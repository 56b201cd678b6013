/*
 * Calls the rewards endpoints on the configured host: queryRewards fetches reward balances and
 * payout claims them. Both POST the shared headers and body as UTF-8 JSON, gzipped and then
 * encrypted. They block the calling thread, so the Async variants hand them to the shared
 * executor. Every failure, whether an exception, a non-zero response code or an empty result, is
 * reported through AdEventDispatcher with a fixed error instead of being thrown: 501 for queries
 * and 502 for payouts.
 */
package ai.pelvovik.sdk.code;

import ai.pelvovik.GError;
import ai.pelvovik.GReward;
import ai.pelvovik.PelvoVik;
import ai.pelvovik.common.BaseConstants;
import ai.pelvovik.common.Configuration;
import ai.pelvovik.common.util.ExecutorManager;
import ai.pelvovik.common.util.Gzip;
import ai.pelvovik.common.util.RequestManager;
import ai.pelvovik.common.util.http.HttpResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RewardsManager {

    public static void payout(final PelvoVik.PayoutCallback callback) {
        try {
            Map<String, String> header = ConfigFetcher.buildHeaders();
            JSONObject body = ConfigFetcher.buildBody();
            String url = Configuration.getHost().concat("/ow/payout?sdkv=").concat("3.2.4");
            byte[] bytes = body.toString().getBytes(BaseConstants.UTF_8);
            // Compression happens before encryption, because encrypted bytes would no longer
            // compress.
            byte[] data = Gzip.inGZip(bytes);
            byte[] encrypt = KeyProvider.encrypt(data);
            HttpResponse httpResponse = RequestManager.getInstance().post(url, header, encrypt);
            JSONObject bodyJson = httpResponse.getJSONObjectResponse();
            // optInt returns 0 for a missing or non-numeric "code", so such a response is treated
            // as success.
            int code = bodyJson.optInt("code");
            if (code != 0) {
                AdEventDispatcher.dispatchPayoutError(callback, new GError(502, "Payout failed: " +
                        "No available rewards to be payout"));
            } else {
                // A paid-out amount that is zero, negative or missing (read as 0) is reported as a
                // failure, not as a zero payout.
                int amount = bodyJson.optInt("data");
                if (amount > 0) {
                    AdEventDispatcher.dispatchPayoutSuccess(callback, amount);
                } else {
                    AdEventDispatcher.dispatchPayoutError(callback, new GError(502, "Payout failed: " +
                            "No available rewards to be payout"));
                }
            }
        } catch (Exception e) {
            AdEventDispatcher.dispatchPayoutError(callback, new GError(502, "Payout failed: " +
                    "No available rewards to be payout"));
        }
    }


    public static void queryRewards(final PelvoVik.QueryRewardsCallback callback) {
        try {
            Map<String, String> header = ConfigFetcher.buildHeaders();
            JSONObject body = ConfigFetcher.buildBody();
            String url = Configuration.getHost().concat("/ow/qr?sdkv=").concat("3.2.4");
            byte[] bytes = body.toString().getBytes(BaseConstants.UTF_8);
            byte[] data = Gzip.inGZip(bytes);
            byte[] encrypt = KeyProvider.encrypt(data);
            HttpResponse httpResponse = RequestManager.getInstance().post(url, header, encrypt);
            JSONObject bodyJson = httpResponse.getJSONObjectResponse();
            int code = bodyJson.optInt("code");
            if (code != 0) {
                AdEventDispatcher.dispatchQueryRewardsError(callback, new GError(501, "Query rewards failed: " +
                        "No available rewards to be used"));
            } else {
                // The raw response text is passed along, so the success result carries both the
                // parsed map and the original body.
                parseRewards(bodyJson, httpResponse.getStringResponse(), callback);
            }
        } catch (Exception e) {
            AdEventDispatcher.dispatchQueryRewardsError(callback, new GError(501, "Query rewards failed: " +
                    "No available rewards to be used"));
        }
    }

    /**
     * Builds a map keyed by each entry's "pid". Entries that are not objects are skipped, and a
     * repeated pid keeps the last entry. An array with only skipped entries still succeeds, with
     * an empty map.
     */
    public static void parseRewards(JSONObject json, String original,
                                    final PelvoVik.QueryRewardsCallback callback) {
        JSONArray data = json.optJSONArray("data");
        if (data == null || data.length() == 0) {
            AdEventDispatcher.dispatchQueryRewardsError(callback, new GError(501,
                    "Query rewards failed: No available rewards to be used"));
            return;
        }
        GReward.Builder builder = GReward.createBuilder();
        HashMap<String, RewardInfo> prm = new HashMap<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject jsonObject = data.optJSONObject(i);
            if (jsonObject == null) continue;
            RewardInfo rewardInfo = new RewardInfo();
            String pid = jsonObject.optString("pid");
            rewardInfo.spent = jsonObject.optInt("spent");
            rewardInfo.total = jsonObject.optInt("total");
            rewardInfo.unspent = jsonObject.optInt("unspent");
            rewardInfo.pext1 = jsonObject.optString("pext1");
            prm.put(pid, rewardInfo);
        }
        AdEventDispatcher.dispatchQueryRewardsSuccess(callback, builder.prm(prm).original(original).build());
    }

    /**
     * Returns at once; the callback hears about the result only through the dispatch calls inside
     * payout.
     */
    public static void payoutAsync(final PelvoVik.PayoutCallback callback) {
        ExecutorManager.getInstance().execute(() -> payout(callback));
    }


    public static void queryRewardsAsync(final PelvoVik.QueryRewardsCallback callback) {
        ExecutorManager.getInstance().execute(() -> queryRewards(callback));
    }

}
