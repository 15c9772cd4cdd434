/*
 * Looks up each widget of the task detail screen by resource ID and stores it in the matching
 * field of a PublishdTaskDetailAct, then sets those same fields back to null on unbind. The
 * activity reaches bind through ButterKnife.bind(this) in loadViewLayout. Each lookup also passes
 * a label naming its field, so that a failed lookup or cast reports which field it was for.
 */
package com.eltalin.act.round;

import android.view.View;

import butterknife.ButterKnife;

import com.zswk.miaoxin.R;

public class PublishdTaskDetailAct$$ViewBinder<T extends PublishdTaskDetailAct> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView does not allow a missing view. If the layout lacks one of these IDs, binding
   * fails with an exception that names the field, so the field is never left null. castView
   * converts the found View to the field's declared type, and a mismatch between the layout widget
   * and the field type also fails here. Each pair is independent, so the order of the lookups has
   * no effect. source is the object the Finder searches, which is the activity itself when bound
   * with ButterKnife.bind(this).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shop_name'");
    target.shop_name = finder.castView(view, R.id.shop_name, "field 'shop_name'");
    view = finder.findRequiredView(source, R.id.dizi_tv, "field 'dizi_tv'");
    target.dizi_tv = finder.castView(view, R.id.dizi_tv, "field 'dizi_tv'");
    view = finder.findRequiredView(source, R.id.shop_img, "field 'shop_img'");
    target.shop_img = finder.castView(view, R.id.shop_img, "field 'shop_img'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.pic_img2, "field 'pic_img2'");
    target.pic_img2 = finder.castView(view, R.id.pic_img2, "field 'pic_img2'");
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.canyu, "field 'canyu'");
    target.canyu = finder.castView(view, R.id.canyu, "field 'canyu'");
    view = finder.findRequiredView(source, R.id.taskdetail_rl_age, "field 'taskdetail_rl_age'");
    target.taskdetail_rl_age = finder.castView(view, R.id.taskdetail_rl_age, "field 'taskdetail_rl_age'");
    view = finder.findRequiredView(source, R.id.taskdetail_tv_call, "field 'taskdetail_tv_call'");
    target.taskdetail_tv_call = finder.castView(view, R.id.taskdetail_tv_call, "field 'taskdetail_tv_call'");
    view = finder.findRequiredView(source, R.id.taskdetail_tv_age, "field 'taskdetail_tv_age'");
    target.taskdetail_tv_age = finder.castView(view, R.id.taskdetail_tv_age, "field 'taskdetail_tv_age'");
    view = finder.findRequiredView(source, R.id.expand, "field 'expand'");
    target.expand = finder.castView(view, R.id.expand, "field 'expand'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'content_tv'");
    target.content_tv = finder.castView(view, R.id.content_tv, "field 'content_tv'");
    view = finder.findRequiredView(source, R.id.taskdetail_tv_option, "field 'taskdetail_tv_option'");
    target.taskdetail_tv_option = finder.castView(view, R.id.taskdetail_tv_option, "field 'taskdetail_tv_option'");
    view = finder.findRequiredView(source, R.id.pic_img1, "field 'pic_img1'");
    target.pic_img1 = finder.castView(view, R.id.pic_img1, "field 'pic_img1'");
    view = finder.findRequiredView(source, R.id.todizi_tv, "field 'todizi_tv'");
    target.todizi_tv = finder.castView(view, R.id.todizi_tv, "field 'todizi_tv'");
    view = finder.findRequiredView(source, R.id.image_ll, "field 'image_ll'");
    target.image_ll = finder.castView(view, R.id.image_ll, "field 'image_ll'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.taskdetail_ll_action, "field 'taskdetail_ll_action'");
    target.taskdetail_ll_action = finder.castView(view, R.id.taskdetail_ll_action, "field 'taskdetail_ll_action'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.name_tv, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.pic_img3, "field 'pic_img3'");
    target.pic_img3 = finder.castView(view, R.id.pic_img3, "field 'pic_img3'");
    view = finder.findRequiredView(source, R.id.taskdetail_ll_shop, "field 'taskdetail_ll_shop'");
    target.taskdetail_ll_shop = finder.castView(view, R.id.taskdetail_ll_shop, "field 'taskdetail_ll_shop'");
    view = finder.findRequiredView(source, R.id.songda_tv, "field 'songda_tv'");
    target.songda_tv = finder.castView(view, R.id.songda_tv, "field 'songda_tv'");
    view = finder.findRequiredView(source, R.id.shijian, "field 'shijian'");
    target.shijian = finder.castView(view, R.id.shijian, "field 'shijian'");
    view = finder.findRequiredView(source, R.id.spmoney_tv, "field 'spmoney_tv'");
    target.spmoney_tv = finder.castView(view, R.id.spmoney_tv, "field 'spmoney_tv'");
    view = finder.findRequiredView(source, R.id.touxiang_img, "field 'touxiang_img'");
    target.touxiang_img = finder.castView(view, R.id.touxiang_img, "field 'touxiang_img'");
    view = finder.findRequiredView(source, R.id.shop_content, "field 'shop_content'");
    target.shop_content = finder.castView(view, R.id.shop_content, "field 'shop_content'");
  }

  /**
   * After this runs, any activity code that still touches these fields reads null. That includes
   * the countdown runnable writing to shijian and the click handlers.
   */
  @Override public void unbind(T target) {
    target.shop_name = null;
    target.dizi_tv = null;
    target.shop_img = null;
    target.pb = null;
    target.scrollview = null;
    target.pic_img2 = null;
    target.distance = null;
    target.canyu = null;
    target.taskdetail_rl_age = null;
    target.taskdetail_tv_call = null;
    target.taskdetail_tv_age = null;
    target.expand = null;
    target.content_tv = null;
    target.taskdetail_tv_option = null;
    target.pic_img1 = null;
    target.todizi_tv = null;
    target.image_ll = null;
    target.money = null;
    target.taskdetail_ll_action = null;
    target.name_tv = null;
    target.pic_img3 = null;
    target.taskdetail_ll_shop = null;
    target.songda_tv = null;
    target.shijian = null;
    target.spmoney_tv = null;
    target.touxiang_img = null;
    target.shop_content = null;
  }
}
