/*
 * Enforces per-placement load and show frequency caps. The counters for each placement live in one
 * CapRecord, stored in shared preferences under the placement id followed by "CAP". checkLoadCap
 * acts as the gate before a load: it returns error 201 when the last recorded load is too recent
 * and error 202 when the show cap is reached, and it returns null when the load may go ahead.
 * recordLoad and recordShow update the stored timestamps and counters afterwards, and each method
 * reloads and re-saves the whole record.
 */
package ai.pelvovik.sdk.code;

import ai.pelvovik.GError;
import ai.pelvovik.common.util.ContextUtils;
import ai.pelvovik.common.util.SPManager;
import ai.pelvovik.common.util.log.DevLog;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.TimeZone;

import org.json.JSONObject;

public final class CapController {

    public static GError checkLoadCap(final CapRequest capRequest) {
        try {
            CapRecord capInfo = getCapInfo(capRequest.placementId);
            // A zero loadCapSeconds disables this check. Example: with a cap of 30 seconds and a
            // load recorded 12 seconds ago, 12 < 30, so the request gets 201. A placement never
            // loaded has lastLoadTime 0, so the elapsed time is huge and it passes.
            if (capRequest.loadCapSeconds != 0) {
                boolean isLoadCapped = (System.currentTimeMillis() - capInfo.lastLoadTime) / 1000 < capRequest.loadCapSeconds;
                if (isLoadCapped) {
                    String message = String.format("Placement %1s load no fill: ", capRequest.placementId)
                            + "Placement load cap";
                    return new GError(201, message);
                }
            }
        } catch (Throwable e) {
            DevLog.logE(LogMessages.builder("\u02bb\u02bc\u02bd", " isLoadCAP error: ").append(e.getMessage())
                    .toString());
        }

        if (isShowCapped(capRequest)) {
            String message = String.format("Placement %1s load no fill: ", capRequest.placementId)
                    + "Placement show cap";
            return new GError(202, message);
        }
        return null;
    }

    /**
     * A stored day that is unset or not today is reset to today with a count of 0 and saved first,
     * so yesterday's shows read as 0. Any error returns 0.
     */
    public static long getNowDayShowNumber(String placementID) {
        try {
            CapRecord capInfo = getCapInfo(placementID);
            if (capInfo.nowDay == 0 || capInfo.nowDay != getTodayIndex()) {
                capInfo.nowDay = getTodayIndex();
                capInfo.nowDayShowNumber = 0;
                saveCapInfo(placementID, capInfo);
            }
            return capInfo.nowDayShowNumber;
        } catch (Throwable e) {
            DevLog.logE(LogMessages.builder("\u02bb\u02bc\u02bd", " getNowDayShowNumber error: ").append(e.getMessage())
                    .toString());
        }
        return 0;
    }

    public static void recordShow(final CapRequest capRequest) {
        try {
            CapRecord capInfo = getCapInfo(capRequest.placementId);
            //unitTimeShowNumber
            if (capRequest.unitShowLimit != 0 && capRequest.unitTimeHours != 0) {
                // The window is used only when both the limit and the window length are nonzero.
                // Once at least unitTimeHours whole hours have passed since the window's first
                // show, the window restarts now at 0 before this show is added. A start time of 0,
                // left by isShowCapped's reset, always counts as expired.
                long hours = (System.currentTimeMillis() - capInfo.unitFirstShowTime) / 3600000L;
                //如果调用与第一次展示的间隔大于单位时间，那么重置
                if (hours >= capRequest.unitTimeHours) {
                    capInfo.unitFirstShowTime = System.currentTimeMillis();
                    capInfo.unitTimeShowNumber = 0;
                }
            }
            // Incremented even when unit caps are disabled, in which case the count just keeps
            // growing.
            capInfo.unitTimeShowNumber += 1;

            //nowDayShowNumber
            if (capInfo.nowDay != 0 && capInfo.nowDay == getTodayIndex()) {
                capInfo.nowDayShowNumber += 1;
            } else {
                // A show on a new day starts the count at 1, counting that first show.
                capInfo.nowDay = getTodayIndex();
                capInfo.nowDayShowNumber = 1;
            }
            saveCapInfo(capRequest.placementId, capInfo);
        } catch (Throwable e) {
            DevLog.logE(LogMessages.builder("\u02bb\u02bc\u02bd", " show error: ").append(e.getMessage()).toString());
        }
    }

