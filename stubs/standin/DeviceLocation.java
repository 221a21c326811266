package standin;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;

/**
 * Shared by the location stand-ins (com.baidu.location, com.amap.api.location): where the device
 * is, from Android's own LocationManager and Geocoder rather than a location service.
 */
public final class DeviceLocation {

    private DeviceLocation() {
    }

    /**
     * The newest last known fix among the enabled providers, or null when there is none or the
     * app may not read the location.
     */
    public static Location lastKnown(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return newest;
    }

    /** The first address that Android's geocoder gives for the fix, or null when it gives none. */
    public static Address address(Context context, Location fix) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The address's first line, or "" when there is no address or line. */
    public static String firstLine(Address address) {
        return address == null || address.getMaxAddressLineIndex() < 0 ? "" : text(address.getAddressLine(0));
    }

    /** s, or "" for null: the stand-ins give "" for what they don't know. */
    public static String text(String s) {
        return s == null ? "" : s;
    }
}
