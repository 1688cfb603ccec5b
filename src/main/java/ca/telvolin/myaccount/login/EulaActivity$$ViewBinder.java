/*
 * Wires EulaActivity's views for ButterKnife. bind looks up the required EULA web view and accept
 * button in the source and stores the web view on the target. It routes debounced accept-button
 * clicks to onEulaAccept. It returns an InnerUnbinder that remembers the button, so unbind can
 * later null the web view field and detach the click listener.
 */
package ca.telvolin.myaccount.login;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class EulaActivity$$ViewBinder<T extends ca.telvolin.myaccount.login.EulaActivity> implements ViewBinder<T> {
  @CallSuper
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each bound view can be recorded on it as it is found; a subclass can supply
    // its own unbinder by overriding createUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.webViewEula = finder.castView(finder.<WebView>findRequiredView(source, R.id.web_view_eula, "field 'webViewEula'"), R.id.web_view_eula, "field 'webViewEula'");
    View view;
    view = finder.findRequiredView(source, R.id.button_eula_accept, "method 'onEulaAccept'");
    unbinder.buttonEulaAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEulaAccept();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ca.telvolin.myaccount.login.EulaActivity> implements Unbinder {
    private T target;

    View buttonEulaAcceptView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @CallSuper
    @Override
    public final void unbind() {
      T target = this.target;
      // Unbinding works once only: target is nulled after clearing, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.webViewEula = null;

      buttonEulaAcceptView.setOnClickListener(null);
    }
  }
}
