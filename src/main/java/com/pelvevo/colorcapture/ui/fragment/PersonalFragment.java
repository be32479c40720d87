/*
 * Shows a RecyclerView laid out by a GalleryLayoutManager and filled by an InspirationAdapter,
 * with the view lookup done through ButterKnife. onCreateView binds the view and then wires in the
 * layout manager, scroll listener and adapter. onDestroyView releases the binding.
 */
package com.pelvevo.colorcapture.ui.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.adapter.InspirationAdapter;
import com.pelvevo.colorcapture.ui.view.gallery.GalleryLayoutManager;

import unnamed.GalleryScrollListener;

public class PersonalFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        // Binding must happen before the next lines, because recyclerView is only assigned here.
        unbinder = ButterKnife.bind(this, view);
        GalleryLayoutManager layoutManager = new GalleryLayoutManager(0);
        layoutManager.attachToRecyclerView(recyclerView);
        layoutManager.setOnScrollListener(new GalleryScrollListener());
        recyclerView.setAdapter(new InspirationAdapter());
        return view;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound recyclerView reference once the fragment's view is gone; a second
        // unbind throws.
        unbinder.unbind();
    }
}
