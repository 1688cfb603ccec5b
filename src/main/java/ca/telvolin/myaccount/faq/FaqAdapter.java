/*
 * Supplies a ListView with a flat, mixed list of FAQ rows: section headers, expandable questions,
 * a links header and links. Each row type implements FaqItem and draws itself, so getView just
 * hands the item the recycled view. Which questions are expanded lives in the adapter's openItems
 * set, not in the items, and getItem copies that state onto a question before it is drawn. Every
 * change to items or to the set calls notifyDataSetChanged. Static headers and questions are
 * appended one by one, while setLinks can replace the trailing link section at any time.
 */
package ca.telvolin.myaccount.faq;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class FaqAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Display order of rows; setLinks keeps questions and headers in place and rebuilds only the
     * link part.
     */
    private List<FaqItem> items = new ArrayList<>();
    /**
     * Expanded questions, matched by equals and hashCode, which compare the two resource ids, so a
     * new FaqQuestion with the same ids counts as open.
     */
    private HashSet<FaqQuestion> openItems = new HashSet<>();

    public FaqAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public FaqItem getItem(int i) {
        FaqItem item = items.get(i);
        if (item instanceof FaqQuestion) {
            FaqQuestion faqQuestion = (FaqQuestion)item;
            // Syncs the open flag from openItems right before the item is used, so getView draws
            // the current expanded state.
            faqQuestion.setOpen(isOpen(faqQuestion));
        }
        return item;
    }

    public boolean isOpen(FaqQuestion question) {
        return openItems.contains(question);
    }

    public void toggleOpen(FaqQuestion question) {
        setOpen(question, !isOpen(question));
    }

    public void setOpen(FaqQuestion question, boolean open) {
        if (open) {
            this.openItems.add(question);
        } else {
            this.openItems.remove(question);
        }
        // Redraws the list so the toggled answer and arrow update.
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return getItem(i).getView(inflater, view, viewGroup);
    }

    @Override
    public int getItemViewType(int position) {
        // Types must stay below getViewTypeCount. FaqHeader and FaqLinkHeader share type 2, which
        // works because both inflate the same header layout, so a recycled view fits either.
        FaqItem item = getItem(position);
        if (item instanceof FaqQuestion) {
            return 0;
        } else if (item instanceof FaqLink) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    public void addHeader(int res) {
        items.add(new FaqHeader(res));
        notifyDataSetChanged();
    }

    public void addQuestion(int question, int answer) {
        items.add(new FaqQuestion(question, answer));
        notifyDataSetChanged();
    }

    public void setLinks(List<FaqLink> faqLinks) {
        // Keeps questions and headers in order and drops any earlier link header and links.
        // Example: [H, Q, LinkHeader, L1] with links [A, B] becomes [H, Q, LinkHeader, A, B]; with
        // null or an empty list it becomes [H, Q].
        LinkedList<FaqItem> prevItems = new LinkedList<>();
        for (FaqItem i : items) {
            if (i instanceof FaqQuestion || i instanceof FaqHeader) {
                prevItems.add(i);
            }
        }
        this.items.clear();
        this.items.addAll(prevItems);
        if (faqLinks != null && faqLinks.size() > 0) {
            this.items.add(new FaqLinkHeader());
            this.items.addAll(faqLinks);
        }
        this.notifyDataSetChanged();
    }

    public static interface FaqItem {
        View getView(LayoutInflater inflater, View convertView, ViewGroup parent);
    }

    public static class FaqHeader implements FaqItem {
        private final int titleRes;

        public FaqHeader(int titleRes) {
            this.titleRes = titleRes;
        }

        @Override
        public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
            // Reuses convertView when given; the adapter's view types make sure it came from the
            // same layout.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_faq_header, parent, false);
            }

            TextView view = (TextView)convertView;
            view.setText(titleRes);
            view.setContentDescription(convertView.getContext().getString(titleRes) + ". Header");
            MtsApplication.removeDoubleTapToActivate(convertView);
            return convertView;
        }
    }

    public static class FaqQuestion implements FaqItem {
        private final int questionRes;
        private final int answerRes;
        private boolean isOpen = false;

        public FaqQuestion(int questionRes, int answerRes) {
            this.questionRes = questionRes;
            this.answerRes = answerRes;
        }

        public void setOpen(boolean open) {
            this.isOpen = open;
        }

        @Override
        public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_faq_question, parent, false);
            }

            TextView question = (TextView)convertView.findViewById(R.id.text_question);
            question.setText(questionRes);

            TextView answer = (TextView)convertView.findViewById(R.id.text_answer);
            // The answer string is parsed as HTML and given LinkMovementMethod, so links inside it
            // respond to taps.
            answer.setText(Html.fromHtml(inflater.getContext().getString(answerRes)));
            answer.setMovementMethod(LinkMovementMethod.getInstance());
            answer.setVisibility(isOpen ? View.VISIBLE : View.GONE);

            String expandedCD = convertView.getContext().getString(isOpen ? R.string.expanded : R.string.collapsed);
            // The expanded or collapsed string is appended to the question text with no separator.
            question.setContentDescription(convertView.getContext().getString(questionRes) + expandedCD);

            ImageView arrow = (ImageView)convertView.findViewById(R.id.image_arrow);
            arrow.setImageResource(isOpen ? R.drawable.accordion_toggle_collapse : R.drawable.accordion_toggle_expand);

            return convertView;
        }

        /**
         * Equality ignores isOpen, so the open flag set by getItem never affects set lookups.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            FaqQuestion that = (FaqQuestion) o;

            if (answerRes != that.answerRes) return false;
            return questionRes == that.questionRes;
        }

        @Override
        public int hashCode() {
            int result = questionRes;
            // Combines the same two ids that equals compares, keeping hashing consistent with
            // equality.
            result = 31 * result + answerRes;
            return result;
        }
    }

    public static class FaqLink implements FaqItem {
        private final String url;
        private final String title;

        public FaqLink(String title, String url) {
            this.title = title;
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_faq_link, parent, false);
            }

            TextView link = (TextView)convertView;
            link.setText(title);
            // The title is read with a ". Link" suffix for screen readers.
            link.setContentDescription(title + ". Link");
            return convertView;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class FaqLinkHeader implements FaqItem {
        @Override
        public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_faq_header, parent, false);
            }

            MtsApplication.removeDoubleTapToActivate(convertView);

            TextView view = (TextView)convertView;
            view.setText(R.string.header_faq_links);
            view.setContentDescription(convertView.getContext().getString(R.string.content_description_links_header));

            return convertView;
        }
    }
}
