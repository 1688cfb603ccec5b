/*
 * Serves as the base for the marketing message list adapters and turns each message's HTML into
 * text whose links the adapter handles itself. setTextViewHTML renders the HTML and, through
 * makeLinkClickable, replaces every URLSpan with a ClickableSpan. Each tap on a link then goes to
 * interceptLink, which subclasses can extend. Messages with extra content get a Learn More link,
 * and a tap on it opens that content in TailoredMarketingDialog.
 */
package ca.telvolin.myaccount.tailoredmarketing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.telvolin.myaccount.api.model.MarketingMessageContent;

public abstract class TailoredMessagingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The new span keeps the old span's start, end and flags, and the URLSpan is removed so that
     * only the custom handler reacts to a tap.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, MarketingMessageContent msg){
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            public void onClick(View view) {
                interceptLink(view.getContext(), span, msg);
            }
        };
        strBuilder.setSpan(clickable, start, end, flags);
        strBuilder.removeSpan(span);
    }

    protected void setContentTypeForRowWithExtraContent(TextView textView, MarketingMessageContent msg) {
         if (msg.extraContent == null) {
             setTextViewHTML(textView, msg, "");
             return;
         }
         //Remove <p> tags so the link follows the message text
        msg.message = msg.message.replace("<p>", "");
        msg.message = msg.message.replace("</p>", "");
        setTextViewHTML(textView, msg, " <a href=\"learn-more\">Learn More</a><br />");
    }

    protected void setTextViewHTML(TextView textView, MarketingMessageContent msg, String additionalText) {
        // additionalText is appended before parsing, so an appended link also becomes a URLSpan
        // that is then intercepted.
        CharSequence sequence = Html.fromHtml(msg.message + additionalText);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for(URLSpan span : urls){
            makeLinkClickable(strBuilder, span, msg);
        }
        textView.setText(strBuilder);
        // LinkMovementMethod is what lets taps on the ClickableSpans reach onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected void interceptLink(Context context, URLSpan span, MarketingMessageContent msg) {
        // URLs starting with http, https included, open through ACTION_VIEW. learn-more opens the
        // dialog only when the message has extra content, and it needs the context to be an
        // AppCompatActivity. Any other URL does nothing here.
        if(span.getURL().startsWith("http")) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(span.getURL())));
        } else if (span.getURL().equals("learn-more") && msg.extraContent != null) {
            TailoredMarketingDialog dialog = new TailoredMarketingDialog(msg.extraContent);
            FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
            dialog.show(fm, "modal");
        }
    }

}
