package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.budiyev.android.codescanner.CodeScannerView;

/**
 * Pairs a LinearLayout root with the CodeScannerView it contains.
 */
public final class CodeScannerBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CodeScannerView codeScannerView;

  public CodeScannerBinding(@NonNull LinearLayout rootView,
      @NonNull CodeScannerView codeScannerView) {
    this.rootView = rootView;
    this.codeScannerView = codeScannerView;
  }
}
