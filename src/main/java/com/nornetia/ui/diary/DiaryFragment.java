/*
 * Diary page given the id of a selected completed training as a long argument, which createBundle
 * stores under ARG_SELECTED_COMPLETED_TRAINING_ID and newInstance attaches.
 */
package com.nornetia.ui.diary;

import android.os.Bundle;

import com.nornetia.ui.base.BaseFragment;

public class DiaryFragment extends BaseFragment {

    public static final String ARG_SELECTED_COMPLETED_TRAINING_ID = "selected_completed_training_id";

    public static DiaryFragment newInstance(Bundle bundle) {
        DiaryFragment fragment = new DiaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Bundle createBundle(long selectedCompletedTrainingId) {
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_SELECTED_COMPLETED_TRAINING_ID, selectedCompletedTrainingId);
        return bundle;
    }
}
