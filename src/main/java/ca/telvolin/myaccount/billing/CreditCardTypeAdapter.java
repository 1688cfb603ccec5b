/*
 * Backs the card type spinner with a fixed list whose first row is a null placeholder, followed by
 * the two card types. getView draws the placeholder as prompt text and each real type as an image.
 * getDropDownView collapses the placeholder row so the list shows only real types. setError puts a
 * message on the text view inside whatever row is selected, if it has one.
 */
package ca.telvolin.myaccount.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.api.model.CreditCardType;
import ca.telvolin.myaccount.validation.ErrorCapableAdapter;

import java.util.Arrays;

/**
 * Spinner adapter for credit card types.
 * Shows icons in the selected view and names in the drop-down.
 */
public class CreditCardTypeAdapter extends BaseAdapter implements ErrorCapableAdapter {

    /**
     * VALUES and IMAGES are parallel by index. IMAGES[0] is a 0 that getView never reads, because
     * position 0 is drawn as text.
     */
    private static CreditCardType[] VALUES = new CreditCardType[] {null, CreditCardType.VISA, CreditCardType.MASTERCARD};
    private static int[] IMAGES = new int[] {0, R.drawable.visa, R.drawable.mastercard};

    private Context context;

    public CreditCardTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return VALUES.length;
    }

    @Override
    public Object getItem(int position) {
        return VALUES[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, -1.
        return -1;
    }

    public int getPosition(CreditCardType type) {
        // List.indexOf compares with equals and matches null, so getPosition(null) is 0, the
        // placeholder, and a type not in VALUES gives -1.
        return Arrays.asList(VALUES).indexOf(type);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // convertView is ignored, so a fresh view is inflated on every call.
        if (position == 0) {
            view = inflate(android.R.layout.simple_spinner_item, parent);
            TextView tvTitle = view.findViewById(android.R.id.text1);
            tvTitle.setText(context.getString(R.string.spin_select_card_type));
        } else {
            view = inflate(R.layout.item_image, parent);
            ImageView imgView = (ImageView) view;
            imgView.setImageResource(IMAGES[position]);
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view;
        if (position == 0) {
            // Row 0 becomes a zero-height, GONE view so the drop-down shows only the real types.
            TextView invisibleFirstRow = new TextView(context);
            invisibleFirstRow.setHeight(0);
            invisibleFirstRow.setVisibility(View.GONE);
            view = invisibleFirstRow;
        } else {
            view = inflate(android.R.layout.simple_spinner_dropdown_item, parent);
            TextView tvTitle = view.findViewById(android.R.id.text1);
            // The drop-down label is the type's toString.
            CharSequence title = VALUES[position].toString();
            tvTitle.setText(title);
        }
        return view;
    }

    @Override
    public void setError(AdapterView adapterView, CharSequence errorMessage) {
        TextView errorField = findErrorField(adapterView);
        if (errorField != null) {
            errorField.setError(errorMessage);
        }
    }

    protected TextView findErrorField(AdapterView adapterView) {
        // Looks for android.R.id.text1 inside the selected view. With the placeholder selected,
        // that is the prompt text. With an image row selected, it is null unless item_image has a
        // view with that id, and setError then does nothing.
        View view = adapterView.getSelectedView();
        return (TextView) view.findViewById(android.R.id.text1);
    }

    private View inflate(int resourceId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(resourceId, parent, false);
    }

}
