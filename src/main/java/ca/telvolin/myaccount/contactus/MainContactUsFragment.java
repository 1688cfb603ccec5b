/*
 * Hosts ContactFragment inside a frame of its own layout and supplies the screen's title resource.
 * onViewCreated adds the child through the child fragment manager with a fade transition. It does
 * so only while the frame is empty, since the child manager brings back a previous child on its
 * own after recreation.
 */
package ca.telvolin.myaccount.contactus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.home.Titleable;

public class MainContactUsFragment extends Fragment implements Titleable {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_contactus, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Replace the contents of the container with the new fragment
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.findFragmentById(R.id.frame_contact_us) != null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Runs only when the frame is empty; replace keeps only one ContactFragment in the frame.
        transaction.replace(R.id.frame_contact_us, new ContactFragment());
        transaction.commit();
    }

    @Override
    public int getTitleRes() {
        // Implements Titleable by returning the string resource used as this screen's title.
        return R.string.title_main_contact;
    }
}
