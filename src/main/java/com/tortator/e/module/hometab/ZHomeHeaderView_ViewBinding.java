/*
 * Binds mPromoteView of ZHomeHeaderView by id from source and clears it again. unbind nulls both
 * the field and the stored target, so calling unbind a second time throws IllegalStateException.
 */
package com.tortator.e.module.hometab;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortator.e.R;

public class ZHomeHeaderView_ViewBinding implements Unbinder {
  private ZHomeHeaderView target;

  public ZHomeHeaderView_ViewBinding(ZHomeHeaderView target) {
    this(target, target);
  }

  public ZHomeHeaderView_ViewBinding(ZHomeHeaderView target, View source) {
    this.target = target;

    target.mPromoteView = Utils.findRequiredViewAsType(source, R.id.homepage_top_promote, "field 'mPromoteView'", HomeOperationColumnView.class);
  }

  @Override
  public void unbind() {
    ZHomeHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPromoteView = null;
  }
}
