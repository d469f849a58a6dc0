/*
 * Runs BookDetailActivity.share() only when both external storage permissions are held.
 * shareWithPermissionCheck calls share at once when they are already granted; otherwise it
 * requests them under code 0. onRequestPermissionsResult then calls share only when that code
 * returns with every result granted.
 */
package com.zalnenex.smoke.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BookDetailActivityPermissionsDispatcher {
  private static final int REQUEST_SHARE = 0;

  private static final String[] PERMISSION_SHARE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private BookDetailActivityPermissionsDispatcher() {
  }

  static void shareWithPermissionCheck(BookDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHARE)) {
      target.share();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHARE, REQUEST_SHARE);
    }
  }

  static void onRequestPermissionsResult(BookDetailActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHARE:
      // If any permission is denied, the share ends silently with no message.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.share();
      }
      break;
      default:
      break;
    }
  }
}
