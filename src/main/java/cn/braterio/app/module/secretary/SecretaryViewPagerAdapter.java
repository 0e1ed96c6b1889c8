/*
 * Passes the FragmentManager and fragment list straight to BaseFragmentPagerAdapter and adds no
 * behaviour of its own, so paging depends entirely on that base class.
 */
package cn.braterio.app.module.secretary;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.braterio.app.common.adapter.BaseFragmentPagerAdapter;

import java.util.List;

public class SecretaryViewPagerAdapter extends BaseFragmentPagerAdapter {
    public SecretaryViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
