/*
 * Lists the lightbox marketing messages with one row per array entry, each row holding a heading
 * and an HTML body whose links the base adapter handles. Rows with extra content get a Learn More
 * link appended to the body.
 */
package ca.telvolin.myaccount.tailoredmarketing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.MarketingMessageContent;

public class TailoredMessagingLightboxAdapter extends TailoredMessagingAdapter  {

    private final LayoutInflater mInflater;
    /**
     * Array supplied by the caller and read directly; its length is the row count.
     */
    private final MarketingMessageContent[] mData;

    TailoredMessagingLightboxAdapter(Context context, MarketingMessageContent[] data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public TailoredMarketingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same row layout.
        View view = mInflater.inflate(R.layout.tailored_marketing_row, parent, false);
        return new InfoViewHolder(view);
    }

    // binds data to the TextView in each row
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MarketingMessageContent data = mData[position];
        // Visibility is set in both branches because holders are recycled. A row that hid its
        // header for a blank heading must show it again when rebound to a message with a heading.
        if (data.heading.trim().length() > 0) {
            ((InfoViewHolder) holder).header.setText(data.heading);
            ((InfoViewHolder) holder).header.setContentDescription(data.heading + " heading");
            ((InfoViewHolder) holder).header.setVisibility(View.VISIBLE);
        } else {
            ((InfoViewHolder) holder).header.setVisibility(View.INVISIBLE);
        }
        // Both branches end in setTextViewHTML; the first one also strips the paragraph tags and
        // appends a Learn More link.
        if (data.extraContent != null) {
            setContentTypeForRowWithExtraContent(((InfoViewHolder) holder).content, mData[position]);
        } else {
            setTextViewHTML(((InfoViewHolder) holder).content, data, "");
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.length;
    }

    // stores and recycles views as they are scrolled off screen
    public class InfoViewHolder extends TailoredMarketingViewHolder {
        TextView header;
        TextView content;

        InfoViewHolder(View view) {
            super(view);
            header = view.findViewById(R.id.header);
            content = view.findViewById(R.id.content);
        }
    }

    /**
     * Common return type for onCreateViewHolder; InfoViewHolder is its only subclass here.
     */
    abstract class TailoredMarketingViewHolder extends RecyclerView.ViewHolder {

        public TailoredMarketingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