    public static void recordLoad(final String placementID) {
        try {
            CapRecord capInfo = getCapInfo(placementID);
            capInfo.lastLoadTime = System.currentTimeMillis();
            saveCapInfo(placementID, capInfo);
        } catch (Throwable e) {
            DevLog.logE(LogMessages.builder("\u02bb\u02bc\u02bd", " load error: ").append(e.getMessage()).toString());
        }
    }

    /**
     * Only the unit-window cap is compared here; the daily count is never checked. Example: with a
     * limit of 3 per 2 hours and 3 shows in a window that started 1 hour ago, 3 >= 3, so the
     * placement is capped. After 2 hours the window is cleared, saved and reported as not capped.
     */
    public static boolean isShowCapped(final CapRequest capRequest) {
        try {
            CapRecord capInfo = getCapInfo(capRequest.placementId);
            if (capRequest.unitShowLimit != 0 && capRequest.unitTimeHours != 0) {
                long hours = (System.currentTimeMillis() - capInfo.unitFirstShowTime) / 3600000L;
                if (hours >= capRequest.unitTimeHours) {
                    //如果调用与第一次展示的间隔大于单位的时间，那么重置
                    capInfo.unitFirstShowTime = 0L;
                    capInfo.unitTimeShowNumber = 0L;
                    saveCapInfo(capRequest.placementId, capInfo);
                    return false;
                }
                return capInfo.unitTimeShowNumber >= capRequest.unitShowLimit;
            }
            return false;
        } catch (Throwable e) {
            DevLog.logE(LogMessages.builder("\u02bb\u02bc\u02bd", " isShowCAP error: ").append(e.getMessage()).toString());
        }
        return false;
    }

    /**
     * Whole local days since the epoch. Example: a local time of 129600 seconds gives (129600 -
     * 43200) / 86400 = 1.
     */
    public static long getTodayIndex() {
        // The offset at this moment includes daylight saving, so the day starts at local midnight.
        long now = System.currentTimeMillis();
        long sinceEpoch = (now + TimeZone.getDefault().getOffset(now)) / 1000;
        return (sinceEpoch - (sinceEpoch % 86400)) / 86400;
    }

    /**
     * A missing or empty stored string yields a record with every field 0. Malformed JSON is
     * reported and also yields all zeros, because the JSONObject constructor throws before any
     * field is set. Absent keys default to 0.
     */
    public static CapRecord getCapInfo(String placementID) {
        Application application = ContextUtils.getApplication();
        SharedPreferences sharedPreferences = SPManager.getInstance().getPreferences(application);
        String capInfo = sharedPreferences.getString(placementID + "CAP", null);
        CapRecord capRecord = new CapRecord();
        if (!TextUtils.isEmpty(capInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(capInfo);
                capRecord.nowDay = jsonObject.optLong("NowDay", 0L);
                capRecord.nowDayShowNumber = jsonObject.optLong("NowDayShowNumber", 0L);
                capRecord.unitFirstShowTime = jsonObject.optLong("UnitFirstShowTime", 0L);
                capRecord.unitTimeShowNumber = jsonObject.optLong("UnitTimeShowNumber", 0L);
                capRecord.lastLoadTime = jsonObject.optLong("LastLoadTime", 0L);
            } catch (Exception e) {
                ErrorReporter.report(e, LogMessages.builder("\u02bb\u02bc\u02bd", " getCAPInfo error: "));
            }
        }
        return capRecord;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * an immediate getCapInfo already sees the new record.
     */
    public static void saveCapInfo(String placementID, CapRecord capRecord) {
        Application application = ContextUtils.getApplication();
        SPManager.getInstance().getPreferences(application)
                .edit()
                .putString(placementID + "CAP", capRecord.toString())
                .apply();
    }
}
