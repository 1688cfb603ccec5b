/*
 * Builds a set of validation rules for form views and runs them together. Each rule method wraps a
 * check in a Validation and passes it to an add overload, which keeps one handler per view in
 * registration order and returns this so calls chain. validateAll runs every handler with the
 * stored context, focuses the first failing view and reports whether all passed. clearErrors and
 * the two listener methods fan out to the same handlers. confirms must be called before any other
 * rule on its original field, and fireOnInteractionDone only reaches handlers that exist when it
 * is called.
 */
package ca.telvolin.myaccount.validation;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Validator
{
    /**
     * One handler per view, in the order each view first got a rule; that order sets the order of
     * validateAll and which field gets focus.
     */
    private final List<FieldHandler> handlers = new ArrayList<FieldHandler>();
    /**
     * Passed to every handler when it runs or installs listeners, including the re-run that
     * confirms triggers.
     */
    private final Context context;


    public Validator(Context context)
    {
        this.context = context;
    }


    public Validator pattern(final EditText inField,
                             final int errorId,
                             final Pattern pattern)
    {
        return add(inField, new EditTextValidation(errorId)
        {
            @Override
            public boolean isValid(String s)
            {
                // Empty input passes, so pair this with required when blank is not allowed;
                // matches() needs the whole string to fit, so with pattern [a-z] "a" passes and
                // "abc" fails.
                return s.isEmpty() || pattern.matcher(s).matches();
            }
        });
    }


    public Validator required(final EditText inField,
                              final int errorId)
    {
        return add(inField, new EditTextValidation(errorId)
        {
            @Override
            protected boolean isValid(String s)
            {
                // Trims first, so a value of only spaces counts as missing.
                return !s.trim().isEmpty();
            }
        });
    }


    public Validator notContain(final EditText inField,
                                final int errorId,
                                final String cantContainThis)
    {
        return add(inField, new EditTextValidation(errorId)
        {
            @Override
            protected boolean isValid(String s)
            {
                // Case-insensitive substring test in the default locale: with cantContainThis
                // "smith", "ASmithB" fails and "" passes.
                return s.isEmpty() || !s.toLowerCase().contains(cantContainThis.toLowerCase());
            }
        });
    }


    public Validator notContain(final EditText inField,
                                final int errorId,
                                final EditText cantContainThis)
    {
        return add(inField, new EditTextValidation(errorId)
        {
            @Override
            protected boolean isValid(String s)
            {
                // Reads the other field's text each time the rule runs, so it follows later edits;
                // while that field is empty every input passes.
                return cantContainThis.getText().toString().isEmpty() || !s.toLowerCase().contains(cantContainThis.getText().toString().toLowerCase());
            }
        });
    }


    public Validator checkPassword(final EditText inField,
                                   final int errorId)
    {
        return add(inField, new EditTextValidation(errorId)
        {
            @Override
            protected boolean isValid(String s)
            {
                if(s.isEmpty())
                {
                    return true;
                }

                // Counts how many of four character classes appear and needs at least three:
                // "abcD1" has lower, upper and digit and passes, while "abcdef!" has only lower
                // and special and fails.
                int matches = 0;

                if(Pattern.compile(".*[a-z].*").matcher(s).matches())
                {
                    matches++;
                }

                if(Pattern.compile(".*[A-Z].*").matcher(s).matches())
                {
                    matches++;
                }

                if(Pattern.compile(".*[0-9].*").matcher(s).matches())
                {
                    matches++;
                }

                // The trailing hyphen is a literal; spaces and symbols outside this set do not
                // count as special.
                if(Pattern.compile(".*[$&+,:;=?@#|'<>.^*()%!-].*").matcher(s).matches())
                {
                    matches++;
                }

                return matches >= 3;
            }
        });
    }


    public Validator required(AdapterView view, final int errorId)
    {
        return add(view, new AdapterViewValidation(errorId)
        {
            @Override
            public boolean isValid(Object item)
            {
                // Valid whenever the item handed to the rule is non-null.
                return item != null;
            }
        });
    }


    public Validator length(final EditText inField,
                            final int errorId,
                            final int min,
                            final int max)
    {
        return add(inField, new EditTextValidation(errorId)
        {
            @Override
            protected boolean isValid(String s)
            {
                // Bounds are inclusive and empty input is not exempt: with min 8 and max 16,
                // lengths 8 and 16 pass, while 7 and 0 fail.
                return s.length() >= min && s.length() <= max;
            }
        });
    }


    public Validator confirms(final EditText confirmation, final EditText field, int errorId)
    {
        // Passes only on an exact, case-sensitive match with the field's current text, with no
        // trimming.
        add(confirmation, new EditTextValidation(errorId)
        {
            @Override
            protected boolean isValid(String s)
            {
                return s.equals(field.getText().toString());
            }
        });

        // The field must have no handler yet, so the handler created below starts with the
        // re-check rule; the test runs after the confirmation rule is added, so that rule stays
        // registered even when this throws.
        if(findHandler(field) != null)
        {
            throw new IllegalStateException("Must add confirms validation for 'confirmation' field before validations on 'field'.");
        }

        // Not null, because the add call above just created or reused it.
        final FieldHandler confirmHandler = findHandler(confirmation);
        add(field, new Validation()
        {
            @Override
            public boolean isValid(View view)
            {
                // Editing the field re-checks the confirmation only once the user has typed into
                // it, so an untouched confirmation shows no early mismatch; this rule itself
                // always passes and has no message.
                if(!confirmation.getText().toString().isEmpty())
                {
                    confirmHandler.runValidation(Validator.this.context);
                }

                return true;
            }


            @Override
            public String getMessage(Context context)
            {
                return null;
            }
        });

        return this;
    }


    public Validator checked(final CheckBox inField,
                             final int errorId)
    {
        return add(inField, new CheckBoxValidation(errorId)
        {
            @Override
            public boolean isValid(boolean checked)
            {
                return checked;
            }
        });
    }


    public Validator together(List<CheckBox> checkBoxes, Validation validation)
    {
        // The first box carries the whole validation; an empty list throws here from get(0).
        CheckBox firstCheckbox = checkBoxes.get(0);
        add(firstCheckbox, validation);

        // The cast holds because add(CheckBox, ...) above creates a CheckBoxHandler when the box
        // had none.
        CheckBoxHandler firstCheckboxHandler = (CheckBoxHandler)findHandler(firstCheckbox);

        for(final CheckBox checkBox : checkBoxes.subList(1, checkBoxes.size()))
        {
            // Each other box re-runs the first box's handler when toggled, replacing any listener
            // set on it before.
            checkBox.setOnCheckedChangeListener(new FireValidationOnCheckedChangedListener(context, firstCheckboxHandler));
        }

        return this;
    }


    public Validator add(EditText inField,
                         Validation validation)
    {
        // Reusing an existing handler lets several rules stack on one field without duplicate
        // entries.
        FieldHandler handler = findHandler(inField);
        if(handler == null)
        {
            handler = new EditTextHandler(inField);
            handlers.add(handler);
        }

        handler.addValidation(validation);

        return this;
    }


    public Validator add(AdapterView forView,
                         Validation validation)
    {
        FieldHandler handler = findHandler(forView);
        if(handler == null)
        {
            handler = new ErrorCapableAdapterViewHandler(forView);
            handlers.add(handler);
        }

        handler.addValidation(validation);

        return this;
    }


    public Validator add(CheckBox forButton,
                         Validation validation)
    {
        FieldHandler handler = findHandler(forButton);
        if(handler == null)
        {
            handler = new CheckBoxHandler(forButton);
            handlers.add(handler);
        }

        handler.addValidation(validation);

        return this;
    }


    private FieldHandler findHandler(View forView)
    {
        // Linear scan that returns the first handler claiming the view, or null when none does.
        for(FieldHandler handler : handlers)
        {
            if(handler.isHandler(forView))
            {
                return handler;
            }
        }

        return null;
    }


    public boolean validateAll()
    {
        boolean focusSet = false;
        boolean allValid = true;
        for(FieldHandler handler : handlers)
        {
            // Every handler runs even after a failure, so all errors show at once; the &= below
            // does not short-circuit.
            boolean valid = handler.runValidation(context);
            if(!valid && !focusSet)
            {
                focusSet = true;
                // Only the first failing handler in registration order takes focus.
                handler.requestFocus();
            }

            allValid &= valid;
        }

        return allValid;
    }


    public void clearErrors()
    {
        for(FieldHandler handler : handlers)
        {
            handler.clearErrors();
        }
    }


    public Validator fireOnInteractionDone()
    {
        for(FieldHandler handler : handlers)
        {
            // Reaches only handlers registered so far, so call this after all rules are added.
            handler.setupInteractionDoneListener(context);
        }

        return this;
    }


    public Validator removeInteractivity()
    {
        for(FieldHandler handler : handlers)
        {
            handler.removeInteractionDoneListener();
        }

        return this;
    }
}
