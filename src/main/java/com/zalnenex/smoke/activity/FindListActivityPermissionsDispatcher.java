/*
 * Guards getWifi behind a runtime check for READ_PHONE_STATE and ACCESS_FINE_LOCATION. If both are
 * already held, getWifi runs at once. Otherwise the call's arguments are parked in PENDING_GETWIFI
 * and the permission dialog opens with REQUEST_GETWIFI. When the activity forwards the result, the
 * parked request runs only if every permission was granted, and it is cleared either way.
 */
package com.zalnenex.smoke.activity;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class FindListActivityPermissionsDispatcher {
  private static final int REQUEST_GETWIFI = 3;

  private static final String[] PERMISSION_GETWIFI = new String[] {"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION"};

  /**
   * Holds at most one parked call; a second request made before the result arrives replaces the
   * first.
   */
  private static GrantableRequest PENDING_GETWIFI;

  private FindListActivityPermissionsDispatcher() {
  }

  static void getWifiWithPermissionCheck(@NonNull FindListActivity target, String deviceNumber, String deviceId) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETWIFI)) {
      target.getWifi(deviceNumber, deviceId);
    } else {
      PENDING_GETWIFI = new FindListActivityGetWifiPermissionRequest(target, deviceNumber, deviceId);
      ActivityCompat.requestPermissions(target, PERMISSION_GETWIFI, REQUEST_GETWIFI);
    }
  }

  static void onRequestPermissionsResult(@NonNull FindListActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETWIFI:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_GETWIFI != null) {
            PENDING_GETWIFI.grant();
          }
        }
        PENDING_GETWIFI = null;
        break;
      default:
        break;
    }
  }

  private static final class FindListActivityGetWifiPermissionRequest implements GrantableRequest {
    /**
     * Weak so a parked request does not keep a finished activity alive; grant and proceed do
     * nothing once it has been collected.
     */
    private final WeakReference<FindListActivity> weakTarget;

    private final String deviceNumber;

    private final String deviceId;

    private FindListActivityGetWifiPermissionRequest(@NonNull FindListActivity target,
        String deviceNumber, String deviceId) {
      this.weakTarget = new WeakReference<>(target);
      this.deviceNumber = deviceNumber;
      this.deviceId = deviceId;
    }

    @Override
    public void proceed() {
      FindListActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETWIFI, REQUEST_GETWIFI);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      FindListActivity target = weakTarget.get();
      if (target == null) return;
      target.getWifi(deviceNumber, deviceId);
    }
  }
}
