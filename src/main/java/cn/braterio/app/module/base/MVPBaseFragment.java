/*
 * Base fragment that gives each subclass a presenter. createPresenter builds it each time the view
 * is created, and the presenter is detached when the view is destroyed.
 */
package cn.braterio.app.module.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.braterio.baseframe.BaseFragment;

/**
 * Description:  基类
 * Notice: 必须使用此类集合mvp
 */
public abstract class MVPBaseFragment<P extends BasePresenter> extends BaseFragment {

    protected P mPresenter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mPresenter stays null until onViewCreated runs.
        mPresenter = createPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter!=null)
            mPresenter.detachView();
    }

    protected abstract P createPresenter();
}
