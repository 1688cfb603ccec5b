/*
 * Lists marketing messages on a profile screen, followed by a final row with a consent checkbox, a
 * privacy message and a save button. The list starts collapsed to the first message plus that
 * final row. See More and See Less links in the first message toggle isExpanded, which changes
 * getItemCount and rebinds the rows. The checkbox writes into tmMarketingIsOn, and the save button
 * runs the Runnable given to setUpdatePreferencesRunnable, which must be set before the button is
 * tapped.
 */
package ca.telvolin.myaccount.tailoredmarketing;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.MarketingMessageContent;
import ca.telvolin.myaccount.api.model.TailoredMarketingProfile;

public class TailoredMessagingProfileAdapter extends TailoredMessagingAdapter  {

    private LayoutInflater mInflater;
    private MarketingMessageContent[] mData;
    /**
     * Current consent choice: it starts from the user's saved consent and then follows the
     * checkbox.
     */
    boolean tmMarketingIsOn = false;
    /**
     * Run by the save button; null until setUpdatePreferencesRunnable is called.
     */
    Runnable updatePreferencesRunnable = null;
    private String forMoreInfoMessage = "";
    /**
     * False shows only the first message, while true shows all of them.
     */
    private boolean isExpanded = false;

    TailoredMessagingProfileAdapter(Context context, MarketingMessageContent[] data, TailoredMarketingProfile user, String forMoreInfoMessage) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        this.forMoreInfoMessage = forMoreInfoMessage;
        // A null user starts with consent off.
        tmMarketingIsOn = user != null ? user.data.consented : false;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the update row, type 1. With 4 messages collapsed, for
        // example, positions 0 and 1 give types 0 and 1.
        return position == getItemCount() - 1 ? 1 : 0;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public TailoredMarketingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 1) {
            View view = mInflater.inflate(R.layout.update_marketing_preferences_row, parent, false);
            return new UpdateButtonViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.tailored_marketing_row, parent, false);
            return new InfoViewHolder(view);
        }
    }

    // binds data to the TextView in each row
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof InfoViewHolder) {
            MarketingMessageContent data = mData[position];
            if (data.heading.trim().length() > 0) {
                ((InfoViewHolder) holder).header.setText(data.heading);
                ((InfoViewHolder) holder).header.setContentDescription(data.heading + " heading");
                ((InfoViewHolder) holder).header.setVisibility(View.VISIBLE);
            } else {
                ((InfoViewHolder) holder).header.setVisibility(View.INVISIBLE);
            }
            ((InfoViewHolder) holder).content.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((InfoViewHolder) holder).defaultTextSize);
            //Extra large text for first row
            if (position == 0) {
                setContentTypeForFirstRow(holder, mData[position]);
            } else if (data.extraContent != null) {
                setContentTypeForRowWithExtraContent(((InfoViewHolder) holder).content, mData[position]);
            } else {
                setTextViewHTML(((InfoViewHolder) holder).content, data, "");
            }
        } else {
            ((UpdateButtonViewHolder) holder).tmPreferenceCheckbox.setChecked(this.tmMarketingIsOn);
            ((UpdateButtonViewHolder) holder).tmPreferenceCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    tmMarketingIsOn = isChecked;
                }
            });
            ((UpdateButtonViewHolder) holder).privacyMessage.setText(Html.fromHtml(forMoreInfoMessage));
            ((UpdateButtonViewHolder) holder).privacyMessage.setLinksClickable(true);
            ((UpdateButtonViewHolder) holder).privacyMessage.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // With no messages, only the update row is shown. Otherwise the collapsed list has 2 rows
        // and the expanded list has every message plus one, so 4 messages give 2 or 5 rows.
        if (mData.length == 0) return 1;
        return isExpanded ? mData.length + 1 : 2;
    }

    // stores and recycles views as they are scrolled off screen
    public class InfoViewHolder extends TailoredMarketingViewHolder {
        TextView header;
        TextView content;
        float defaultTextSize;
        View row;

        InfoViewHolder(View row) {
            super(row);
            this.row = row;
            header = row.findViewById(R.id.header);
            content = row.findViewById(R.id.content);
            // Text size in pixels as inflated; onBindViewHolder uses it to reset the size.
            defaultTextSize = content.getTextSize();
        }
    }

    public class UpdateButtonViewHolder extends TailoredMarketingViewHolder {
        Button savePreferencesButton;
        CheckBox tmPreferenceCheckbox;
        TextView privacyMessage;
        UpdateButtonViewHolder(View row) {
            super(row);
            savePreferencesButton = row.findViewById(R.id.savePreferencesButton);
            tmPreferenceCheckbox = row.findViewById(R.id.tmPreferenceCheckbox);
            privacyMessage = row.findViewById(R.id.privacyMessage);
            // The field is read when the button is clicked, not when the holder is built, so a
            // Runnable set later is still the one that runs.
            savePreferencesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updatePreferencesRunnable.run();
                }
            });
        }
    }

    abstract class TailoredMarketingViewHolder extends RecyclerView.ViewHolder {

        public TailoredMarketingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private void setContentTypeForFirstRow(RecyclerView.ViewHolder holder, MarketingMessageContent msg) {
        // The link matches the current state: a collapsed list offers See More (show-more) and an
        // expanded list offers See Less (show-less).
        String show = isExpanded ? " <a href=\"show-less\">See Less</a><br />" : " <a href=\"show-more\">See More</a><br />";
        //Remove <p> tags so the link follows the message text
        msg.message = msg.message.replace("<p>", "");
        msg.message = msg.message.replace("</p>", "");
        ((InfoViewHolder)holder).content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        setTextViewHTML(((InfoViewHolder)holder).content, msg, show);
    }

    @Override
    protected void interceptLink(Context context, URLSpan span, MarketingMessageContent msg) {
        // The base method handles http and learn-more, and show-more and show-less match only
        // here, so at most one branch acts on a tap.
        super.interceptLink(context, span, msg);

        if(span.getURL().equals("show-less")) {
            isExpanded = false;
            // A full refresh is used because the row count jumps between 2 and all messages plus
            // one, and the first row's link text must change as well.
            notifyDataSetChanged();
        } else if(span.getURL().equals("show-more")) {
            isExpanded = true;
            notifyDataSetChanged();
        }
    }

    public void setUpdatePreferencesRunnable(Runnable savePreferencesRunnable) {
        updatePreferencesRunnable = savePreferencesRunnable;
    }
}
