/*
 * Holds a bar's LinearLayout root, its Button and a TextView as final fields, all set once by the
 * constructor. It does no inflation or lookup itself.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ButtonBarBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView textView4;

  public ButtonBarBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull ImageView imageView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.button = button;
    this.textView4 = textView4;
  }

}
