/*
 * More page; createBundle gives an empty bundle, so newInstance still sets arguments and
 * requireArguments won't throw.
 */
package com.nornetia.ui.more;

import android.os.Bundle;

import com.nornetia.ui.base.BaseFragment;

public class MoreFragment extends BaseFragment {

    public static MoreFragment newInstance(Bundle bundle) {
        MoreFragment fragment = new MoreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Bundle createBundle() {
        return new Bundle();
    }
}
