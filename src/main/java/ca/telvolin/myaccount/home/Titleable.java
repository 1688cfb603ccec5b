package ca.telvolin.myaccount.home;

import androidx.annotation.StringRes;

/**
 * A section shown in MainActivity's content frame; its title goes to the action bar.
 */
public interface Titleable {
    @StringRes
    int getTitleRes();
}
