/*
 * Holds the launcher screen's four buttons. inflate looks them up in order (history, invite,
 * receive, send) and throws NullPointerException naming the first one missing, without checking
 * the rest. The constructor only stores its arguments.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pellavan.R;

/**
 * Binds R.layout.activity_main_home, the launcher screen.
 */
public final class MainHomeBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button historyButton;

  @NonNull
  public final Button inviteButton;

  @NonNull
  public final Button receiveButton;

  @NonNull
  public final Button sendButton;

  public MainHomeBinding(@NonNull LinearLayout rootView, @NonNull Button historyButton,
      @NonNull Button inviteButton, @NonNull Button receiveButton, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.historyButton = historyButton;
    this.inviteButton = inviteButton;
    this.receiveButton = receiveButton;
    this.sendButton = sendButton;
  }

  /**
   * Inflates with no parent, so the caller attaches the root; the layout root must be a
   * LinearLayout or the cast at the end fails.
   */
  @NonNull
  public static MainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_main_home, null, false);
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the absent button, and
    // the message shows its resource name.
    missingId: {
      id = R.id.btn_history;
      Button historyButton = root.findViewById(id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.btn_invite;
      Button inviteButton = root.findViewById(id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.btn_receive;
      Button receiveButton = root.findViewById(id);
      if (receiveButton == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button sendButton = root.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      return new MainHomeBinding((LinearLayout) root, historyButton, inviteButton, receiveButton,
          sendButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
