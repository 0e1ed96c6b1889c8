/*
 * Serves a fixed list of prebuilt page views to a ViewPager. instantiateItem adds the view at a
 * position to the container and returns that view as the page key, and isViewFromObject compares
 * keys by identity.
 */
package cn.braterio.app.module.qiyu;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ClassViewPagerAdapter extends PagerAdapter {
    private List<View> mViewList;//ViewPager视图集合


    //构造器
    public ClassViewPagerAdapter(List<View> mViews) {

        mViewList = mViews;
    }

    @Override
    public int getCount() {

        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == (arg1);
    }

    /**
     * The size check skips removal when the list no longer holds that position.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //需要判断
        if (mViewList.size() > position) {
            container.removeView(mViewList.get(position));
        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }
}
