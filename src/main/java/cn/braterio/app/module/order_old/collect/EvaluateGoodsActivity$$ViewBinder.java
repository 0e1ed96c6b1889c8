/*
 * Connects an EvaluateGoodsActivity to its inflated layout. bind looks up seventeen views by id
 * and stores each in the activity field of the same role. Six of them also get a debouncing click
 * listener that forwards to the activity's single onClick, which tells them apart by view id.
 * These six are the back and right header buttons, the product image and title, the submit button
 * and the back-to-home text. unbind nulls the same seventeen fields.
 */
package cn.braterio.app.module.order_old.collect;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class EvaluateGoodsActivity$$ViewBinder<T extends EvaluateGoodsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The one view variable is reused for every lookup, so each click listener must be set
        // right after its own lookup and before the next lookup replaces it.
        View view;
        // findRequiredView fails when the id is absent from the layout, and the quoted description
        // names the field or method in that error; castView then casts to the field's declared
        // type.
        view = finder.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = finder.castView(view, R.id.header_back, "field 'headerBack'");
        // The debouncing listener drops a click that comes before the previous click's reset has
        // run, so a quick double tap on this or any other bound button calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
        target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
        view = finder.findRequiredView(source, R.id.evaluate_img, "field 'evaluateImg' and method 'onClick'");
        target.evaluateImg = finder.castView(view, R.id.evaluate_img, "field 'evaluateImg'");
        // Image and title both route to onClick, whose switch has no case for them, so these taps
        // do nothing beyond the debounce.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.evaluate_title, "field 'evaluateTitle' and method 'onClick'");
        target.evaluateTitle = finder.castView(view, R.id.evaluate_title, "field 'evaluateTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.evaluate_t1, "field 'evaluateT1'");
        target.evaluateT1 = finder.castView(view, R.id.evaluate_t1, "field 'evaluateT1'");
        // The rating bar is only stored here; its score listener is set by the activity in
        // initView.
        view = finder.findRequiredView(source, R.id.evaluate_rating_score, "field 'evaluateRatingScore'");
        target.evaluateRatingScore = finder.castView(view, R.id.evaluate_rating_score, "field 'evaluateRatingScore'");
        view = finder.findRequiredView(source, R.id.evaluate_content_sv, "field 'evaluateContentSv'");
        target.evaluateContentSv = finder.castView(view, R.id.evaluate_content_sv, "field 'evaluateContentSv'");
        view = finder.findRequiredView(source, R.id.evaluate_comments, "field 'evaluateComments'");
        target.evaluateComments = finder.castView(view, R.id.evaluate_comments, "field 'evaluateComments'");
        // Submit taps reach the activity's score and comment checks and then the network post.
        view = finder.findRequiredView(source, R.id.evaluate_submit_btn, "field 'evaluateSubmitBtn' and method 'onClick'");
        target.evaluateSubmitBtn = finder.castView(view, R.id.evaluate_submit_btn, "field 'evaluateSubmitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.evaluate_bottom, "field 'evaluateBottom'");
        target.evaluateBottom = finder.castView(view, R.id.evaluate_bottom, "field 'evaluateBottom'");
        view = finder.findRequiredView(source, R.id.evaluate_tips, "field 'evaluateTips'");
        target.evaluateTips = finder.castView(view, R.id.evaluate_tips, "field 'evaluateTips'");
        view = finder.findRequiredView(source, R.id.evaluate_main, "field 'evaluateMain'");
        target.evaluateMain = finder.castView(view, R.id.evaluate_main, "field 'evaluateMain'");
        view = finder.findRequiredView(source, R.id.evaluated_tx1, "field 'evaluatedTx1'");
        target.evaluatedTx1 = finder.castView(view, R.id.evaluated_tx1, "field 'evaluatedTx1'");
        view = finder.findRequiredView(source, R.id.evaluated_backToHome, "field 'evaluatedBackToHome' and method 'onClick'");
        target.evaluatedBackToHome = finder.castView(view, R.id.evaluated_backToHome, "field 'evaluatedBackToHome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.evaluate_main_finish, "field 'evaluateMainFinish'");
        target.evaluateMainFinish = finder.castView(view, R.id.evaluate_main_finish, "field 'evaluateMainFinish'");
        // The right header button shares the back button's finish case in onClick.
        view = finder.findRequiredView(source, R.id.header_btn_right, "field 'headerBtnRight' and method 'onClick'");
        target.headerBtnRight = finder.castView(view, R.id.header_btn_right, "field 'headerBtnRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.headerBack = null;
        target.headerTitle = null;
        target.header = null;
        target.evaluateImg = null;
        target.evaluateTitle = null;
        target.evaluateT1 = null;
        target.evaluateRatingScore = null;
        target.evaluateContentSv = null;
        target.evaluateComments = null;
        target.evaluateSubmitBtn = null;
        target.evaluateBottom = null;
        target.evaluateTips = null;
        target.evaluateMain = null;
        target.evaluatedTx1 = null;
        target.evaluatedBackToHome = null;
        target.evaluateMainFinish = null;
        target.headerBtnRight = null;
    }
}
