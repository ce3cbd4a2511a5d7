// Stand-in for the budiyev Code Scanner library, written for this project: called with each
// decoded code (on a background thread in the library).
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
