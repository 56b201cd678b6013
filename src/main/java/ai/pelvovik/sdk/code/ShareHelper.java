/*
 * Turns a JSON share command into an ACTION_SEND intent started from the application context.
 * share reads the "param" object and builds an optional attachment Uri from either base64 image
 * data or a URL. It then hands that Uri, the subject and the text to sendIntent, and returns
 * without sharing when the attachment cannot be produced.
 */
package ai.pelvovik.sdk.code;

import ai.pelvovik.common.util.ContextUtils;
import ai.pelvovik.common.util.log.DevLog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONObject;

public class ShareHelper {

    public static void sendIntent(String mimeType, Uri uri, String subject, String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mimeType);
        if (uri != null)
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        if (!TextUtils.isEmpty(subject))
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (!TextUtils.isEmpty(text))
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);

        // Starting an activity from the application context rather than from an activity requires
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextUtils.getApplication().startActivity(shareIntent);
    }

    public static void share(JSONObject jsonCommand) throws IOException {
        // A command without a "param" object gives null here, and the next optString call throws
        // NullPointerException.
        JSONObject jsonInner = jsonCommand.optJSONObject("param");
        String subject = jsonInner.optString("subject");
        String mimeType = jsonInner.optString("mt");
        String type = jsonInner.optString("type");
        String data = jsonInner.optString("url");
        String text = jsonInner.optString("text");
        String fileName = jsonInner.optString("name");
        Uri uri;
        // detect is base64 enabled
        if (TextUtils.isEmpty(type)) {
            // With no type, the share carries only subject and text, with no stream attached.
            uri = null;
        } else {
            if ("base64".equalsIgnoreCase(type)) {
                // Removes "url" from the caller's own param object, so the command passed in is
                // changed.
                jsonInner.remove("url");
                Bitmap bitmap = Base64Decoder.decode(data);
                if (bitmap == null) {
                    DevLog.logE("\u02bd\u02bf\u02c8 base64 decode bitmap failed: " + fileName);
                    return;
                }
                uri = ShareUriFactory.fromBitmap(bitmap, fileName);
            } else {
                // Any type other than base64, compared case-insensitively, treats "url" as a
                // location resolved together with the file name.
                uri = ShareUriFactory.fromUrl(fileName, data);
            }
            // When neither source yields a Uri, the share is abandoned without starting any
            // intent.
            if (uri == null) {
                return;
            }
        }
        sendIntent(mimeType, uri, subject, text);
    }
}
