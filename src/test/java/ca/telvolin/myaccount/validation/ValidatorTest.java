/*
 * Checks Validator on plain EditTexts: the required rule fails on whitespace-only text and sets
 * the field's error, while the pattern rule passes on empty text and fails on "12a" against \d+,
 * so matching only the leading digits is not enough.
 */
package ca.telvolin.myaccount.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValidatorTest {

    private final Application context = RuntimeEnvironment.getApplication();

    private EditText field(String text) {
        EditText e = new EditText(context);
        e.setText(text);
        return e;
    }

    @Test
    public void requiredRejectsBlankAndPatternAcceptsEmptyButNotAMismatch() {
        EditText blank = field("   ");
        // android.R.string.cancel only supplies an existing message id for the error; its text is
        // not checked.
        assertFalse(new Validator(context).required(blank, android.R.string.cancel).validateAll());
        assertNotNull(blank.getError());

        EditText empty = field("");
        assertTrue(new Validator(context).pattern(empty, android.R.string.cancel, Pattern.compile("\\d+")).validateAll());
        assertNull(empty.getError());

        EditText letters = field("12a");
        assertFalse(new Validator(context).pattern(letters, android.R.string.cancel, Pattern.compile("\\d+")).validateAll());
    }
}
