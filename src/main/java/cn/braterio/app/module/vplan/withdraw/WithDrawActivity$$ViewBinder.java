/*
 * Wires the withdraw screen's views into a WithDrawActivity. bind looks up each required view in
 * source, casts it to the field's declared type and stores it, then routes taps on the submit and
 * back buttons to the activity's single onClick. unbind nulls the same six fields so the activity
 * stops holding those views.
 */
package cn.braterio.app.module.vplan.withdraw;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTTextView;

public class WithDrawActivity$$ViewBinder<T extends WithDrawActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView throws an exception naming the field when the id is absent, and castView
    // does the same when the view has another type, so a layout mismatch fails at bind time.
    target.withDrawSum = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.withDrawSum, "field 'withDrawSum'"), R.id.withDrawSum, "field 'withDrawSum'"));
    target.enableSum = ((FTTextView)finder.castView((View)finder.findRequiredView(source, R.id.enableSum, "field 'enableSum'"), R.id.enableSum, "field 'enableSum'"));
    target.name = ((FTEditText)finder.castView((View)finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'"));
    target.alipay = ((FTEditText)finder.castView((View)finder.findRequiredView(source, R.id.alipay, "field 'alipay'"), R.id.alipay, "field 'alipay'"));
    // The field aphone is filled from the layout id phone; the message string names the field, not
    // the id.
    target.aphone = ((FTEditText)finder.castView((View)finder.findRequiredView(source, R.id.phone, "field 'aphone'"), R.id.phone, "field 'aphone'"));
    View submitView = (View)finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = ((FTTextView)finder.castView(submitView, R.id.submit, "field 'submit'"));
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
    // double tap on submit does not start two submits.
    submitView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.header_btn_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    // The back button listener is not kept in a field, so only the six view fields need clearing
    // here.
    target.withDrawSum = null;
    target.enableSum = null;
    target.name = null;
    target.alipay = null;
    target.aphone = null;
    target.submit = null;
  }
}
