/*
 * Binds the title, body and retry button of the error layout. inflate adds the merge layout's
 * children straight into parent and then binds against parent, so getRoot returns that parent.
 * bind looks up the three ids in order and throws on the first one it can't find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.evtetec.R;

/** The view binding of res/layout/error_view.xml (a merge layout), as view binding generates it. */
public final class ErrorViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView title;

  private ErrorViewBinding(@NonNull View rootView, @NonNull TextView body, @NonNull Button retryButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.retryButton = retryButton;
    this.title = title;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A merge layout can only be inflated into a parent, so a null parent is rejected here, before
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.error_view, parent);
    // The merge layout has no root of its own, so the views are found under parent.
    return bind(parent);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the missing view. For example, if
    // retry_button is missing, id is R.id.retry_button and the body already found is dropped.
    missingId: {
      id = R.id.body;
      TextView body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }
      id = R.id.retry_button;
      Button retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      return new ErrorViewBinding(rootView, body, retryButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
