/*
 * Pins three helpers under Robolectric, which supplies ShadowBuild and a working ContentValues:
 * query rewriting, maker detection from Build brand and manufacturer with a cached result, and
 * typed ContentValues writes.
 */
package ai.pelvovik.sdk.code;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.ContentValues;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class SdkUtilsTest {
  @Test
  public void setQueryParamReplacesTheFirstValueOrAppends() {
    assertEquals("https://a.example/p?k=v+w",
        UrlParamUtils.setQueryParam("https://a.example/p", "k", "v w"));
    // Only the first y is replaced and the later y=4 is kept; an absent key, as in the case above,
    // is appended with its space encoded as +.
    assertEquals("https://a.example/p?x=1&y=3&y=4",
        UrlParamUtils.setQueryParam("https://a.example/p?x=1&y=2&y=4", "y", "3"));
    // A fragment stays last, so the new pair goes in before #f.
    assertEquals("https://a.example/p?x=1&k=2#f",
        UrlParamUtils.setQueryParam("https://a.example/p?x=1#f", "k", "2"));
    assertEquals("not a url", UrlParamUtils.setQueryParam("not a url", "k", "v"));
    // Existing escapes such as %26 are kept as they are, while the new value gets / and :
    // percent-encoded; a lone % becomes %25.
    assertEquals("https://a.example/p?x=a%26b&k=a%2Fb%3Ac",
        UrlParamUtils.setQueryParam("https://a.example/p?x=a%26b", "k", "a/b:c"));
    assertEquals("https://a.example/p?k=%25#f",
        UrlParamUtils.setQueryParam("https://a.example/p?k=1#f", "k", "%"));
  }

  @Test
  public void getRomInfoMatchesKnownRomsInOrderAndCaches() {
    // The result is cached in a static field, so it is reset before each case and after the last;
    // the second case expects the brand's name although the manufacturer names another maker, and
    // the third falls back to the manufacturer when the brand is empty.
    RomDetector.romInfo = null;
    ShadowBuild.setBrand("Redmi");
    ShadowBuild.setManufacturer("Xiaomi");
    RomDetector.RomInfo info = RomDetector.getRomInfo();
    assertEquals("xiaomi", info.name);
    assertSame(info, RomDetector.getRomInfo());

    RomDetector.romInfo = null;
    ShadowBuild.setBrand("HUAWEI");
    ShadowBuild.setManufacturer("vivo");
    assertEquals("huawei", RomDetector.getRomInfo().name);

    RomDetector.romInfo = null;
    ShadowBuild.setBrand("");
    ShadowBuild.setManufacturer("Samsung");
    assertEquals("samsung", RomDetector.getRomInfo().name);
    RomDetector.romInfo = null;
  }

  @Test
  public void putValueKeepsTypesSkipsNullAndWritesOthersAsText() {
    ContentValues values = new ContentValues();
    ContentValuesUtils.putValue(values, "none", null);
    ContentValuesUtils.putValue(values, "int", 7);
    ContentValuesUtils.putValue(values, "text", new StringBuilder("ab"));
    // A Boolean is stored as the text "true", not as a boolean, while null adds no key at all.
    ContentValuesUtils.putValue(values, "flag", true);
    ContentValuesUtils.putValue(values, "bytes", new byte[] {1, 2});
    assertFalse(values.containsKey("none"));
    assertEquals(Integer.valueOf(7), values.get("int"));
    assertEquals("ab", values.get("text"));
    assertEquals("true", values.get("flag"));
    assertArrayEquals(new byte[] {1, 2}, values.getAsByteArray("bytes"));
  }
}
