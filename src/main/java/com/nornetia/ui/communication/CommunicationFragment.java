/*
 * Fragment without arguments; newInstance is a plain construction.
 */
package com.nornetia.ui.communication;

import com.nornetia.ui.base.BaseFragment;

public class CommunicationFragment extends BaseFragment {

    public static CommunicationFragment newInstance() {
        return new CommunicationFragment();
    }
}
