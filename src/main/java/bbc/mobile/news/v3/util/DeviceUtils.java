package bbc.mobile.news.v3.util;

/**
 * Facts about the device the app runs on, from its build properties.
 */
public class DeviceUtils {

    /**
     * True for an Amazon Kindle Fire: made by Amazon, with a model name that starts with "KF"
     * (e.g. "KFTT") or, for the first generation, "Kindle Fire".
     */
    public static boolean isKindleFire(String manufacturer, String model) {
        return "Amazon".equalsIgnoreCase(manufacturer)
                && model != null
                && (model.startsWith("KF") || model.startsWith("Kindle Fire"));
    }
}
