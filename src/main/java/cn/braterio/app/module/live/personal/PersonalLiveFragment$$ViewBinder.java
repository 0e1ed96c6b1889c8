/*
 * Copies the fragment's avatar, name, info and list views from the inflated layout into its
 * package-visible fields, and clears them on unbind. findRequiredView throws when an id is missing
 * from the layout, and castView throws when the view's type does not match the field, so the
 * layout and the fields must agree.
 */
package cn.braterio.app.module.live.personal;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.baseframe.common.view.CircleImageView;

public class PersonalLiveFragment$$ViewBinder<T extends PersonalLiveFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.personalUserHead = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.personal_userHead, "field 'personalUserHead'"), R.id.personal_userHead, "field 'personalUserHead'");
        target.personalUserName = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.personal_userName, "field 'personalUserName'"), R.id.personal_userName, "field 'personalUserName'");
        target.personalUserInfo = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.personal_userInfo, "field 'personalUserInfo'"), R.id.personal_userInfo, "field 'personalUserInfo'");
        target.personalRv = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.personal_Rv, "field 'personalRv'"), R.id.personal_Rv, "field 'personalRv'");
    }

    @Override
    public void unbind(T target) {
        // The fragment calls unbind from onDestroyView, so these fields are null between view
        // destruction and the next bind.
        target.personalUserHead = null;
        target.personalUserName = null;
        target.personalUserInfo = null;
        target.personalRv = null;
    }
}
