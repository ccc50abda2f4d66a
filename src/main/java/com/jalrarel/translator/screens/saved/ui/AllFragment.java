/*
 * Shows every favourite file from the database in a list and keeps it current through a local
 * broadcast. The host activity must implement OnAllItemInteractionListener, which onAttach checks.
 * That listener is given to the adapter for taps and is told of each load through
 * onLoadFavoriteItems. onCreateView loads the data, builds the list and registers for
 * NOTIFY_DATABASE_DID_CHANGE, and onDestroyView unregisters, so the receiver is active only while
 * the view exists. Each load also shows or hides an empty-state view.
 */
package com.jalrarel.translator.screens.saved.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrarel.translator.R;
import com.jalrarel.translator.application.ATApplication;
import com.jalrarel.translator.database.FileModel;
import com.jalrarel.translator.modules.recyclerview.VerticalItemDecoration;
import com.jalrarel.translator.screens.saved.adapter.SavedItemRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnAllItemInteractionListener}
 * interface.
 */
public class AllFragment extends Fragment {

    /**
     * Stays 1, so a LinearLayoutManager is used. Values above 1 would switch to a grid with that
     * many columns.
     */
    private int mColumnCount = 1;
    private OnAllItemInteractionListener mListener;
    private SavedItemRecyclerViewAdapter mSavedItemRecyclerViewAdapter;
    /**
     * Reassigned on every loadData to a fresh list from getAllFarvorite. The adapter keeps the
     * first list and receives later ones by copy through reloadData.
     */
    public List<FileModel> mListFiles = new ArrayList<>();
    private RelativeLayout rlEmptyView;
    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public AllFragment() {
    }

    private void registerNotify(){
        IntentFilter intentFilter = new IntentFilter("NOTIFY_DATABASE_DID_CHANGE");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mEventReceiver, intentFilter);
    }

    private void unregisterNotify(){
        if(mEventReceiver != null)
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mEventReceiver);
    }

    /**
     * On the change broadcast, reloads from the database and copies the new list into the adapter,
     * which redraws.
     */
    private BroadcastReceiver mEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // compareTo returning 0 means the strings are equal, and the action must not be null.
            if (action.compareTo("NOTIFY_DATABASE_DID_CHANGE") == 0) {
                loadData();
                mSavedItemRecyclerViewAdapter.reloadData(mListFiles);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saveditem_list, container, false);

        rlEmptyView = (RelativeLayout)view.findViewById(R.id.rlEmptyView);

        // Runs after rlEmptyView is found, because loadData sets that view's visibility, and
        // before the adapter is built, so the list starts with the current favourites.
        loadData();

        // Set the adapter
        Context context = view.getContext();
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        // onAttach runs before onCreateView, so mListener already holds the host activity here.
        mSavedItemRecyclerViewAdapter = new SavedItemRecyclerViewAdapter(mListFiles, mListener);
        recyclerView.setAdapter(mSavedItemRecyclerViewAdapter);

        recyclerView.addItemDecoration(new VerticalItemDecoration(32));

        // Registered here and removed in onDestroyView, tying the receiver to the view's lifetime.
        this.registerNotify();
        return view;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host does not implement the callback interface.
        if (context instanceof OnAllItemInteractionListener) {
            mListener = (OnAllItemInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }

        ATApplication.application.trackingManager.trackScreen(getActivity(), this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so later loadData calls skip the callback. The adapter keeps the reference it
        // was given when it was created.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unregisterNotify();
    }

    public void loadData(){

        // Replaces the field with a new list on each call. A null or empty result shows the empty
        // view.
        mListFiles = ATApplication.application.dbManager.getAllFarvorite();
        // The host is told of every load, including an empty or null result.
        if(mListener!=null){
            mListener.onLoadFavoriteItems(mListFiles);
        }

        if(mListFiles!=null && mListFiles.size()>0){
            rlEmptyView.setVisibility(View.GONE);
        }else {
            rlEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnAllItemInteractionListener {

        void onSaveItemInteraction(FileModel item);
        void onLoadFavoriteItems(List<FileModel> items);
    }
}
