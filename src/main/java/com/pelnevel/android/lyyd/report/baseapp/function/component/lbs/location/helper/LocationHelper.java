/*
 * Shared location service guarded by the class lock. startLocation builds an SDK from the current
 * factory and routes its results into deliver, which remembers the newest fix and answers each
 * waiting callback once. requestLocation answers at once from the remembered fix, fails at once
 * when no SDK is running, and otherwise queues the callback. stopLocation tears the SDK down and
 * forgets both the fix and the queue. startLocation calls stopLocation first, so only one SDK runs
 * at a time.
 */
package com.pelnevel.android.lyyd.report.baseapp.function.component.lbs.location.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pelnevel.android.lyyd.report.baseapp.function.component.lbs.location.callback.LocationCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity.LocationEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.sdk.ILBSSdkFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位：startLocation 开始持续定位，requestLocation 取下一次（或已有的）位置，stopLocation 结束。
 * 每个 requestLocation 的回调只收到一次结果。
 */
public final class LocationHelper {

    private static ILBSSdkFactory factory = new DefaultFactory();
    private static ILBSSdkFactory.LBSSdk sdk;
    /**
     * Newest successful fix; a failure report does not clear it, only stopLocation does.
     */
    private static LocationEntity lastLocation;
    /**
     * Callbacks waiting for the next result; each is removed once answered, so it is called at
     * most once.
     */
    private static final List<LocationCallback> PENDING = new ArrayList<>();

    private LocationHelper() {
    }

    /** 换定位源工厂（例如没有定位硬件的环境）。 */
    public static void setSdkFactory(ILBSSdkFactory sdkFactory) {
        factory = sdkFactory;
    }

    public static synchronized void startLocation(Context context, ILBSSdkFactory.LSBTYPE type) {
        // Restarting stops the old SDK first, and callbacks still queued from the previous run are
        // discarded without being called.
        stopLocation();
        sdk = factory.create(context.getApplicationContext(), type);
        sdk.start(new LocationCallback() {
            @Override
            public void onLocation(LocationEntity entity) {
                deliver(entity);
            }

            @Override
            public void onFailed() {
                deliver(null);
            }
        });
    }

    public static synchronized void requestLocation(LocationCallback callback) {
        if (callback == null) {
            return;
        }
        // After the first fix, requests are answered at once with the newest one, since deliver
        // keeps replacing it as the SDK reports new fixes.
        if (lastLocation != null) {
            callback.onLocation(lastLocation);
        } else if (sdk == null) {
            callback.onFailed();
        } else {
            PENDING.add(callback);
        }
    }

    public static synchronized void stopLocation() {
        if (sdk != null) {
            sdk.stop();
            sdk = null;
        }
        lastLocation = null;
        PENDING.clear();
    }

    private static void deliver(LocationEntity entity) {
        List<LocationCallback> callbacks;
        // The queue is copied and cleared under the lock, and the callbacks run outside it. A
        // callback that requests again is answered from lastLocation or queued for a later
        // delivery; it is not added to the list being walked.
        synchronized (LocationHelper.class) {
            if (entity != null) {
                lastLocation = entity;
            }
            callbacks = new ArrayList<>(PENDING);
            PENDING.clear();
        }
        for (LocationCallback callback : callbacks) {
            // A null entity marks a failure: every queued callback gets onFailed, while
            // lastLocation from an earlier success stays.
            if (entity != null) {
                callback.onLocation(entity);
            } else {
                callback.onFailed();
            }
        }
    }

    /** 高德定位 SDK 与系统定位。 */
    static class DefaultFactory implements ILBSSdkFactory {
        @Override
        public LBSSdk create(Context context, LSBTYPE type) {
            return type == LSBTYPE.AMAP ? new AMapSdk(context) : new SystemSdk(context);
        }
    }

    static class AMapSdk implements ILBSSdkFactory.LBSSdk {
        private final Context context;
        private AMapLocationClient client;

        AMapSdk(Context context) {
            this.context = context;
        }

        @Override
        public void start(final LocationCallback listener) {
            // Client construction, option setup and start share one try, so a LinkageError from
            // the AMap library or a runtime error ends as onFailed rather than a crash.
            try {
                client = new AMapLocationClient(context);
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                option.setNeedAddress(true);
                client.setLocationOption(option);
                client.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        // Error code 0 is taken as success; any other code, or a null location, is
                        // reported as a failure.
                        if (location != null && location.getErrorCode() == 0) {
                            LocationEntity entity = new LocationEntity(location.getLatitude(), location.getLongitude(), location.getAddress());
                            entity.setProvince(location.getProvince());
                            entity.setCity(location.getCity());
                            entity.setDistrict(location.getDistrict());
                            listener.onLocation(entity);
                        } else {
                            listener.onFailed();
                        }
                    }
                });
                client.startLocation();
            } catch (RuntimeException | LinkageError e) {
                listener.onFailed();
            }
        }

        @Override
        public void stop() {
            if (client != null) {
                client.stopLocation();
                // stopLocation halts updates and onDestroy releases the client; setting it to null
                // makes a second stop do nothing.
                client.onDestroy();
                client = null;
            }
        }
    }

    static class SystemSdk implements ILBSSdkFactory.LBSSdk {
        private final LocationManager manager;
        private LocationListener locationListener;

        SystemSdk(Context context) {
            manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        @SuppressLint("MissingPermission")
        @Override
        public void start(final LocationCallback listener) {
            if (manager == null) {
                listener.onFailed();
                return;
            }
            // The network provider is preferred when it is enabled; otherwise GPS is used without
            // checking whether it is enabled.
            String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // The platform listener gives no address here, so the address is "" and
                    // province, city and district are left unset.
                    listener.onLocation(new LocationEntity(location.getLatitude(), location.getLongitude(), ""));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            try {
                // Updates arrive on the main looper no more often than about every 10 s, and only
                // after moves of 10 m or more.
                manager.requestLocationUpdates(provider, 10000, 10, locationListener, Looper.getMainLooper());
                // The last known position is replayed at once, so a request can be answered before
                // the first fresh update.
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    locationListener.onLocationChanged(last);
                }
            } catch (SecurityException | IllegalArgumentException e) {
                listener.onFailed();
            }
        }

        @Override
        public void stop() {
            if (manager != null && locationListener != null) {
                manager.removeUpdates(locationListener);
            }
            locationListener = null;
        }
    }
}
