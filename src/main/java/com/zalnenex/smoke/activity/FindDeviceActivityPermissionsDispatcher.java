/*
 * Guards FindDeviceActivity's camera scan and Wi-Fi provisioning step with runtime permission
 * checks. Each entry point runs its action at once when the permissions are held, and otherwise
 * requests them under its own request code. The activity forwards the result to
 * onRequestPermissionsResult, which runs the action when all the permissions were granted. The
 * Wi-Fi step needs arguments, so they wait in PENDING_GETWIFI until that result arrives.
 */
package com.zalnenex.smoke.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class FindDeviceActivityPermissionsDispatcher {
  private static final int REQUEST_GETWIFI = 1;

  private static final int REQUEST_SCANCODE = 2;

  private static final String[] PERMISSION_GETWIFI = new String[] {"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION"};

  /**
   * Only one pending Wi-Fi request is kept; a second request before the result replaces the first.
   */
  private static GrantableRequest PENDING_GETWIFI;

  private static final String[] PERMISSION_SCANCODE = new String[] {"android.permission.CAMERA"};

  private FindDeviceActivityPermissionsDispatcher() {
  }

  static void scanCodeWithPermissionCheck(FindDeviceActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SCANCODE)) {
      target.scanCode();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SCANCODE, REQUEST_SCANCODE);
    }
  }

  static void getWifiWithPermissionCheck(FindDeviceActivity target, String deviceNumber, String id) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETWIFI)) {
      target.getWifi(deviceNumber, id);
    } else {
      // The arguments are saved before requesting, since the permission callback brings back only
      // the request code.
      PENDING_GETWIFI = new FindDeviceActivityGetWifiPermissionRequest(target, deviceNumber, id);
      ActivityCompat.requestPermissions(target, PERMISSION_GETWIFI, REQUEST_GETWIFI);
    }
  }

  static void onRequestPermissionsResult(FindDeviceActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETWIFI:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_GETWIFI != null) {
          PENDING_GETWIFI.grant();
        }
      }
      // Cleared whether the permissions were granted or denied, so a stale request never runs on a
      // later result.
      PENDING_GETWIFI = null;
      break;
      case REQUEST_SCANCODE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.scanCode();
      }
      break;
      default:
      break;
    }
  }

  private static final class FindDeviceActivityGetWifiPermissionRequest implements GrantableRequest {
    /**
     * A weak reference, so the parked request does not keep a finished activity alive; proceed and
     * grant do nothing once it is gone.
     */
    private final WeakReference<FindDeviceActivity> weakTarget;

    private final String deviceNumber;

    private final String id;

    private FindDeviceActivityGetWifiPermissionRequest(FindDeviceActivity target, String deviceNumber, String id) {
      this.weakTarget = new WeakReference<FindDeviceActivity>(target);
      this.deviceNumber = deviceNumber;
      this.id = id;
    }

    @Override
    public void proceed() {
      FindDeviceActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETWIFI, REQUEST_GETWIFI);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      FindDeviceActivity target = weakTarget.get();
      if (target == null) return;
      target.getWifi(deviceNumber, id);
    }
  }
}
