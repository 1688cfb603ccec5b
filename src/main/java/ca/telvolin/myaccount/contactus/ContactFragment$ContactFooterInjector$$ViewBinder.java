/*
 * Wires the six footer buttons of the contact list to the matching click methods of a
 * ContactFooterInjector. The injector has no view fields, so the unbinder itself keeps each button
 * in order to clear its listener on unbind. bind must find every button or it fails; unbind works
 * once and then throws.
 */
package ca.telvolin.myaccount.contactus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class ContactFragment$ContactFooterInjector$$ViewBinder<T extends ContactFragment.ContactFooterInjector> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.button_twitter, "method 'onTwitterClicked'");
    unbinder.twitterButton = view;
    // Each listener is a debouncing listener, so a second tap in quick succession is ignored. Each
    // one holds the target until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTwitterClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.button_facebook, "method 'onFacebookClicked'");
    unbinder.facebookButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFacebookClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.button_youtube, "method 'onYoutubeClicked'");
    unbinder.youtubeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onYoutubeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.button_threads, "method 'onThreadsClicked'");
    unbinder.threadsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onThreadsClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.button_instagram, "method 'onInstagramClicked'");
    unbinder.instagramButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onInstagramClicked();
      }
    });
    // The feedback entry is bound the same way as the social buttons, although its handler opens a
    // screen of the app rather than a web address.
    view = finder.findRequiredView(source, R.id.app_feedback, "method 'onFeedbackClicked'");
    unbinder.feedbackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFeedbackClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ContactFragment.ContactFooterInjector> implements Unbinder {
    private T target;

    /**
     * Button references are kept here only for unbind; bind sets them as it attaches each
     * listener.
     */
    View twitterButton;

    View facebookButton;

    View youtubeButton;

    View threadsButton;

    View instagramButton;

    View feedbackButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing the listeners drops the views' references to the target. No fields are nulled,
     * since the target holds no bound views.
     */
    protected void unbind(T target) {
      twitterButton.setOnClickListener(null);
      facebookButton.setOnClickListener(null);
      youtubeButton.setOnClickListener(null);
      threadsButton.setOnClickListener(null);
      instagramButton.setOnClickListener(null);
      feedbackButton.setOnClickListener(null);
    }
  }
}
