/*
 * Starts bill downloads through the system DownloadManager. The two bill helpers build a title and
 * a file name from the bill date, call download, and then show a toast. download resolves the
 * document URL, then fetches authentication headers in a background API task behind a loading
 * dialog. Only on success does it queue a request carrying those headers, saved to the public
 * Downloads folder.
 */
package ca.telvolin.myaccount.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import ca.telvolin.myaccount.MtsApplication;
import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.ApiService;
import ca.telvolin.myaccount.api.model.HistoricalBill;
import ca.telvolin.myaccount.api.model.Invoice;
import ca.telvolin.myaccount.api.model.Response;

import java.net.URL;
import java.util.Map;

public class DocumentDownloadUtils {

    public static void downloadHistoricalBill(Activity activity, HistoricalBill bill) {
        // A null bill returns at once, with no download and no toast.
        if(bill == null) {
            return;
        }
        final String title = "Bill for " + FormatUtils.date(bill.getIssueDate());
        // Slashes become dashes so the date is usable in a file name, e.g. "dd/mm/yyyy" becomes
        // "dd-mm-yyyy". The extension comes from the bill itself.
        final String filename = "mts-bill-" + FormatUtils.date(bill.getIssueDate()).replace('/', '-') + "." + bill.getCorrespondenceFileExtension();
        download(activity, bill.getDocumentNumber(), title, filename);

        // Shown as soon as the task is started, before the headers arrive or any download is
        // queued.
        Toast.makeText(activity, R.string.toast_download_beginning, Toast.LENGTH_SHORT).show();
    }

    public static void downloadCurrentPdf(Activity activity, Invoice invoice) {
        final String title = "Current Bill - " + FormatUtils.date(invoice.getInvoiceDate());
        // The current bill's file name always ends in .pdf.
        final String filename = "bell-mts-current-bill-" + FormatUtils.date(invoice.getInvoiceDate()).replace('/', '-') + ".pdf";
        download(activity, invoice.getInvoiceNumberNoLeadingZeroes(), title, filename);

        Toast.makeText(activity, R.string.toast_download_beginning, Toast.LENGTH_SHORT).show();
    }

    public static void download(Activity activity, String documentNumber, final String title, final String filename) {
        final ApiService service = MtsApplication.getApiService(activity);
        // The URL is built right away; only the headers are fetched in the background.
        final URL url = service.getDocumentUri(documentNumber);
        final DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        new AsyncApiProgressTask<Map<String, String>>(activity) {
            @Override
            public Response<Map<String, String>> doInBackground() throws Exception {
                return service.getAuthenticationHeaders();
            }

            @Override
            public CharSequence getDialogMessage() {
                return getContext().getString(R.string.message_dialog_authenticating);
            }

            // Runs only for a successful header response. On an API error nothing is queued and
            // the base task reports the error.
            @Override
            public void onApiSuccess(Map<String, String> authHeaders) {
                super.onApiSuccess(authHeaders);
                final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url.toString()));
                Logging.d("dm", "URL: " + url.toString());
                // Every download is marked as PDF, whatever the file name's extension.
                request.setMimeType("application/pdf");
                request.setTitle(title);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                // Each authentication header is attached to the request; only header names, not
                // values, are logged.
                for(Map.Entry<String, String> header : authHeaders.entrySet()) {
                    request.addRequestHeader(header.getKey(), header.getValue());
                    Logging.d("dm", "Header: " + header.getKey());
                }

                // Queuing hands the download to the system service, which carries on outside this
                // task.
                dm.enqueue(request);
            }
        }.execute();

    }

}
