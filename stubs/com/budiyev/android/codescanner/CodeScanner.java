// Stand-in for the budiyev Code Scanner library, written for this project: the scanner that
// drives a CodeScannerView. There is no camera, so nothing is ever decoded and the decode
// callback is never called.
package com.budiyev.android.codescanner;

import android.content.Context;

public class CodeScanner {
    private DecodeCallback decodeCallback;

    public CodeScanner(Context context, CodeScannerView scannerView) {
    }

    /**
     * Kept for the decoded text that never comes.
     */
    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    /**
     * Would open the camera preview; does nothing.
     */
    public void startPreview() {
    }

    /**
     * Would release the camera; does nothing.
     */
    public void releaseResources() {
    }
}
