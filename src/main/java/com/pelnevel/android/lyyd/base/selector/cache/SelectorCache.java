/*
 * Passes selector data between screens through static slots instead of the Intent Bundle. Each put
 * method stores a value and schedules a clear after CLEAR_TIME. It also cancels any clear still
 * pending from an earlier put, so the newest value gets the full window. Each take method returns
 * the slot's value and empties it, so a value can be read once and only within that window.
 * startSelector and startSearchSelected fill the slots, then open the selector activity with the
 * mode and action type in a Bundle.
 */
package com.pelnevel.android.lyyd.base.selector.cache;

import android.os.Bundle;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.constant.AppConstants;
import com.pelnevel.android.lyyd.base.selector.bean.SelectorUser;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.HandlerUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil2;

import java.util.List;

public class SelectorCache {
  /**
   * Five seconds, in milliseconds.
   */
  private static final long CLEAR_TIME = 5 * 1000L;

  private static List<SelectorUser> pendingUsers;
  private static List<SelectorUser> pendingSearchUsers;
  private static Object pendingObject;
  private static Runnable clearSearchTask, clearObjectTask, clearUsersTask;

  public static List<SelectorUser> takeUsers() {
    List<SelectorUser> users = pendingUsers;
    pendingUsers = null;
    return users;
  }

  public static List<SelectorUser> takeSearchUsers() {
    List<SelectorUser> searchUsers = pendingSearchUsers;
    pendingSearchUsers = null;
    return searchUsers;
  }

  /**
   * Reads and empties the same slot as takeUsers, so whichever of the two runs first gets the list
   * and the other returns null.
   */
  public static List<SelectorUser> takeSelectedUsers() {
    List<SelectorUser> selectedUsers = pendingUsers;
    pendingUsers = null;
    return selectedUsers;
  }

  public static Object takeObject() {
    Object object = pendingObject;
    pendingObject = null;
    return object;
  }

  public static void putObject(Object object) {
    pendingObject = object;
    // 原来倒计时释放还未触发的话就不触发了
    if (clearObjectTask != null) {
      HandlerUtil.removeCallbacks(clearObjectTask);
    }
    // The runnable is stored as it is posted so the next put can cancel it; it clears its own
    // reference when it runs.
    HandlerUtil.postDelayed((clearObjectTask = new Runnable() {
      @Override
      public void run() {
        pendingObject = null;
        clearObjectTask = null;
      }
    }), CLEAR_TIME);
  }

  public static void putUsers(List<SelectorUser> users) {
    pendingUsers = users;
    if (clearUsersTask != null) {
      HandlerUtil.removeCallbacks(clearUsersTask);
    }
    HandlerUtil.postDelayed((clearUsersTask = new Runnable() {
      @Override
      public void run() {
        pendingUsers = null;
        clearUsersTask = null;
      }
    }), CLEAR_TIME);

  }

  public static void putSearchUsers(List<SelectorUser> searchUsers) {
    pendingSearchUsers = searchUsers;
    if (clearSearchTask != null) {
      HandlerUtil.removeCallbacks(clearSearchTask);
    }
    HandlerUtil.postDelayed((clearSearchTask = new Runnable() {
      @Override
      public void run() {
        pendingSearchUsers = null;
        clearSearchTask = null;
      }
    }), CLEAR_TIME);

  }

  /**
   * @param contextYyid 功能yyid
   * @param selectedUsers 已选中的人员
   * @param isSingleMode 是否是单选模式
   */
  public static void startSelector(BaseActivityEx activity, String contextYyid,
    List<SelectorUser> selectedUsers, boolean isSingleMode, int requestCode) {
    Bundle bundle = new Bundle();
    bundle.putString("selectorMode", isSingleMode ? "singleMode" : "multipleMode");
    bundle.putString("selectorActionType", "normalSelect");
    bundle.putString("contextYyid", contextYyid);
    // The list is put before the activity opens so it is ready when the selector takes it.
    SelectorCache.putUsers(selectedUsers);
    activity.openActivityByNameForResult(activity, AppConstants.SELECTOR_ACTIVITY, bundle,
      requestCode);
  }

  /**
   * @param contextYyid 功能yyid
   * @param selectedUsers 已选中的人员
   * @param searchUsers 在selectedUsers中搜索的用户
   * @param isSingleMode 是否是单选模式
   */
  public static void startSearchSelected(BaseActivityEx activity, String contextYyid,
    List<SelectorUser> selectedUsers, List<SelectorUser> searchUsers, boolean isSingleMode,
    int requestCode) {
    // A null or empty search list opens nothing and only shows a toast.
    if (searchUsers != null && searchUsers.size() != 0) {
      Bundle bundle = new Bundle();
      bundle.putString("selectorMode", isSingleMode ? "singleMode" : "multipleMode");
      bundle.putString("selectorActionType", "searchSelectedPerson");
      bundle.putString("contextYyid", contextYyid);
      SelectorCache.putUsers(selectedUsers);
      SelectorCache.putSearchUsers(searchUsers);
      activity.openActivityByNameForResult(activity, AppConstants.SELECTOR_ACTIVITY, bundle,
        requestCode);
    } else {
      ToastUtil2.show(activity, "当前未选择用户");
    }
  }

}
