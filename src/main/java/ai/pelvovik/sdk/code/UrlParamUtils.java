/*
 * Sets or replaces one query parameter in a URL string, keeping the rest of the query and the
 * fragment in their encoded form.
 */
package ai.pelvovik.sdk.code;

import android.text.TextUtils;

import java.net.URI;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParamUtils {

    public static String setQueryParam(String urlStr, String key, String value) {
        try {
            URI uri = new URI(urlStr);
            String query = uri.getRawQuery();
            // The value is form-encoded in UTF-8, which also removes '$' and '\' so it is safe to
            // use as a regex replacement. A null value throws, and the original URL is returned.
            String encodedValue = URLEncoder.encode(value, "UTF-8");
            // The query stays encoded, so the URI is joined from its raw parts: the
            // multi-argument constructor would quote each '%' again.
            int end = urlStr.replace('#', '?').indexOf('?');
            String head = (end < 0 ? urlStr : urlStr.substring(0, end)) + "?";
            String tail = uri.getRawFragment() == null ? "" : "#" + uri.getRawFragment();
            if (TextUtils.isEmpty(query)) {
                String newQuery = key + "=" + encodedValue;
                URI newUri = new URI(head + newQuery + tail);
                return newUri.toString();
            } else {
                Pattern pattern = Pattern.compile("(\\b" + key + "=)([^&]*)");
                Matcher matcher = pattern.matcher(query);
                URI newUri;
                if (matcher.find()) {
                    String newQuery = matcher.replaceFirst(matcher.group(1) + encodedValue);
                    newUri = new URI(head + newQuery + tail);
                } else {
                    String newQuery = query + "&" + key + "=" + encodedValue;
                    newUri = new URI(head + newQuery + tail);
                }
                return newUri.toString();
            }
        } catch (Exception e) {
            // Any parse or encoding failure returns the input URL unchanged.
            e.printStackTrace();
            return urlStr;
        }
    }
}
