/*
 * Wires HomeAct's view fields to the views of its inflated layout and releases them again. bind
 * looks up each required view by resource id through the ButterKnife finder, casts it to the
 * field's declared type and stores it on the target. unbind clears the same 32 fields back to
 * null. HomeAct calls ButterKnife.bind right after setContentView, which reaches this binder, so
 * every id here must exist in the home_act layout. If one is missing, binding throws at that id,
 * and the fields listed after it stay unset.
 */
package com.eltalin.act.round;

import android.view.View;

import com.zswk.miaoxin.R;

/**
 * Generic over HomeAct and its subclasses. It writes the fields directly, which compiles only
 * because HomeAct declares them without private and this class sits in the same package.
 */
public class HomeAct$$ViewBinder<T extends com.eltalin.act.round.HomeAct> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * For an activity bind, source is the activity itself and the finder searches its content view.
   * The quoted description is used only in the finder's error message when a view is absent or has
   * the wrong class.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dongtai_rl, "field 'dongtai_rl'");
    target.dongtai_rl = finder.castView(view, R.id.dongtai_rl, "field 'dongtai_rl'");
    view = finder.findRequiredView(source, R.id.dongtai_spite, "field 'dongtai_spite'");
    // dongtai_spite and shop_spite are declared as plain View in HomeAct, so the found view is
    // assigned without a castView step.
    target.dongtai_spite = view;
    view = finder.findRequiredView(source, R.id.shop_spite, "field 'shop_spite'");
    target.shop_spite = view;
    view = finder.findRequiredView(source, R.id.rel_guanxi_tv, "field 'rel_guanxi_tv'");
    target.rel_guanxi_tv = finder.castView(view, R.id.rel_guanxi_tv, "field 'rel_guanxi_tv'");
    view = finder.findRequiredView(source, R.id.duihua_rl, "field 'duihua_rl'");
    target.duihua_rl = finder.castView(view, R.id.duihua_rl, "field 'duihua_rl'");
    view = finder.findRequiredView(source, R.id.action, "field 'action'");
    target.action = finder.castView(view, R.id.action, "field 'action'");
    view = finder.findRequiredView(source, R.id.rel_love_tv, "field 'rel_love_tv'");
    target.rel_love_tv = finder.castView(view, R.id.rel_love_tv, "field 'rel_love_tv'");
    // Field and id names differ here: pic_img2 is bound to rel_tupian2_tv, just as pic_img1 and
    // pic_img3 are bound to rel_tupian1_tv and rel_tupian3_tv. Renaming either side means updating
    // both this binder and the @Bind annotation in HomeAct.
    view = finder.findRequiredView(source, R.id.rel_tupian2_tv, "field 'pic_img2'");
    target.pic_img2 = finder.castView(view, R.id.rel_tupian2_tv, "field 'pic_img2'");
    view = finder.findRequiredView(source, R.id.rel_meili_tv, "field 'rel_meili_tv'");
    target.rel_meili_tv = finder.castView(view, R.id.rel_meili_tv, "field 'rel_meili_tv'");
    view = finder.findRequiredView(source, R.id.publishtask, "field 'publishtask'");
    target.publishtask = finder.castView(view, R.id.publishtask, "field 'publishtask'");
    view = finder.findRequiredView(source, R.id.touxiang_img, "field 'touxiang_img'");
    target.touxiang_img = finder.castView(view, R.id.touxiang_img, "field 'touxiang_img'");
    view = finder.findRequiredView(source, R.id.beizhu_rl, "field 'beizhu_rl'");
    target.beizhu_rl = finder.castView(view, R.id.beizhu_rl, "field 'beizhu_rl'");
    view = finder.findRequiredView(source, R.id.rel_tupian1_tv, "field 'pic_img1'");
    target.pic_img1 = finder.castView(view, R.id.rel_tupian1_tv, "field 'pic_img1'");
    view = finder.findRequiredView(source, R.id.shop_sign, "field 'shop_sign'");
    target.shop_sign = finder.castView(view, R.id.shop_sign, "field 'shop_sign'");
    view = finder.findRequiredView(source, R.id.xing_01, "field 'xing_01'");
    target.xing_01 = finder.castView(view, R.id.xing_01, "field 'xing_01'");
    view = finder.findRequiredView(source, R.id.sign_rl, "field 'sign_rl'");
    target.sign_rl = finder.castView(view, R.id.sign_rl, "field 'sign_rl'");
    view = finder.findRequiredView(source, R.id.shop_icon, "field 'shop_icon'");
    target.shop_icon = finder.castView(view, R.id.shop_icon, "field 'shop_icon'");
    view = finder.findRequiredView(source, R.id.guanzhu_rl, "field 'guanzhu_rl'");
    target.guanzhu_rl = finder.castView(view, R.id.guanzhu_rl, "field 'guanzhu_rl'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shop_name'");
    target.shop_name = finder.castView(view, R.id.shop_name, "field 'shop_name'");
    view = finder.findRequiredView(source, R.id.rel_car_tv, "field 'rel_car_tv'");
    target.rel_car_tv = finder.castView(view, R.id.rel_car_tv, "field 'rel_car_tv'");
    view = finder.findRequiredView(source, R.id.dianpu_rl, "field 'dianpu_rl'");
    target.dianpu_rl = finder.castView(view, R.id.dianpu_rl, "field 'dianpu_rl'");
    view = finder.findRequiredView(source, R.id.meili_rl, "field 'meili_rl'");
    target.meili_rl = finder.castView(view, R.id.meili_rl, "field 'meili_rl'");
    view = finder.findRequiredView(source, R.id.pingjia_rl, "field 'pingjia_rl'");
    target.pingjia_rl = finder.castView(view, R.id.pingjia_rl, "field 'pingjia_rl'");
    view = finder.findRequiredView(source, R.id.rel_tupian3_tv, "field 'pic_img3'");
    target.pic_img3 = finder.castView(view, R.id.rel_tupian3_tv, "field 'pic_img3'");
    view = finder.findRequiredView(source, R.id.person_upv_photos, "field 'person_upv_photos'");
    target.person_upv_photos = finder.castView(view, R.id.person_upv_photos, "field 'person_upv_photos'");
    view = finder.findRequiredView(source, R.id.love_rl, "field 'love_rl'");
    target.love_rl = finder.castView(view, R.id.love_rl, "field 'love_rl'");
    view = finder.findRequiredView(source, R.id.shop_type, "field 'shop_type'");
    target.shop_type = finder.castView(view, R.id.shop_type, "field 'shop_type'");
    // castView converts to the field's declared type, here MyLinearLayout. It fails with the given
    // description if the layout holds a view of another class under this id.
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.xing_02, "field 'xing_02'");
    target.xing_02 = finder.castView(view, R.id.xing_02, "field 'xing_02'");
    view = finder.findRequiredView(source, R.id.rel_xinrehao_tv, "field 'rel_xinrehao_tv'");
    target.rel_xinrehao_tv = finder.castView(view, R.id.rel_xinrehao_tv, "field 'rel_xinrehao_tv'");
    view = finder.findRequiredView(source, R.id.beizhu_tv, "field 'beizhu_tv'");
    target.beizhu_tv = finder.castView(view, R.id.beizhu_tv, "field 'beizhu_tv'");
    view = finder.findRequiredView(source, R.id.rel_sign_tv, "field 'rel_sign_tv'");
    target.rel_sign_tv = finder.castView(view, R.id.rel_sign_tv, "field 'rel_sign_tv'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the target keeps no view
   * references afterwards. Any HomeAct handler that reads these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.dongtai_rl = null;
    target.dongtai_spite = null;
    target.shop_spite = null;
    target.rel_guanxi_tv = null;
    target.duihua_rl = null;
    target.action = null;
    target.rel_love_tv = null;
    target.pic_img2 = null;
    target.rel_meili_tv = null;
    target.publishtask = null;
    target.touxiang_img = null;
    target.beizhu_rl = null;
    target.pic_img1 = null;
    target.shop_sign = null;
    target.xing_01 = null;
    target.sign_rl = null;
    target.shop_icon = null;
    target.guanzhu_rl = null;
    target.shop_name = null;
    target.rel_car_tv = null;
    target.dianpu_rl = null;
    target.meili_rl = null;
    target.pingjia_rl = null;
    target.pic_img3 = null;
    target.person_upv_photos = null;
    target.love_rl = null;
    target.shop_type = null;
    target.pb = null;
    target.xing_02 = null;
    target.rel_xinrehao_tv = null;
    target.beizhu_tv = null;
    target.rel_sign_tv = null;
  }
}
