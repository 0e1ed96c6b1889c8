/*
 * Hosts a ViewPager holding the presale page, and opens TalentServiceGuideActivity from an entry
 * view. onCreateView inflates the layout and binds the views, onViewCreated then builds the page
 * list and adapter, and onDestroyView unbinds the views again. Because of that order, initView
 * only runs while secretaryContent is bound. A single SecretaryPreSaleFragment is kept in a field
 * across view recreations and reused as the only page.
 */
package cn.braterio.app.module.secretary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.module.lightmade.TalentServiceGuideActivity;
import cn.braterio.baseframe.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SecretaryFragment extends BaseFragment {

    @Bind(R.id.secretary_content)
    ViewPager secretaryContent;
    private SecretaryViewPagerAdapter secretaryViewPagerAdapter;
    private SecretaryPreSaleFragment secretaryPreSaleFragment;
    private final List<Fragment> fragmentList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_secretary, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Created lazily and kept in the field, so a recreated view reuses the same child fragment
        // instead of making a new one.
        if (secretaryPreSaleFragment == null) {
            secretaryPreSaleFragment = new SecretaryPreSaleFragment();
        }
        // fragmentList is final and is cleared before filling, so each recreation of the view adds
        // the fragment only once.
        fragmentList.clear();
        fragmentList.add(secretaryPreSaleFragment);
        // The adapter uses the child manager, so pages are attached to this fragment's own manager.
        secretaryViewPagerAdapter = new SecretaryViewPagerAdapter(getChildFragmentManager(), fragmentList) {
            @Override
            public CharSequence getPageTitle(int position) {
                String value = "";
                // Position 0 returns a fixed title; any other position falls through to the parent
                // adapter's title.
                switch (position) {
                    case 0:
                        value = "售前咨询";
                        return value;
                }
                return super.getPageTitle(position);
            }
        };
        secretaryContent.setAdapter(secretaryViewPagerAdapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bindings after the view is destroyed drops the reference to the old
        // ViewPager.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.lightMadeEnter)
    public void onClick(View view) {
        // Only lightMadeEnter is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.lightMadeEnter:
                startActivity(new Intent(getActivity(), TalentServiceGuideActivity.class));
                break;
        }
    }
}
