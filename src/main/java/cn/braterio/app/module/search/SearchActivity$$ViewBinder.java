/*
 * Attaches the search screen's layout views to a SearchActivity. bind looks up each required view
 * in source by id, casts it into the matching field, and wires four clickable views to the
 * activity's handlers through debouncing listeners. unbind nulls the six view fields afterward.
 * The quoted strings name the field or method in the error raised when a required view is missing
 * or has the wrong type, so they must match the members. bind has to run after the content view is
 * set, because every lookup is required.
 */
package cn.braterio.app.module.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class SearchActivity$$ViewBinder<T extends  SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.historySearchList, "field 'hislistView'");
    target.hislistView = finder.castView(view, R.id.historySearchList, "field 'hislistView'");
    view = finder.findRequiredView(source, R.id.searchTagRlv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.searchTagRlv, "field 'recyclerView'");
    // The clear-history view serves two purposes: it fills clearHistoryBtn and forwards clicks to
    // onClick, so one lookup carries both descriptions.
    view = finder.findRequiredView(source, R.id.clearHistory, "field 'clearHistoryBtn' and method 'onClick'");
    target.clearHistoryBtn = finder.castView(view, R.id.clearHistory, "field 'clearHistoryBtn'");
    // The clicked view p0 is ignored, because every handler takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.searchEdit, "field 'editText'");
    target.editText = finder.castView(view, R.id.searchEdit, "field 'editText'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.search_fr_detail, "field 'searchFrDetail'");
    target.searchFrDetail = finder.castView(view, R.id.search_fr_detail, "field 'searchFrDetail'");
    // The cancel, search and clear-input views are only wired to handlers and are not stored, so
    // unbind has no field to reset for them.
    view = finder.findRequiredView(source, R.id.cancelBtn, "method 'onCancleClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCancleClick();
      }
    });
    view = finder.findRequiredView(source, R.id.searchBtn, "method 'onSearchClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSearchClick();
      }
    });
    view = finder.findRequiredView(source, R.id.search_ClearInput, "method 'onClearInputClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClearInputClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.hislistView = null;
    target.recyclerView = null;
    target.clearHistoryBtn = null;
    target.editText = null;
    target.titleBar = null;
    target.searchFrDetail = null;
  }
}
