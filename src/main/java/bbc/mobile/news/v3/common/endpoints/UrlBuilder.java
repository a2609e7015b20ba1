package bbc.mobile.news.v3.common.endpoints;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.Preconditions;
import bbc.mobile.news.v3.model.app.EndPointParams;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * UrlBuilder facilitate substitution of URL placeholders with dynamic params such as id, ttl, etc for {@link EndPointParams}.
 * UrlBuilder iterates over the items in the param map and applies the placeholder substitution, encoding the
 * param only when the placeholder is part of the query string.
 */
public class UrlBuilder {
    private static final String logTag = UrlBuilder.class.getSimpleName();
    private final String baseUrl;
    private Map<String, String> placeholders;
    //Suffix to be appended after placeholder replacements
    private String suffix;

    private UrlBuilder(@NonNull final String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Placeholder order follows HashMap iteration, which is unspecified. Each decision measures
     * against the URL as rewritten so far, so replacement text containing "?" affects placeholders
     * handled after it.
     */
    private String buildString() throws UnsupportedEncodingException {
        String returnUrl = baseUrl;
        if (placeholders != null) {

            for (Map.Entry<String, String> item : placeholders.entrySet()) {
                String placeholder = "{" + item.getKey() + "}";
                String replacement = item.getValue();
                if (returnUrl.contains(placeholder)) {
                    int questionMarkIndex = returnUrl.indexOf("?");
                    // Only the first occurrence's position decides the encoding. replace() then
                    // substitutes every occurrence with that same text.
                    int placeholderIndex = returnUrl.indexOf(placeholder);

                    if (questionMarkIndex > -1) { //URL contains "?"
                        if (placeholderIndex > questionMarkIndex) {
                            //Placeholder is a query param. Use encoded text.
                            returnUrl = returnUrl.replace(placeholder, URLEncoder.encode(replacement, "UTF-8"));
                        } else {
                            //Placeholder is part of path segment. Just pass the plain text.
                            returnUrl = returnUrl.replace(placeholder, replacement);
                        }
                    } else {
                        returnUrl = returnUrl.replace(placeholder, replacement);
                    }
                } else {
                    BBCLog.w(logTag, "Unable to find parameter placeholder '" + placeholder + "' from " + returnUrl);
                }
            }
        }
        // The suffix is appended after substitution, so braces inside it are never replaced.
        if (suffix != null) {
            returnUrl += suffix;
        }
        return returnUrl;
    }

    public static UrlBuilder with(@NonNull final String baseUrl) {
        return new UrlBuilder(baseUrl);
    }

    /**
     * Registers a single URL placeholder with a provided replacement text. If the text "{placeholder}"
     * cannot be found when building, a warning is logged.
     *
     * @param placeholder String to replace
     * @param replacement Text to replace
     */
    public UrlBuilder placeholder(@NonNull final String placeholder,
                                  @NonNull final String replacement) {
        // Registering the same name again overwrites the earlier replacement.
        if (placeholders == null) {
            placeholders = new HashMap<>();
        }
        //Map the placeholder with replacement so that we can substitute it dynamically when buildString() is called.
        placeholders.put(placeholder, replacement);
        return this;
    }

    /**
     * If baseUrl contains a provided placeholder, the replacement text will be used as the replacement value
     * of it. Otherwise, the replacement text will be appended as a suffix.
     *
     * @param placeholder String in baseUrl to check and replace
     * @param replacement Text to replace
     */
    public UrlBuilder placeholderOrSuffix(@NonNull final String placeholder, @NonNull final String replacement) {
        // Matches the braced "{placeholder}"; otherwise the replacement is appended as the suffix.
        if (baseUrl.contains("{" + placeholder + "}")) {
            placeholder(placeholder, replacement);
        } else {
            suffix(replacement);
        }
        return this;
    }

    /**
     * Sets the suffix appended to the url after the placeholders have been replaced.
     * Only single suffix will be allowed on a {@link UrlBuilder} object.
     */
    public UrlBuilder suffix(@NonNull String suffix) {
        // A second call fails this check. That includes calls made through placeholderOrSuffix.
        Preconditions.checkIsNull(this.suffix, "Suffix has already been set");

        this.suffix = suffix;
        return this;
    }

    public static UrlBuilder with(@NonNull final EndPointParams endPointParams) {
        return new UrlBuilder(endPointParams.getHref());
    }


    /**
     * Bulk add path parameters. Equivalent to calling {@link #placeholder(String, String)} repeatedly.
     *
     * @param pathParams Places to replace with path
     * @return same builder with path replaced.
     */
    public UrlBuilder placeholder(@NonNull final Map<String, String> pathParams) {
        for (Map.Entry<String, String> item : pathParams.entrySet()) {
            placeholder(item.getKey(), item.getValue());
        }
        return this;

    }

    @CheckResult
    public String build() throws UnsupportedEncodingException {
        return buildString();
    }

    @CheckResult
    public URL buildUrl() throws UnsupportedEncodingException, MalformedURLException {
        return new URL(buildString());
    }

    @Override
    public String toString() {
        return "UrlBuilder{" +
                "mBaseUrl='" + baseUrl + '\'' +
                ", mPlaceholderItems=" + placeholders + "'" +
                ", mSuffix='" + suffix + '\'' +
                '}';
    }
}
