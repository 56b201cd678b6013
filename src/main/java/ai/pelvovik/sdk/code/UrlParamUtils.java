package ai.pelvovik.sdk.code;

import android.text.TextUtils;

import java.net.URI;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParamUtils {

    /**
     * An existing key has only its first value replaced; otherwise the pair is appended. On any
     * error the input URL is returned unchanged.
     */
    public static String setQueryParam(String urlStr, String key, String value) {
        try {
            URI uri = new URI(urlStr);
            String query = uri.getQuery();
            String encodedValue = URLEncoder.encode(value, "UTF-8");
            if (TextUtils.isEmpty(query)) {
                String newQuery = key + "=" + encodedValue;
                URI newUri = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), newQuery, uri.getFragment());
                return newUri.toString();
            } else {
                // The key is inserted into the regex unescaped, so keys with regex characters
                // change the match.
                Pattern pattern = Pattern.compile("(\\b" + key + "=)([^&]*)");
                Matcher matcher = pattern.matcher(query);
                URI newUri;
                if (matcher.find()) {
                    String newQuery = matcher.replaceFirst(matcher.group(1) + encodedValue);
                    newUri = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), newQuery, uri.getFragment());
                } else {
                    String newQuery = query + "&" + key + "=" + encodedValue;
                    newUri = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), newQuery, uri.getFragment());
                }
                return newUri.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return urlStr;
        }
    }
}
