/*
 * Reads the device position through Android's LocationManager and keeps the latest latitude and
 * longitude as strings in the public map locationVd, under the keys LOCATION_WD and LOCATION_JD.
 * getLocation picks GPS when it is enabled and network otherwise. If neither is enabled it shows a
 * toast and stops, and without either location permission it returns silently. It passes any
 * cached last fix straight to showLocation, then registers locationListener, whose
 * onLocationChanged also goes through showLocation into putLocation. removeLocationUpdates
 * unregisters that same listener instance and is the only way here to stop the updates started by
 * getLocation.
 */
package com.calvevia.main.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.bravivia.vyindai.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationUtil {

    public static final String LOCATION_WD = "LOCATION_WD";
    public static final String LOCATION_JD = "LOCATION_JD";
    private Context context;
    /**
     * Filled only by putLocation. It stays empty until the first fix or an explicit putLocation
     * call, and each later call overwrites the same two keys.
     */
    public Map<String, String> locationVd = new HashMap<>();

    public LocationUtil(Context context) {
        this.context = context;
    }

    /**
     * 地址监听器
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            showLocation(location);
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    /**
     * 展示地址
     */
    private void showLocation(Location location) {
        String currentPosition = "纬度：" + location.getLatitude() + "\n" + "经度：" + location.getLongitude();
        // putLocation writes into locationVd and returns it, so this reassignment keeps the same
        // map. For example, latitude 31.2 gives LOCATION_WD "31.2".
        locationVd = putLocation("" + location.getLatitude(), "" + location.getLongitude());
        LogUtils.debug(currentPosition);
    }

    /**
     * Overwrites both keys in the shared map and returns that same map, so callers holding the
     * reference see every later update.
     */
    public Map<String, String> putLocation(String wd, String jd) {
        locationVd.put(LOCATION_WD, wd);
        locationVd.put(LOCATION_JD, jd);
        return locationVd;
    }

    /**
     * 获取地址
     */
    public void getLocation() {
        //1.获取位置管理器
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //2.获取位置提供器，GPS或是NetWork
        List<String> providers = locationManager.getProviders(true);
        String locationProvider;
        // getProviders(true) lists only enabled providers, and GPS wins whenever both are enabled.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;

        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            //提示获取定位失败
            Toast.makeText(context, "获取定位失败", Toast.LENGTH_SHORT).show();
            return;
        }
        //3.获取上次的位置，一般第一次运行，此值为null
        // Without either location permission the lookup would throw, so nothing is looked up.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Null when the provider has no cached fix. In that case the map stays unchanged until the
        // listener fires.
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            showLocation(location);
        }
        // 监听位置变化，3秒一次，距离为1m
        locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);

    }

    /**
     * 停止监听位置变化
     */
    public void removeLocationUpdates() {
        // Must pass the very listener object registered in getLocation. Removing any other
        // instance would leave the updates running.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        locationManager.removeUpdates(locationListener);
    }
}
