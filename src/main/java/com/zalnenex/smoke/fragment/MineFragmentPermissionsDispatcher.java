/*
 * Routes MineFragment.makePhone through a CALL_PHONE runtime permission check using the
 * PermissionsDispatcher library. If the permission is held, makePhone runs at once. Otherwise a
 * pending request holding the number is stored and the fragment requests the permission;
 * onRequestPermissionsResult later runs that request if the results are granted.
 */
package com.zalnenex.smoke.fragment;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class MineFragmentPermissionsDispatcher {
  /**
   * Request code that links the fragment's permission result back to this dispatcher.
   */
  private static final int REQUEST_MAKEPHONE = 5;

  private static final String[] PERMISSION_MAKEPHONE = new String[] {"android.permission.CALL_PHONE"};

  /**
   * Holds one pending call at a time; a second request before the result replaces the first
   * number.
   */
  private static GrantableRequest PENDING_MAKEPHONE;

  private MineFragmentPermissionsDispatcher() {
  }

  static void makePhoneWithPermissionCheck(@NonNull MineFragment target, String phone) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_MAKEPHONE)) {
      target.makePhone(phone);
    } else {
      PENDING_MAKEPHONE = new MineFragmentMakePhonePermissionRequest(target, phone);
      target.requestPermissions(PERMISSION_MAKEPHONE, REQUEST_MAKEPHONE);
    }
  }

  static void onRequestPermissionsResult(@NonNull MineFragment target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_MAKEPHONE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING_MAKEPHONE != null) {
          PENDING_MAKEPHONE.grant();
        }
      }
      // Cleared after any result for this code, granted or denied, so a denied call is dropped
      // rather than retried.
      PENDING_MAKEPHONE = null;
      break;
    }
  }

  private static final class MineFragmentMakePhonePermissionRequest implements GrantableRequest {
    /**
     * Weak, so the static pending request does not keep the fragment alive; grant and proceed do
     * nothing once it is gone.
     */
    private final WeakReference<MineFragment> weakTarget;

    private final String phone;

    private MineFragmentMakePhonePermissionRequest(@NonNull MineFragment target, String phone) {
      this.weakTarget = new WeakReference<MineFragment>(target);
      this.phone = phone;
    }

    @Override
    public void grant() {
      MineFragment target = weakTarget.get();
      if (target == null) return;
      target.makePhone(this.phone);
    }

    @Override
    public void proceed() {
      MineFragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(PERMISSION_MAKEPHONE, REQUEST_MAKEPHONE);
    }

    @Override
    public void cancel() {
    }
  }
}
