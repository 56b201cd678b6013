/*
 * Copies one value of any type into ContentValues under the given key. The typed put overload is
 * chosen from the value's runtime class, so numbers and byte arrays keep their storage type.
 */
package ai.pelvovik.sdk.code;

import android.content.ContentValues;

public class ContentValuesUtils {


    public static void putValue(ContentValues values, String key, Object obj) {
        // A null value is skipped, so the key is left out entirely rather than stored as SQL NULL.
        if(obj == null)return;
        if (obj instanceof Byte) {
            values.put(key,(Byte)obj);
        } else if (obj instanceof CharSequence || obj instanceof Character) {
            values.put(key, String.valueOf(obj));
        } else if (obj instanceof Short) {
            values.put(key, (Short)obj);
        } else if (obj instanceof Integer) {
            values.put(key, (Integer)obj);
        } else if (obj instanceof Long) {
            values.put(key, (Long)obj);
        } else if (obj instanceof Float) {
            values.put(key, (Float)obj);
        } else if (obj instanceof Double) {
            values.put(key, (Double)obj);
        } else if (obj instanceof byte[]) {
            values.put(key, (byte[])obj);
        } else {
            // Fallback for every other type, for example Boolean.TRUE is stored as the text
            // "true".
            values.put(key, String.valueOf(obj));
        }
    }
}
