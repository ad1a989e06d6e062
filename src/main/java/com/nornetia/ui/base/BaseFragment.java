/*
 * Fragment base: setTitle needs the view created, as requireView throws before that;
 * isFromMainActivity checks the hosting activity's type.
 */
package com.nornetia.ui.base;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nornetia.R;
import com.nornetia.ui.main.MainActivity;

public class BaseFragment extends Fragment {

    public void setTitle(String title) {
        ((TextView) requireView().findViewById(R.id.title)).setText(title);
    }

    public boolean isFromMainActivity() {
        return getActivity() instanceof MainActivity;
    }
}
