/*
 * Feeds a ListView with three kinds of rows: contact entries with title, subtitle and icon; link
 * rows with an optional header above the title; and section header rows. getView picks a layout by
 * each item's RowType and reuses a recycled row only when its holder recorded the same type. It
 * then fills only the views that type uses. Each ContactItem carries a ready VIEW intent built
 * from its uri, which the list's click handler can launch.
 */
package ca.telvolin.myaccount.contactus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;

class ContactAdapter extends ArrayAdapter<ContactAdapter.ContactItem> {

    public enum RowType{
        CONTACT_ITEM,
        LINK,
        LINK_HEADER
    }

    public ContactAdapter(Context context) {
        // Passes 0 as the layout resource; rows are built in getView instead, which inflates its
        // own layouts.
        super(context, 0, R.id.title);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactItem item = getItem(position);

        ContactViewHolder holder = null;
        if (convertView != null){
            holder = (ContactViewHolder) convertView.getTag();
            // Views are recycled across all row types, so a view inflated for a LINK row cannot
            // serve a CONTACT_ITEM row. Dropping the holder forces a fresh inflate of the right
            // layout.
            if (item.getRowType() != holder.type){ // Recycled a different type...
                holder = null;
            }
        }

        if (holder == null){
            holder = new ContactViewHolder();

            if (item.getRowType() == RowType.CONTACT_ITEM){
                convertView = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_contact, null);

                holder.type = RowType.CONTACT_ITEM;
            }
            else if (item.getRowType() ==  RowType.LINK) {
                convertView = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_contact_link, null);

                holder.type = RowType.LINK;
            }
            else {
                convertView = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_contact_link_header, null);

                holder.type = RowType.LINK_HEADER;
            }

            // All four lookups run for every layout; the branches below read only the fields of
            // the holder's own row type.
            holder.header   = (TextView) convertView.findViewById(R.id.header);
            holder.title    = (TextView) convertView.findViewById(R.id.title);
            holder.subTitle = (TextView) convertView.findViewById(R.id.subtitle);
            holder.icon     = (ImageView) convertView.findViewById(R.id.icon);
        }

        if (item.getRowType() != RowType.LINK_HEADER){
            holder.title.setText(item.getTitle());
        }
        else {
            // Headers are not activatable, so drop the double-tap hint.
            MtsApplication.removeDoubleTapToActivate(convertView);
        }

        if (item.getRowType() == RowType.CONTACT_ITEM){
            holder.subTitle.setText(item.getSubtitle());
            holder.icon.setImageResource(item.getIconResource());
        }
        else if (item.getRowType() == RowType.LINK){
            if (item.getHeader() != null){
                holder.header.setText(item.getHeader());
                holder.header.setVisibility(View.VISIBLE);
            }
            else {
                holder.header.setVisibility(View.GONE);
            }
        }
        else {
            holder.header.setText(item.getHeader());

            // Gives screen readers an explicit heading cue: a header "X" is read as "X. Heading".
            holder.header.setContentDescription(item.getHeader() + ". Heading");
        }

        // Stores the holder on the view so a later call that receives it as convertView can
        // compare its type and reuse it.
        convertView.setTag(holder);

        return convertView;
    }

    private class ContactViewHolder {
        public TextView header;
        public TextView title;
        public TextView subTitle;
        public ImageView icon;

        public RowType type;
    }

    /**
     * Row model with no setters. The intent is built once in the constructor from the uri string,
     * and every click on the row reuses it.
     */
    public static class ContactItem {
        private CharSequence title;
        private CharSequence header;
        private CharSequence subtitle;
        private int iconResource;
        private Intent intent;

        private RowType rowType;

        /**
         * Short form for rows without an icon; iconResource becomes 0. An empty uri, as used for
         * header rows, gives an intent with no scheme.
         */
        ContactItem(CharSequence title, CharSequence header, CharSequence subtitle, String uri, RowType rowType){
            this(title, header, subtitle, 0, uri, rowType);
        }

        ContactItem(CharSequence title, CharSequence header, CharSequence subtitle, int iconResource, String uri, RowType rowType){
            this.title = title;
            this.header = header;
            this.subtitle = subtitle;
            this.iconResource = iconResource;
            this.intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            this.rowType = rowType;
        }

        public CharSequence getTitle() {
            return title;
        }

        public CharSequence getSubtitle() {
            return subtitle;
        }

        public CharSequence getHeader() {
            return header;
        }

        public int getIconResource() {
            return iconResource;
        }

        public Intent getIntent() {
            return intent;
        }

        public RowType getRowType() {
            return rowType;
        }
    }
}
