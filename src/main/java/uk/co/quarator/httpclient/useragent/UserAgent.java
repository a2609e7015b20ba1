package uk.co.quarator.httpclient.useragent;

import android.os.Build;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Utility to facilitate creation of the <a href="https://www.w3.org/Protocols/rfc2616/rfc2616-sec14.html#sec14.43">User-Agent</a> header
 * that gets passed on to the server.
 */
public final class UserAgent {
    public static final String CLIENT_NAME = "HTTPClient";
    /**
     * Built once, when the class loads, from the device's build properties.
     */
    public static final String BUILD_INFO = "Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.DISPLAY;
    private final String name;
    private final String version;
    /**
     * Entries are appended in order after the leading name/version token.
     */
    private final CopyOnWriteArrayList<String> products;

    public UserAgent(String name, String version) {
        this(name, version, new CopyOnWriteArrayList<String>());
    }

    /**
     * Adds a comment (enclosed in parentheses) to the end of the user agent string
     *
     * @param productComment
     * @return A {@link UserAgent} with the added comment
     */
    public UserAgent comment(String productComment) {
        // Returns a new instance and leaves this one unchanged.
        return new UserAgent(name, version, withEntry(formatComment(productComment)));
    }

    /**
     * Adds a name and version pair to the end of the user agent string.
     *
     * @param productName
     * @param version
     * @return A {@link UserAgent} with the added name and version
     */
    public UserAgent product(String productName, String version) {
        // The leading token keeps this agent's version. The version parameter goes only into the
        // appended product.
        return new UserAgent(name, this.version, withEntry(formatProduct(productName, version)));
    }

    /**
     * Formats the user agent as a single-line text string, as per the <a href=
     * "https://www.w3.org/Protocols/rfc2616/rfc2616-sec14.html#sec14.43">specification</a>.
     */
    @Override
    public final String toString() {
        // For example, name "App", version "1.0" and products ["HTTPClient/5.1.0"] give "App/1.0
        // HTTPClient/5.1.0". join() puts the separator before each entry, so there is no trailing
        // space.
        return String.format("%s%s", formatProduct(name, version), join(products, " "));
    }

    @NonNull
    private CopyOnWriteArrayList<String> withEntry(String component) {
        // Works on a copy so that the source instance's products are never altered.
        CopyOnWriteArrayList<String> product = new CopyOnWriteArrayList<>(products);
        product.add(component);
        return product;
    }

    public UserAgent(UserAgent userAgent) {
        this(userAgent.name, userAgent.version, new CopyOnWriteArrayList<>(userAgent.products));
    }

    private UserAgent(String name, String version, CopyOnWriteArrayList<String> products) {
        this.name = name;
        this.version = version;
        this.products = products;
    }

    private String join(Collection<String> iterator, String separator) {
        Iterator<String> si = iterator.iterator();
        String join = "";
        while (si.hasNext()) {
            join += separator + si.next();
        }
        return join;
    }

    private static String formatProduct(String name, String version) {
        return String.format("%s/%s", name, version);
    }

    private String formatComment(String productComment) {
        // Adds a parenthesis only where one is missing: "abc" becomes "(abc)", "(abc)" stays as it
        // is, and "(abc" becomes "(abc)". A null comment throws.
        return (productComment.startsWith("(") ? "" : "(")
                + productComment + (productComment.endsWith(")") ? "" : ")");
    }

}
