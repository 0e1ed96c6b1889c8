/*
 * Loads the order list page by page from the network and passes each result to the attached
 * SecretaryContract.View. refreshOrder goes back to page 1 and loadMoreOrder moves one page on.
 * Both first record the current page, so a failed request can restore it. A non-empty page is
 * handed to the view and then saved to the local database in a background task, and the view's
 * loading indicators are stopped when the request finishes.
 */
package cn.braterio.app.module.secretary;

import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.model.OrderSimpleBean;
import cn.braterio.app.model.message.SecretaryOrderListMessage;
import cn.braterio.app.model.result.OrderListResult;
import cn.braterio.app.module.base.BasePresenter;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;
import com.litesuits.android.async.SimpleTask;

@Deprecated
public class SecretaryOrderPresenter extends BasePresenter<SecretaryContract.View> implements SecretaryContract.Presenter {


    public SecretaryOrderPresenter(SecretaryContract.View view) {
        attachView(view);
    }

    @Override
    public void refreshOrder() {
        // Saved so that a failure can return to the page held before this refresh.
        pageIndexBeforeRequest = pageIndex;
        pageIndex = 1;
        loadDataFromRemote();
    }


    @Override
    public void loadMoreOrder() {
        // Incremented before the request; failure restores it, so a failed load-more can be
        // retried at the same page.
        pageIndexBeforeRequest = pageIndex;
        pageIndex++;
        loadDataFromRemote();
    }

    private void loadDataFromRemote() {
        // The request carries pageIndex as it stands now, after refreshOrder or loadMoreOrder has
        // changed it.
        FTNet.PostToTagQueue(new MessageRequest(new SecretaryOrderListMessage(pageIndex), new BaseListener<OrderListResult>() {
            @Override
            public void success(final OrderListResult result) {
                if (result == null) return;
                if (ArrayUtil.isEmty(result.getOrderList())) {
                    if (mView != null) {
                        // An empty page 1 means there are no orders, so the list is cleared; an
                        // empty later page only marks the end of the list.
                        if (pageIndex == 1) {
                            mView.emptyList(true);
                        } else {
                            mView.noMore(true);
                        }
                    }
                } else {
                    for (OrderSimpleBean order : result.getOrderList()) {
                        // Copies each order's id up from its nested order info onto the bean
                        // itself, before the bean is shown or saved.
                        order.setOrderId(order.getOrderInfo().getOrderId());
                    }

                    if (mView != null) {
                        // A page with fewer than 25 orders is taken as the last one. Example: 25
                        // orders returned leaves load-more on, while 24 sets noMore(true).
                        mView.noMore(result.getOrderList().size() < 25);
                        // pageIndex > 1 tells the view to append the orders rather than replace
                        // the list.
                        mView.loadOrderList(result.getOrderList(), pageIndex > 1);
                    }
                    new SimpleTask<String>() {
                        @Override
                        protected String doInBackground() {
                            // The database write runs off the main thread after the view already
                            // has the list, so showing orders doesn't wait on saving.
                            FTDB.create(AppContext.getInstance(), AppContext.getInstance().getDbName(), false).saveAll(result.getOrderList());
                            return null;
                        }

                    }.execute();
                }
            }

            @Override
            public void failure(ProcessResult result) {
                super.failure(result);
                // This restores the page index held before the request, undoing the change made
                // by loadMoreOrder or refreshOrder.
                pageIndex = pageIndexBeforeRequest;
            }

            @Override
            public void finish() {
                super.finish();
                if (mView != null) {
                    // Stops the view's refresh and load-more indicators once the request has
                    // ended.
                    mView.finishLoad();
                }
            }
        }));
    }

    /**
     * Current page, which refreshOrder sets to 1; it starts at 0, so a loadMoreOrder before any
     * refresh asks for page 1.
     */
    private int pageIndex;

    /**
     * Page held before the latest request; failure copies it back into pageIndex.
     */
    private int pageIndexBeforeRequest;
}
