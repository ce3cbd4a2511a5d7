/*
 * Inflates the scanner screen layout and wraps its LinearLayout root and its CodeScannerView, so
 * callers get both without repeating the lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.budiyev.android.codescanner.CodeScannerView;
import com.pellavan.R;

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

  @NonNull
  public static CodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's XML layout params are not applied until the view is
    // added somewhere.
    View root = inflater.inflate(R.layout.activity_scanner, null, false);
    int id = R.id.scanner_view;
    CodeScannerView codeScannerView = root.findViewById(id);
    if (codeScannerView != null) {
      return new CodeScannerBinding((LinearLayout) root, codeScannerView);
    }
    // Reached only when the scanner view is absent. The numeric ID is turned into its resource
    // name for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
