/*
 * Models the alerts shown to the user as two kinds. An Alert is built from a type string and
 * resolves its title once from string resources for the three known types, or uses the raw type
 * for any other. A CriticalAlert wraps a Link, taking its title from the label and exposing the
 * link's URL. getType tells the kinds apart, with critical alerts always reporting a fixed marker.
 */
package ca.telvolin.myaccount.home;

import android.content.Context;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.Link;

public abstract class AbstractAlert {

	public abstract CharSequence getTitle();
	public abstract String getType();

	public static class Alert extends AbstractAlert {
		private final CharSequence message;
		private final String type;

		public Alert(final Context context, final String type) {
			super();
			this.type = type;
			// The message is resolved once here, so getTitle and toString return it later without
			// needing the Context again.
			this.message = getMessage(context, type);
		}

		public boolean isOverdue() { return TYPE_OVERDUE.equals(type); }
		public boolean isExpiring() { return TYPE_EXPIRING.equals(type); }
		public boolean isDisconnected() { return TYPE_DISCONNECTED.equals(type); }

		/**
		 * Each comparison puts the constant first, so a null type does not throw. It falls through
		 * to the else branch and yields a null message, as does any unknown type's own text being
		 * returned as its title.
		 */
		public static CharSequence getMessage(final Context context, final String type) {
			if (TYPE_OVERDUE.equals(type)) {
				return context.getResources().getText(R.string.alert_overdue);
			} else if (TYPE_EXPIRING.equals(type)) {
				return context.getResources().getText(R.string.alert_expiring);
			} else if (TYPE_DISCONNECTED.equals(type)) {
				return context.getResources().getText(R.string.alert_disconnected);
			} else {
				return type;
			}
		}

		@Override
		public CharSequence getTitle() {
			return message;
		}

		@Override
		public String getType() {
			return type;
		}

		@Override
		public String toString() {
			return String.valueOf(message);
		}
	}

	static final String TYPE_OVERDUE = "overdue";
	static final String TYPE_EXPIRING = "expiring";
	static final String TYPE_DISCONNECTED = "disconnected";

	static final String TYPE_CRITICAL = "__critical";

	public static class CriticalAlert extends AbstractAlert {
		private final Link link;

		public CriticalAlert(final Link link) {
			super();
			this.link = link;
		}

		@Override
		public CharSequence getTitle() { return link.getLabel(); }

		public String getUrl() { return link.getUrl(); }

		/**
		 * This returns the fixed critical marker rather than anything from the link, so callers
		 * can tell a critical alert apart by type alone.
		 */
		@Override
		public String getType() { return TYPE_CRITICAL; }

	}

	@Override
	public String toString() {
		// String.valueOf turns a null title into the text "null" instead of throwing.
		return String.valueOf(getTitle());
	}
}
