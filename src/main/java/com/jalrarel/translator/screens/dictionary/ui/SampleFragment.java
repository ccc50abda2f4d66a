/*
 * Fragment whose view is just the inflated fragment_dictionary layout, passed the container for
 * layout parameters but not attached, since the fragment framework adds the returned view itself.
 */
package com.jalrarel.translator.screens.dictionary.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalrarel.translator.R;

public class SampleFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dictionary, container, false);
        return root;
    }
}
