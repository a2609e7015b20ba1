/*
 * Non-instantiable holder class with no members besides its private constructor.
 */
package uk.co.quarator.news.push.urbanairship;

@SuppressWarnings("WeakerAccess")
class DeviceUtils {

    private DeviceUtils() { }

}
