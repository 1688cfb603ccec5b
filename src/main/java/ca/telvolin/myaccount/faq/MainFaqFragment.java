/*
 * Shows the FAQ screen as a list. Once the view exists, it binds the ListView, installs a
 * FaqAdapter and adds fixed billing and wireless sections. On every resume it fetches dynamic
 * elements and replaces the trailing link section with the links received. Taps on a question
 * toggle its answer through the adapter; taps on a link log an analytics click and open the URL in
 * a viewer when the device is online. The hosting activity must implement FaqCallbacks.
 */
package ca.telvolin.myaccount.faq;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.MtsDataManager;
import ca.telvolin.myaccount.api.SimpleCallback;
import ca.telvolin.myaccount.api.model.DynamicElementsResponse;
import ca.telvolin.myaccount.api.model.FaqLinks;
import ca.telvolin.myaccount.api.model.Link;
import ca.telvolin.myaccount.home.Titleable;
import ca.telvolin.myaccount.utils.AnalyticsUtils;
import ca.telvolin.myaccount.utils.ErrorManager;

import java.util.ArrayList;
import java.util.List;

public class MainFaqFragment extends Fragment implements AdapterView.OnItemClickListener, Titleable {
    // Bound to android.R.id.list by MainFaqFragment$$ViewBinder
    ListView list;
    private FaqAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_faq, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects hosts that do not implement FaqCallbacks at attach time, before any view is
        // created.
        if (!(activity instanceof FaqCallbacks)) {
            throw new IllegalStateException("Activity needs to implement FaqCallbacks");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before list is used below, since the binder sets it.
        ButterKnife.bind(this, view);
        this.adapter = new FaqAdapter(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        // Call order fixes row order: the billing header and its five questions, then the wireless
        // header and its two.
        adapter.addHeader(R.string.header_faq_billing);
        adapter.addQuestion(R.string.faq_q1, R.string.faq_a1);
        adapter.addQuestion(R.string.faq_q2, R.string.faq_a2);
        adapter.addQuestion(R.string.faq_q3, R.string.faq_a3);
        adapter.addQuestion(R.string.faq_q4, R.string.faq_a4);
        adapter.addQuestion(R.string.faq_q5, R.string.faq_a5);
        adapter.addHeader(R.string.header_faq_wireless);
        adapter.addQuestion(R.string.faq_q8, R.string.faq_a8);
        adapter.addQuestion(R.string.faq_q9, R.string.faq_a9);
    }


    @Override
    public int getTitleRes() {
        return R.string.title_main_faq;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtils.screen(getActivity(), "FAQ");

        MtsDataManager.getDynamicElements(getActivity(), new SimpleCallback<DynamicElementsResponse>() {
            @Override
            public void success(DynamicElementsResponse dynamicElementsResponse) {
                // The callback may arrive after the fragment has left its activity; then it does
                // nothing.
                if (getActivity() == null) return;

                FaqLinks faq = dynamicElementsResponse.getFaq();
                // A missing faq or link list leaves the current links as they are; an empty list
                // still goes to setLinks and clears them.
                if (faq != null && faq.getLinks() != null) {
                    List<FaqAdapter.FaqLink> links = new ArrayList<>();
                    for (Link l : faq.getLinks()) {
                        links.add(new FaqAdapter.FaqLink(l.getLabel(), l.getUrl()));
                    }
                    adapter.setLinks(links);
                }
            }
        });
    }

    public interface FaqCallbacks {
        public void onContactUsClicked();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition goes through FaqAdapter.getItem, so a question's open flag is current
        // here.
        FaqAdapter.FaqItem items = (FaqAdapter.FaqItem)parent.getItemAtPosition(position);

        if (items instanceof FaqAdapter.FaqLink) {
            FaqAdapter.FaqLink link = (FaqAdapter.FaqLink) items;
            AnalyticsUtils.click(getActivity(), "FAQ", link.getTitle());

            // Any exception from parsing the URL or starting the activity is swallowed, so a link
            // that no app can open does nothing.
            try {
                if (ErrorManager.checkOnlineNotifyOtherwise(getActivity())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.getUrl()));
                    startActivity(intent);
                }
            } catch (Exception ignored) {
            }
        }

        if (items instanceof FaqAdapter.FaqQuestion) {
            FaqAdapter.FaqQuestion faqQuestion = (FaqAdapter.FaqQuestion)items;
            adapter.toggleOpen(faqQuestion);
        }
    }
}
