/*
 * Adds nothing to BaseFragmentPagerAdapter; the main screen's tabs page over the given fragments
 * in order.
 */
package cn.braterio.app.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/** The main screen's tab pages. */
public class MainViewPagerAdapter extends BaseFragmentPagerAdapter {

    public MainViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
