/*
 * Decodes a QR code from the camera preview and hands the decoded text back to the activity that
 * started this one for a result. The CodeScanner is built in onCreate, starts its preview on every
 * onResume and releases the camera on every onPause, so the camera is held only while the screen
 * is in the foreground.
 */
package com.pellavan.ui.scanQR;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;

import app.ui.binding.CodeScannerBinding;

/**
 * Camera QR scanner. The first decoded text goes back to the caller under EXTRA_RESULT.
 */
public class ActivityScanner extends AppCompatActivity {
    /**
     * Extra key under which the caller reads the text; ReceiverScanActivity reads it in
     * onActivityResult for request codes 436 and 437.
     */
    public static final String EXTRA_RESULT = "scan_result";
    public CodeScannerBinding binding;
    public CodeScanner codeScanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CodeScannerBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);
        codeScanner = new CodeScanner(this, binding.codeScannerView);
        codeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull final Result result) {
                // Decoding runs off the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Sets the text as the activity's result before finishing, so the caller
                        // receives it together with RESULT_OK.
                        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result.getText()));
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        codeScanner.startPreview();
    }

    @Override
    protected void onPause() {
        // The camera is released before the superclass pause, and onResume starts the preview
        // again when the screen returns.
        codeScanner.releaseResources();
        super.onPause();
    }
}
