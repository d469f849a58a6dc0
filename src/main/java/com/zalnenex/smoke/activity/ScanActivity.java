package com.zalnenex.smoke.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * Scans a device's QR code with the camera and returns its text in the "SCAN_RESULT" extra.
 */
public class ScanActivity extends CaptureActivity {
}
