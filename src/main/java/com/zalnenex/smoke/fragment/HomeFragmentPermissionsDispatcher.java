/*
 * Gates HomeFragment.makePhone behind the CALL_PHONE runtime permission. If the permission is
 * held, it calls through at once. If not, it saves a pending request holding the target and the
 * number, and asks for the permission. The fragment forwards the result here, and the saved call
 * runs only if the permission was granted.
 */
package com.zalnenex.smoke.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class HomeFragmentPermissionsDispatcher {
    private static final String[] PERMISSION_MAKEPHONE = new String[]{"android.permission.CALL_PHONE"};

    private static final int REQUEST_MAKEPHONE = 4;

    /**
     * Only one pending call is kept, so a newer call request replaces an older one that is still
     * waiting. It is cleared after every result for this request code.
     */
    private static GrantableRequest PENDING_MAKEPHONE;

    private HomeFragmentPermissionsDispatcher() {
    }

    static void makePhoneWithPermissionCheck(HomeFragment target, String phone) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_MAKEPHONE)) {
            target.makePhone(phone);
        } else {
            PENDING_MAKEPHONE = new HomeFragmentMakePhonePermissionRequest(target, phone);
            target.requestPermissions(PERMISSION_MAKEPHONE, REQUEST_MAKEPHONE);
        }
    }

    static void onRequestPermissionsResult(HomeFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_MAKEPHONE:
                // The pending call is dropped whether or not the permission was granted; only a
                // grant actually places it.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_MAKEPHONE != null) {
                        PENDING_MAKEPHONE.grant();
                    }
                }
                PENDING_MAKEPHONE = null;
                break;
            default:
                break;
        }
    }

    /**
     * Holds the fragment weakly so that a pending request does not keep a destroyed fragment
     * alive. proceed and grant do nothing once the fragment is gone.
     */
    private static final class HomeFragmentMakePhonePermissionRequest implements GrantableRequest {
        private final WeakReference<HomeFragment> weakTarget;

        private final String phone;

        private HomeFragmentMakePhonePermissionRequest(HomeFragment target, String phone) {
            this.weakTarget = new WeakReference<>(target);
            this.phone = phone;
        }

        @Override
        public void proceed() {
            HomeFragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_MAKEPHONE, REQUEST_MAKEPHONE);
        }

        @Override
        public void grant() {
            HomeFragment target = weakTarget.get();
            if (target == null) return;
            target.makePhone(phone);
        }

        @Override
        public void cancel() {
        }
    }
}
