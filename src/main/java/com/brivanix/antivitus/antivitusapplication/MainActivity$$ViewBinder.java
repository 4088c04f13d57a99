/*
 * Wires MainActivity's view fields to the views inflated from its layout, and clears them again.
 * bind looks up each view by resource id in the given source, casts it to the type of the matching
 * field, and assigns it. unbind sets the same fields back to null. ButterKnife.bind(this) in
 * MainActivity.onCreate calls bind once, after setContentView, so every looked-up id must already
 * exist in the inflated layout.
 */
package com.brivanix.antivitus.antivitusapplication;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type parameter lets the same binder serve MainActivity or any subclass of it, because every
 * assignment goes through fields declared on MainActivity.
 */
public class MainActivity$$ViewBinder<T extends com.brivanix.antivitus.antivitusapplication.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the 22 fields uses the same two steps: findRequiredView fails with an error if the id
   * is absent from source, and castView converts the view to the field's declared type. The quoted
   * "field '...'" text names the field in the error message when either step fails. The field
   * order has no effect, because each lookup is independent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For example, the view with id iv_scan is looked up and then assigned to mIvScan as an
    // ImageView. If the layout had no iv_scan, binding would stop here with an error that names
    // mIvScan.
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'mIvScan'");
    target.mIvScan = finder.castView(view, R.id.iv_scan, "field 'mIvScan'");
    view = finder.findRequiredView(source, R.id.iv_status_round, "field 'mIvStatusRound'");
    target.mIvStatusRound = finder.castView(view, R.id.iv_status_round, "field 'mIvStatusRound'");
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'mIvClean'");
    target.mIvClean = finder.castView(view, R.id.iv_clean, "field 'mIvClean'");
    view = finder.findRequiredView(source, R.id.tv_clean, "field 'mTvClean'");
    target.mTvClean = finder.castView(view, R.id.tv_clean, "field 'mTvClean'");
    view = finder.findRequiredView(source, R.id.rl_clean, "field 'mRlClean'");
    target.mRlClean = finder.castView(view, R.id.rl_clean, "field 'mRlClean'");
    view = finder.findRequiredView(source, R.id.iv_app_lock, "field 'mIvAppLock'");
    target.mIvAppLock = finder.castView(view, R.id.iv_app_lock, "field 'mIvAppLock'");
    view = finder.findRequiredView(source, R.id.tv_app_lock, "field 'mTvAppLock'");
    target.mTvAppLock = finder.castView(view, R.id.tv_app_lock, "field 'mTvAppLock'");
    view = finder.findRequiredView(source, R.id.rl_app_lock, "field 'mRlAppLock'");
    target.mRlAppLock = finder.castView(view, R.id.rl_app_lock, "field 'mRlAppLock'");
    view = finder.findRequiredView(source, R.id.iv_private_image, "field 'mIvPrivateImage'");
    target.mIvPrivateImage = finder.castView(view, R.id.iv_private_image, "field 'mIvPrivateImage'");
    view = finder.findRequiredView(source, R.id.tv_private_image, "field 'mTvPrivateImage'");
    target.mTvPrivateImage = finder.castView(view, R.id.tv_private_image, "field 'mTvPrivateImage'");
    view = finder.findRequiredView(source, R.id.rl_private_image, "field 'mRlPrivateImage'");
    target.mRlPrivateImage = finder.castView(view, R.id.rl_private_image, "field 'mRlPrivateImage'");
    view = finder.findRequiredView(source, R.id.iv_battery_management, "field 'mIvBatteryManagement'");
    target.mIvBatteryManagement = finder.castView(view, R.id.iv_battery_management, "field 'mIvBatteryManagement'");
    view = finder.findRequiredView(source, R.id.tv_battery_management, "field 'mTvBatteryManagement'");
    target.mTvBatteryManagement = finder.castView(view, R.id.tv_battery_management, "field 'mTvBatteryManagement'");
    view = finder.findRequiredView(source, R.id.rl_battery_management, "field 'mRlBatteryManagement'");
    target.mRlBatteryManagement = finder.castView(view, R.id.rl_battery_management, "field 'mRlBatteryManagement'");
    view = finder.findRequiredView(source, R.id.action_menu_view, "field 'mActionMenuView'");
    target.mActionMenuView = finder.castView(view, R.id.action_menu_view, "field 'mActionMenuView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'mAppBar'");
    target.mAppBar = finder.castView(view, R.id.app_bar, "field 'mAppBar'");
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'mTvScan'");
    target.mTvScan = finder.castView(view, R.id.tv_scan, "field 'mTvScan'");
    view = finder.findRequiredView(source, R.id.iv_recommend, "field 'mIvRecommend'");
    target.mIvRecommend = finder.castView(view, R.id.iv_recommend, "field 'mIvRecommend'");
    view = finder.findRequiredView(source, R.id.tv_last_scan_time, "field 'mTvLastScanTime'");
    target.mTvLastScanTime = finder.castView(view, R.id.tv_last_scan_time, "field 'mTvLastScanTime'");
    // The cast type comes from the field, not from the name. mIvStayBigRound is declared as a
    // FrameLayout, so the view with id iv_stay_big_round must be a FrameLayout or a subclass of
    // it.
    view = finder.findRequiredView(source, R.id.iv_stay_big_round, "field 'mIvStayBigRound'");
    target.mIvStayBigRound = finder.castView(view, R.id.iv_stay_big_round, "field 'mIvStayBigRound'");
    view = finder.findRequiredView(source, R.id.new_photo_found, "field 'mNewPhotoFound'");
    target.mNewPhotoFound = finder.castView(view, R.id.new_photo_found, "field 'mNewPhotoFound'");
  }

  /**
   * Nulls the same 22 fields that bind assigned, so the activity no longer holds references to
   * views from the layout. Any code that reads these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.mIvScan = null;
    target.mIvStatusRound = null;
    target.mIvClean = null;
    target.mTvClean = null;
    target.mRlClean = null;
    target.mIvAppLock = null;
    target.mTvAppLock = null;
    target.mRlAppLock = null;
    target.mIvPrivateImage = null;
    target.mTvPrivateImage = null;
    target.mRlPrivateImage = null;
    target.mIvBatteryManagement = null;
    target.mTvBatteryManagement = null;
    target.mRlBatteryManagement = null;
    target.mActionMenuView = null;
    target.mToolbar = null;
    target.mAppBar = null;
    target.mTvScan = null;
    target.mIvRecommend = null;
    target.mTvLastScanTime = null;
    target.mIvStayBigRound = null;
    target.mNewPhotoFound = null;
  }
}
