// Stand-in for QMUI's arch module (com.qmuiteam:arch), which no registry here serves: the base fragment,
// whose no-argument onCreateView() gives its view and whose onViewCreated(View) follows it.
package com.qmuiteam.qmui.arch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public abstract class QMUIFragment extends Fragment {

	protected abstract View onCreateView();

	protected void onViewCreated(@NonNull View rootView) {
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return onCreateView();
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewCreated(view);
	}
}
