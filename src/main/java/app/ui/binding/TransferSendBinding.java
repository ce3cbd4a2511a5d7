/*
 * Holds the sender's transfer screen views: the QR image, network name, passphrase, status, web
 * address and ad slot. The constructor finds each one by id without checking, so an id missing
 * from the layout leaves its field null. inflate supplies the inflated root, and getRoot hands it
 * back.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellavan.R;

/**
 * Binds R.layout.activity_transfer_send.
 */
public final class TransferSendBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView inviteButton;

  @NonNull
  public final TextView networkNameText;

  @NonNull
  public final TextView passphraseText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView webAddressText;

  @NonNull
  public final View adPlaceholder;

  /**
   * The root must be a LinearLayout or this cast throws ClassCastException.
   */
  public TransferSendBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.adContainer = root.findViewById(R.id.ad_container);
    this.backButton = root.findViewById(R.id.img_back);
    this.qrImage = root.findViewById(R.id.img_qr);
    this.inviteButton = root.findViewById(R.id.tv_invite);
    this.networkNameText = root.findViewById(R.id.tv_network_name);
    this.passphraseText = root.findViewById(R.id.tv_passphrase);
    this.statusText = root.findViewById(R.id.tv_transfer_status);
    this.webAddressText = root.findViewById(R.id.tv_web_address);
    this.adPlaceholder = root.findViewById(R.id.view_ad_placeholder);
  }

  @NonNull
  public static TransferSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the root, typically through getRoot.
    return new TransferSendBinding(inflater.inflate(R.layout.activity_transfer_send, null, false));
  }

  /**
   * Returns the same view as rootView, the form setContentView takes.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
