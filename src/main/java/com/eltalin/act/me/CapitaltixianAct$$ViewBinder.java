/*
 * Wires CapitaltixianAct's seven annotated views to their layout ids and hooks the submit button
 * to queding, then clears those references again on unbind. Each lookup goes through
 * findRequiredView, so a layout that lacks any of these ids fails at bind time instead of leaving
 * a null field for later code.
 */
package com.eltalin.act.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zswk.miaoxin.R;

public class CapitaltixianAct$$ViewBinder<T extends com.eltalin.act.me.CapitaltixianAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only labels the field in the error raised when the id is missing or
    // the view has the wrong type; it does not change the lookup.
    view = finder.findRequiredView(source, R.id.tixiantext, "field 'texttixian'");
    target.texttixian = finder.castView(view, R.id.tixiantext, "field 'texttixian'");
    view = finder.findRequiredView(source, R.id.weixinzhanghuname, "field 'editwxname'");
    target.editwxname = finder.castView(view, R.id.weixinzhanghuname, "field 'editwxname'");
    view = finder.findRequiredView(source, R.id.zhanghu, "field 'editzfb'");
    target.editzfb = finder.castView(view, R.id.zhanghu, "field 'editzfb'");
    view = finder.findRequiredView(source, R.id.zhanghuname, "field 'editzfbname'");
    target.editzfbname = finder.castView(view, R.id.zhanghuname, "field 'editzfbname'");
    view = finder.findRequiredView(source, R.id.yuetext, "field 'textyue'");
    target.textyue = finder.castView(view, R.id.yuetext, "field 'textyue'");
    view = finder.findRequiredView(source, R.id.weixinzhanghu, "field 'editwx'");
    target.editwx = finder.castView(view, R.id.weixinzhanghu, "field 'editwx'");
    view = finder.findRequiredView(source, R.id.btntijiao, "field 'btnok' and method 'queding'");
    target.btnok = finder.castView(view, R.id.btntijiao, "field 'btnok'");
    // DebouncingOnClickListener ignores a tap that arrives right after another one, which keeps a
    // fast double tap from calling queding twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.queding();
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listener stays attached to the button view itself.
   */
  @Override public void unbind(T target) {
    target.texttixian = null;
    target.editwxname = null;
    target.editzfb = null;
    target.editzfbname = null;
    target.textyue = null;
    target.editwx = null;
    target.btnok = null;
  }
}
