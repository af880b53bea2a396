/*
 * Hosts three tab fragments (messages, main and personal) in a container above a FragmentIndicator
 * bottom bar and switches between them when a tab is chosen. On a fresh start it creates all
 * three, adds only the main one and highlights tab 1; on a restore it rebuilds the list from the
 * activity's fragment manager by tag. onIndicate hides every added tab and shows or adds the
 * chosen one, tagging each with its simple class name so the restore lookup can find it. The main
 * tab also reports panel visibility back through BottomPanelListener to toggle the bottom bar.
 */
package com.pribero.personal.starfinder.view.homeview;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.flyrefresh.CommonUtils;
import com.pribero.personal.starfinder.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragment extends Fragment implements FragmentIndicator.OnIndicateListener,
        MainFragment.BottomPanelListener{
    /**
     * Tabs in indicator order: 0 messages, 1 main, 2 personal.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentTransaction transaction;
    @BindView(R.id.indicator)
    public FragmentIndicator indicator;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.stop_service)
    ImageView stop_service;
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Static, so the last chosen tab outlives any single instance of this fragment; it is saved in
     * onSaveInstanceState and read back on restore.
     */
    private static int position = 1;
    private Context context;
    private Unbinder unbinder;
    /**
     * This is the activity's support fragment manager, not this fragment's child manager, and tab
     * tags are looked up there.
     */
    private FragmentManager fragmentManager;
    String tag = getClass().getSimpleName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds the views into the annotated fields; the returned unbinder is released
        // in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_home, null);
        unbinder =  ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings made in onCreateView, which sets the view fields back to null.
        unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the current tab so that a restore can highlight it again.
        outState.putInt("position", position);
        outState.putBoolean("savedInstanceState",true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a fresh start creates the fragments, attaches the listener and shows tab 1. On
        // restore position is read and the list takes the tabs that the activity's fragment
        // manager brought back (by tag), making anew any tab never shown.
        if(savedInstanceState == null) {
            fragments.clear();
            fragments.addAll(
                    Arrays.asList(Fragment.instantiate(context, "com.pribero.personal.starfinder.view.messageview.MessageFragment")
                            , Fragment.instantiate(context, "com.pribero.personal.starfinder.view.homeview.MainFragment")
                            , Fragment.instantiate(context, "com.pribero.personal.starfinder.view.personalview.PersonalFragment")));

            // Assumes the host context is a FragmentActivity; the cast throws ClassCastException
            // otherwise.
            fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            transaction = fragmentManager.beginTransaction();
            // Only the main tab is added now; the other two are added the first time onIndicate
            // selects them.
            transaction.add(R.id.container, fragments.get(1),
                    fragments.get(1).getClass().getSimpleName());
            transaction.commit();

            indicator.setOnIndicateListener(HomeFragment.this);
            // setIndicator only moves the highlight and does not call onIndicate, so no second
            // transaction runs for tab 1.
            indicator.setIndicator(1);
            ((MainFragment) fragments.get(1)).setPanelListener(this);
        }else{
            position = savedInstanceState.getInt("position");
            fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            fragments.clear();
            for (String name : new String[]{"messageview.MessageFragment", "homeview.MainFragment", "personalview.PersonalFragment"}) {
                // The tag is the part after the first dot; for example, "homeview.MainFragment"
                // gives "MainFragment", which matches the simple class name used as the tag when
                // adding.
                Fragment fragment = fragmentManager.findFragmentByTag(name.substring(name.indexOf('.') + 1));
                fragments.add(fragment != null ? fragment : Fragment.instantiate(context, "com.pribero.personal.starfinder.view." + name));
            }
            indicator.setOnIndicateListener(HomeFragment.this);
            indicator.setIndicator(position);
            ((MainFragment) fragments.get(1)).setPanelListener(this);
        }
    }

    @Override
    public final void onIndicate(int position) {
        HomeFragment.position = position;
        transaction = fragmentManager.beginTransaction();
        // hide/show keeps the tabs alive (a replaced MainFragment would lose its map and subscriptions)
        for (Fragment fragment : fragments) if (fragment.isAdded()) transaction.hide(fragment);
        if (fragments.get(position).isAdded()) transaction.show(fragments.get(position));
        else transaction.add(R.id.container, fragments.get(position), fragments.get(position).getClass().getSimpleName());
        transaction.commit();
    }

    /**
     * An isShow of 1 hides the stop icon with GONE, and any other value shows it; Glide loads the
     * image at url either way.
     */
    public final void loadStopIcon(int isShow, String url) {
        stop_service.setVisibility(isShow == 1 ? View.GONE : View.VISIBLE);
        Glide.with(getActivity()).load(url)
                .apply(CommonUtils.GlideImg())
                .into(stop_service);
    }

    // 主页显示/隐藏 底部导航栏
    @Override
    public final void onPanelVisibilityChanged(boolean hidden) {
        rlBottom.setVisibility(hidden ? View.VISIBLE : View.GONE);
    }
}
